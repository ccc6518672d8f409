/*
 * Provides a pull-to-refresh header for SmartRefreshLayout. It inflates a layout holding a status
 * text and an image, and the layout calls onStateChanged while the user drags and onFinish when
 * loading ends. Each handled state sets its status text and swaps in a frame animation on the
 * image, then starts it.
 */
package com.android.ralrorex.sevenle.custom_view.refreshpull;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.ralrorex.sevenle.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class MyHeaderView extends InternalAbstract {
    private TextView mTitleText;

    /**
     * These texts are public static and not final, so assigning one changes what every header
     * shows from its next state change.
     */
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_LOADING = "正在加载...";
    public static String REFRESH_HEADER_FINISH = "刷新成功";
    public static String REFRESH_HEADER_FAILED = "刷新失败";
    private ImageView mTv;

    public MyHeaderView(Context context) {
        this(context, null);
    }

    public MyHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // With this as root, the layout is attached to the header and inflate returns the header
        // itself, so the lookups below search its children; tv_txt and iv must exist in
        // refresh_head.
        View view = inflater.inflate(R.layout.refresh_head, this);
        mTitleText = (TextView) view.findViewById(R.id.tv_txt);
        mTv = (ImageView) view.findViewById(R.id.iv);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // 结束刷新
        if (success) {
            mTitleText.setText(REFRESH_HEADER_FINISH);
        } else {
            mTitleText.setText(REFRESH_HEADER_FAILED);
        }
        super.onFinish(refreshLayout, success);
        // SmartRefreshLayout treats the returned value as milliseconds to wait before closing the
        // header, so the success or failure text stays visible for 300 ms.
        return 300;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                mTitleText.setText(REFRESH_HEADER_PULLING);
                mTv.setBackgroundResource(R.drawable.refresh_header_gray_animation);
                // The cast holds only while the drawable resource set just above is an animation
                // list; every entry into one of these states restarts its frames from the
                // beginning.
                AnimationDrawable animationDrawable = (AnimationDrawable) mTv.getBackground();
                animationDrawable.start();
                break;
            case Refreshing:
                mTitleText.setText(REFRESH_HEADER_LOADING);
                mTv.setBackgroundResource(R.drawable.refresh_header_animation);
                animationDrawable = (AnimationDrawable) mTv.getBackground();
                animationDrawable.start();
                break;
            case ReleaseToRefresh:
                mTitleText.setText(REFRESH_HEADER_RELEASE);
                mTv.setBackgroundResource(R.drawable.refresh_header_animation);
                animationDrawable = (AnimationDrawable) mTv.getBackground();
                animationDrawable.start();
                break;
            // Any other state leaves the text and animation unchanged, so the result text written
            // by onFinish is not overwritten here.
            default:
                break;
        }
    }
}
