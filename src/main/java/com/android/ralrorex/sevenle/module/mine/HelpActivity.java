/*
 * Help screen with five tappable rows: back, advice, two rows that open pages in BrowserActivity,
 * and a subject list. Each click goes through one onClick switch and runs only when
 * StringUtils.isNotFastClick allows it. On data init it posts ShowMusicPopEvent(0) to the default
 * EventBus so subscribers elsewhere can react.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.SubjectListActivity;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.event.ShowMusicPopEvent;
import com.android.ralrorex.sevenle.activity.BrowserActivity;
import com.android.ralrorex.sevenle.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_comment_question)
    RelativeLayout mRlCommentQuestion;
    @BindView(R.id.rl_advice)
    RelativeLayout rmRAdvice;
    @BindView(R.id.rl_check_paper)
    RelativeLayout mRlCheckPaper;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, HelpActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_help;
    }

    @Override
    public void initToolBar() {
        // The light-status-bar flag exists only from API 23 (M). It asks for dark status bar icons
        // over a light background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = mActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sent with argument 0 each time the screen initialises; what it does depends on the
        // event's subscribers.
        EventBus.getDefault().post(new ShowMusicPopEvent(0));
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onDestroyActivity() {

    }

    /**
     * rl_subject has no field and is bound only for clicks. The ids listed here must match the
     * cases below.
     */
    @OnClick({R.id.iv_back, R.id.rl_advice, R.id.rl_check_paper, R.id.rl_comment_question, R.id.rl_subject})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Each case proceeds only when isNotFastClick returns true, adding to the
                // binding's own debouncing.
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            case R.id.rl_advice:
                if (StringUtils.isNotFastClick()) {
                    AdviceActivity.start(mActivity);
                }
                break;
            case R.id.rl_check_paper:
                if (StringUtils.isNotFastClick()) {
                    BrowserActivity.start(mActivity, "http://apps.vendor-portal.example/apps/search");
                }
                break;
            case R.id.rl_comment_question:
                if (StringUtils.isNotFastClick()) {
                    BrowserActivity.start(mActivity, "http://robot.vendor-help.example");
                }
                break;
            case R.id.rl_subject:
                if (StringUtils.isNotFastClick()) {
                    SubjectListActivity.start(mActivity);
                }
                break;
            // Any other id routed here is ignored.
            default:
                break;
        }
    }
}
