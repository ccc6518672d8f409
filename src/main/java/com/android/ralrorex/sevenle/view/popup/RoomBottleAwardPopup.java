/*
 * Shows a list of prizes passed in by the caller in a RecyclerView over a fixed background image,
 * sized from the screen width. The constructor stores the list and binds views immediately; a null
 * list shows a toast and dismisses instead of building the list. The OK button closes the popup.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.room.adapter.BottleAwardAdapter;
import com.android.ralrorex.sevenle.network.bean.RoomWheelListBean;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomBottleAwardPopup extends BasePopupWindow implements View.OnClickListener{
    private ImageView iv_blank;
    private RecyclerView rv;
    private TextView tv_award;
    private Button btn_ok;
    private BottleAwardAdapter mAdapter;
    private List<RoomWheelListBean.DataBean> mGiftListBean;
    private RelativeLayout rl_content;
    private ImageView iv_bg;

    public RoomBottleAwardPopup(@NonNull Context context, List<RoomWheelListBean.DataBean> giftListBean) {
        super(context);
        // The list has to be stored before onCreate runs, because onCreate reads it for the null
        // check and the adapter.
        this.mGiftListBean = giftListBean;
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_bottle_award);
    }

    protected void onCreate() {
        iv_blank = findViewById(R.id.iv_blank);
        btn_ok = findViewById(R.id.btn_ok);
        rv = findViewById(R.id.rv);
        tv_award = findViewById(R.id.tv_award);
        rl_content = findViewById(R.id.rl_content);
        iv_bg = findViewById(R.id.iv_bg);
        btn_ok.setOnClickListener(this);
        // Checked after btn_ok gets its listener but before sizing and adapter setup, so nothing
        // else is configured for a null list.
        if(mGiftListBean==null){
            ToastUtil.show("未获得礼物");
            dismiss();
            return;
        }
        // Width is the screen width less 60 dp and height follows the 933:1260 art ratio; on a
        // 1080 px screen at density 3.0 that is 1080 - 180 = 900 px wide and 900 * 1260 / 933 =
        // 1215.4, cast to 1215 px high.
        ViewGroup.LayoutParams params = rl_content.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(getContext()) - PXUtil.dip2px(60);
        params.height = (int) (params.width * 1260 / 933d);
        rl_content.setLayoutParams(params);
        ImageLoad.loadImage(getContext(),R.drawable.bottle_award_bg,iv_bg);
        rv.setVisibility(View.VISIBLE);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the caller's list as given; each entry becomes one vertical row.
        mAdapter = new BottleAwardAdapter(getContext(), mGiftListBean);
        rv.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both ids only dismiss the popup.
            case R.id.btn_ok:
            case R.id.iv_blank:
                dismiss();
                break;
            default:
                break;
        }
    }
}
