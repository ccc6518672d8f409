/*
 * Update prompt from the version_dialog layout that shows release notes as HTML and switches in
 * place from an update panel to a progress panel. Every show call resets it to the update panel,
 * and isLatey picks the button text and whether cancel is offered. Pressing ok swaps to the
 * progress panel and asks ConfirmDialogCallback.startDownApk to begin while the dialog stays open.
 * seek_bar and tv_progress are public so the caller can update them. Cancel only dismisses.
 */
package com.android.ralrorex.sevenle.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;

public class VersionDialog extends com.module.mvpframe.view.customer_view.FullScreenDialog implements View.OnClickListener {

    public TextView info;
    public TextView ok;
    public TextView cancel;
    public SeekBar seek_bar;
    public ConfirmDialogCallback callback;
    public int id;
    public Object data;
    private LinearLayout ll_update, ll_progress;
    public TextView tv_progress;
    WebView webView;

    public interface ConfirmDialogCallback {
        void startDownApk(int id, Object data);
    }

    public VersionDialog(@NonNull Context context) {
        super(context);
    }

    public VersionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected VersionDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void initViews(View view) {
        info = (TextView) find_view(R.id.info);
        ok = (TextView) find_view(R.id.ok);
        cancel = (TextView) find_view(R.id.cancel);
        seek_bar = (SeekBar) find_view(R.id.seek_bar);
        ll_update = (LinearLayout) find_view(R.id.ll_update);
        ll_progress = (LinearLayout) find_view(R.id.ll_progress);
        tv_progress = (TextView) find_view(R.id.tv_progress);
        webView = (WebView) find_view(R.id.webview);
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    public void show(int id, boolean isLatey, String infoStr, Object data) {
        this.id = id;
        this.data = data;
        super.show();
        // The notes are rendered as UTF-8 HTML with a null base URL. An empty or null infoStr
        // leaves the WebView's earlier content in place.
        if (!TextUtils.isEmpty(infoStr)) webView.loadDataWithBaseURL(null, infoStr, "text/html", "utf-8", null);
        ll_progress.setVisibility(View.GONE);
        ll_update.setVisibility(View.VISIBLE);
        // With isLatey true the button reads main_version_now and cancel is hidden, leaving ok as
        // the only button shown. With false it reads main_version and cancel appears.
        ok.setText(isLatey ? getActivity().getText(R.string.main_version_now) : getActivity().getText(R.string.main_version));
        cancel.setVisibility(isLatey ? View.GONE : View.VISIBLE);
    }

    public void setCallback(ConfirmDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                // Unlike cancel, ok does not dismiss, so the progress panel stays on screen for
                // the caller to drive through seek_bar and tv_progress.
                ll_update.setVisibility(View.GONE);
                ll_progress.setVisibility(View.VISIBLE);
                callback.startDownApk(id, data);
                break;
            case R.id.cancel:
                dismiss();
                break;
        }

    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.version_dialog;
    }

}
