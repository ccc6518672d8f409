/*
 * Shows one question and its answer, both passed in as intent extras by the caller, with a back
 * button that closes the screen. Toolbar, presenter and teardown hooks stay empty because nothing
 * is loaded.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.utils.StringUtils;

/**
 * One answer of the common questions list: the question as the title and its answer below.
 */
public class CommentQuestionDetailActivity extends BaseActivity {

    /**
     * Both keys are shared by start and initData, so a rename must change both sides together.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";

    /**
     * A null title or content leaves that text view empty, because getStringExtra then returns
     * null and TextView shows nothing for null.
     */
    public static void start(Activity activity, String title, String content) {
        Intent intent = new Intent(activity, CommentQuestionDetailActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_CONTENT, content);
        activity.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_comment_question_detail;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(KEY_TITLE));
        ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra(KEY_CONTENT));
        // The fast-click guard keeps a double tap from calling finish twice.
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            if (StringUtils.isNotFastClick()) {
                finish();
            }
        });
    }

    @Override
    public void onDestroyActivity() {

    }
}
