/*
 * Shows a two-button confirmation without a title and returns the caller's id and data to a
 * ConfirmDialogCallback. When the id is one of three login view ids, the message is rebuilt as a
 * SpannableString. In it the agreement and privacy phrases are coloured and clickable, each
 * opening AgreementActivity with its own page number. Views come from FullScreenActivityDialog's
 * first-show inflation, so show must run super.show before touching them.
 */
package com.android.ralrorex.sevenle.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.module.web.AgreementActivity;
import com.android.ralrorex.sevenle.utils.StringUtils;

public class GameConfirmNoTitleDialog extends FullScreenActivityDialog implements View.OnClickListener {

    public TextView info;
    public TextView cancel;
    public TextView ok;
    public ConfirmDialogCallback callback;
    /**
     * Opaque to the buttons, but it also selects whether the message gets agreement links.
     */
    public int id;
    public Object data;

    public GameConfirmNoTitleDialog(@NonNull Context context) {
        super(context);
    }

    public GameConfirmNoTitleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected GameConfirmNoTitleDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void initViews(View contentView) {
        info = find_view(R.id.info);
        cancel = find_view(R.id.cancel);
        ok = find_view(R.id.ok);

        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    public void show(int id, String info, String cancel, String ok, Object data) {
        this.id = id;
        this.data = data;
        // Dialog.show triggers onCreate on the first call, which inflates the layout and runs
        // initViews; before that, info, cancel and ok are null.
        super.show();
        if (!TextUtils.isEmpty(info)) {
            this.info.setText(info);

            // Only these login triggers get the clickable links; any other id keeps the plain text
            // set just above.
            if (id == R.id.tv_login_wx || id == R.id.tv_login_qq || id == R.id.ll_login) {



                SpannableString spannableString = new SpannableString(info);

                // Spans cover the last occurrence of each phrase, so both phrases must appear in
                // info. For example, with info "读用户协议和隐私政策" the agreement span runs from 1 to 5
                // and the privacy span from 6 to 10.
                int index_start_agreement = info.lastIndexOf("用户协议");
                int index_end_agreement = index_start_agreement + "用户协议".length();

                int index_secret = info.lastIndexOf("隐私政策");
                int index_end_secret = index_secret + "隐私政策".length();

                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2071FF")), index_start_agreement, index_end_agreement, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new TextClick("用户协议"), index_start_agreement, index_end_agreement,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2071FF")), index_secret, index_end_secret, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new TextClick("隐私政策"), index_secret, index_end_secret,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                // Without LinkMovementMethod the TextView does not pass taps on to the
                // ClickableSpans.
                this.info.setMovementMethod(LinkMovementMethod.getInstance());
                this.info.setText(spannableString);
            }
        }
        if (!TextUtils.isEmpty(cancel)) {
            this.cancel.setText(cancel);
        }
        if (!TextUtils.isEmpty(ok)) {
            this.ok.setText(ok);
        }
    }

    public void setCallback(ConfirmDialogCallback callback) {
        this.callback = callback;
    }

    /**
     * Callback first, then dismiss, so a callback must be set before either button is tapped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                this.callback.cancel(id, data);
                dismiss();
                break;
            case R.id.ok:
                this.callback.ok(id, data);
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.confirm_no_title_dialog;
    }

    public interface ConfirmDialogCallback {
        public void ok(int id, Object data);

        public void cancel(int id, Object data);
    }

    private class TextClick extends ClickableSpan {

        public String key;

        public TextClick(String key) {
            this.key = key;
        }

        /**
         * Routes by phrase: the agreement opens page 1 and privacy opens page 2, each only when
         * StringUtils.isNotFastClick() returns true.
         */
        @Override
        public void onClick(View widget) {
            if (key.contains("用户协议")) {
                if (StringUtils.isNotFastClick())
                    AgreementActivity.start(getActivity(), 1);
            } else if (key.contains("隐私政策")) {
                if (StringUtils.isNotFastClick())
                    AgreementActivity.start(getActivity(), 2);
            }
        }

        /**
         * Not calling super also drops ClickableSpan's default link colour, so the
         * ForegroundColorSpan alone sets the colour.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            //去掉下划线
        }
    }
}
