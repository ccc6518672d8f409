/*
 * Shows one wheel prize from a RoomWheelListBean.DataBean passed as a serializable argument. Glide
 * loads its image, the title joins the gift name and count, and the description is the gift price.
 */
package com.android.ralrorex.sevenle.module.room.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseFragment;
import com.android.ralrorex.sevenle.network.bean.RoomWheelListBean;
import com.bumptech.glide.Glide;

public class StarAwardFragment extends BaseFragment {
    private static final String KEY_DATA = "data";

    private RoomWheelListBean.DataBean mBean;

    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    public static StarAwardFragment newInstance(RoomWheelListBean.DataBean bean) {
        StarAwardFragment fragment = new StarAwardFragment();
        Bundle bundle = new Bundle();
        // Storing the bean in the arguments keeps it with the fragment when the framework
        // recreates it.
        bundle.putSerializable(KEY_DATA, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_star_award;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // mBean is set only when arguments exist, and the lines below need it, so the fragment
            // must be built through newInstance.
            mBean = (RoomWheelListBean.DataBean) getArguments().getSerializable(KEY_DATA);
        }

        Glide.with(getActivity()).load(mBean.giftUrl).into(mIvIcon);
        // Example: giftName "Rose" with number 3 shows "Rose x3".
        mTvTitle.setText(mBean.giftName + " x" + mBean.number);
        tvDesc.setText(mBean.giftPrice);
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onDestroyFragment() {

    }
}
