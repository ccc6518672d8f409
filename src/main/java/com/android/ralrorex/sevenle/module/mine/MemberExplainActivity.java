/*
 * Shows a fixed layout with a card and a back icon, started from any activity with a plain intent.
 * The overridden hooks supply the layout id, a translucent status bar and the card's look; no
 * presenter or data loading is set up. The only action is closing the screen from the back icon.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.utils.StatusBarUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class MemberExplainActivity extends BaseActivity{


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView  mTvTitle;
    @BindView(R.id.card_view)
    CardView mCardView;

    /**
     * No extras are passed, so the screen needs no input.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MemberExplainActivity.class));
    }


    @Override
    public int setContentLayout() {
        return R.layout.activity_member_explain;
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTranslucentForImageView(getActivity(),0,null);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Removes the card's shadow and rounds its corners; CardView.setRadius takes pixels, so
        // this is ten raw pixels, not dp.
        mCardView.setCardElevation(0);
        mCardView.setRadius(10);
    }



    @Override
    public void onDestroyActivity() {

    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only iv_back is listed in @OnClick, so the default branch is never reached through the
        // bindings.
        switch (v.getId()) {
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            default:
                break;
        }
        // Runs even after finish(), since finish only schedules the close and returns.
        NBSActionInstrumentation.onClickEventExit();
    }
}
