/*
 * Image button that acts through its presenter. doSetPresenter attaches a BackButtonPresenter
 * built from the hosting activity and this view, and doInitViews makes the view its own click
 * listener. Each click then calls the presenter's close. No content is inflated, because the image
 * view itself is the whole button.
 */
package com.android.ralrorex.sevenle.custom_view.view.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.ralrorex.sevenle.custom_view.presenter.IPresenterBackButton;
import com.android.ralrorex.sevenle.custom_view.presenter.impl.BackButtonPresenter;
import com.android.ralrorex.sevenle.custom_view.view.IViewBackButton;
import com.module.mvpframe.view.customer_view.BaseImageView;

/**
 * 关闭按钮
 */
public class BackButton extends BaseImageView<IPresenterBackButton> implements IViewBackButton, View.OnClickListener {
    public BackButton(Context context) {
        super(context);
    }

    public BackButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void doInflateContentView() {

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new BackButtonPresenter(getActivity_(), BackButton.this));
    }

    @Override
    public void doInitViews() {
        setOnClickListener(BackButton.this);
    }

    @Override
    public void onClick(View v) {
        getPresenter().close();
    }

}
