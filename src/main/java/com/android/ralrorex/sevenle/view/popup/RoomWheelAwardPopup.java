/*
 * Shows the prizes won from a room wheel in a popup. A single prize gets a large icon with a "name
 * xN" caption, while several prizes go into a two-column grid driven by WheelAwardAdapter. The
 * constructor stores the prize list and then calls onCreate, which binds the views and picks the
 * layout, so the list must be set before onCreate runs.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.annotation.SuppressLint;
import android.chico.android.image.util.GridDecoration;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.room.adapter.WheelAwardAdapter;
import com.android.ralrorex.sevenle.network.bean.RoomWheelListBean;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ToastUtil;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomWheelAwardPopup extends BasePopupWindow implements View.OnClickListener {

    private ImageView iv_blank;
    private LinearLayout ll_single;
    private Button btn_ok;
    private ImageView iv_award_icon;
    private RecyclerView rv;
    private TextView tv_award;
    private List<RoomWheelListBean.DataBean> mGiftListBean;
    private WheelAwardAdapter mAdapter;

    /**
     * onCreate must come after the field assignment because it reads mGiftListBean to choose
     * between the single and grid layouts.
     */
    public RoomWheelAwardPopup(@NonNull Context context, List<RoomWheelListBean.DataBean> giftListBean) {
        super(context);
        mGiftListBean = giftListBean;
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_wheel_award);
    }

    @SuppressLint("SetTextI18n")
    protected void onCreate() {
        iv_blank = findViewById(R.id.iv_blank);
        ll_single = findViewById(R.id.ll_single);
        btn_ok = findViewById(R.id.btn_ok);
        iv_award_icon = findViewById(R.id.iv_award_icon);
        rv = findViewById(R.id.rv);
        tv_award = findViewById(R.id.tv_award);
        btn_ok.setOnClickListener(this);

        // A null list shows a no-data toast and dismisses the popup before any prize view is
        // filled in.
        if (mGiftListBean == null) {
            ToastUtil.show(getContext().getString(R.string.no_data_gift));
            dismiss();
            return;
        }

        // Only a list of exactly one prize uses the single layout; any other size, including an
        // empty list, takes the grid branch. For a prize named Rose with number 3, the caption
        // reads "Rose x3".
        if (mGiftListBean.size() == 1) {
            ll_single.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
            ImageLoad.loadImage(getContext(), mGiftListBean.get(0).giftUrl, iv_award_icon);
            tv_award.setText(mGiftListBean.get(0).giftName + " x" + mGiftListBean.get(0).number);
        } else {
            ll_single.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
            rv.addItemDecoration(new GridDecoration(2, PXUtil.dip2px(getContext(), 10.0f), false));
            mAdapter = new WheelAwardAdapter(getContext(), mGiftListBean);
            rv.setAdapter(mAdapter);
        }
    }

    /**
     * In onCreate only btn_ok is registered with this listener; either id handled here just closes
     * the popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_blank:
            case R.id.btn_ok:
                dismiss();
                break;
        }
    }
}
