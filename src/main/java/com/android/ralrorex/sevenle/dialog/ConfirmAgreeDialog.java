/*
 * Non-cancellable dialog presenting the user agreement and privacy policy with cancel and ok
 * buttons. initViews takes the intro text from the layout, colours the last occurrence of each of
 * the two phrases blue and makes it tappable. Tapping a phrase opens the agreement screen with
 * type 1 or 2. The cancel and ok buttons report the caller's id and data to the callback and then
 * close the dialog.
 */
package com.android.ralrorex.sevenle.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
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

public class ConfirmAgreeDialog extends com.module.mvpframe.view.customer_view.FullScreenDialog
        implements View.OnClickListener {


    public void setCallback(ConfirmDialogCallback callback) {
        this.callback = callback;
    }

    /**
     * Must be set before a button is tapped, because onClick calls it without a null check.
     */
    public ConfirmDialogCallback callback;

    /**
     * 回调
     */
    public interface ConfirmDialogCallback {

        void ok(int id, Object data);

        void cancel(int id, Object data);

    }

    public ConfirmAgreeDialog(@NonNull Context context) {
        super(context);
    }

    public ConfirmAgreeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ConfirmAgreeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public TextView tv_intro;
    public TextView cancel;
    public TextView ok;

    @Override
    public void initViews(View view) {
        tv_intro = find_view(R.id.tv_intro);
        cancel = find_view(R.id.cancel);
        ok = find_view(R.id.ok);

        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);

        // Spans are built over the text the layout already holds, so both phrases need to appear
        // in it.
        String str = tv_intro.getText().toString();
        SpannableString spannableString = new SpannableString(str);

        // lastIndexOf picks the final occurrence. For a phrase of length 6 found at index 20, the
        // span covers 20 up to 26.
        int userIndex = str.lastIndexOf(getContext().getString(R.string.login_user_agreement));
        int userLenght = getContext().getString(R.string.login_user_agreement).length();
        int userStart = userIndex;
        int userEnd = userIndex + userLenght;
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2071FF")),
                userStart, userEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(
                new TextClick(getContext().getString(R.string.login_user_agreement)), userStart, userEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        int privateIndex = str.lastIndexOf(getContext().getString(R.string.login_privacy));
        int privateLenght = getContext().getString(R.string.login_privacy).length();
        int privateStart = privateIndex;
        int privateEnd = privateIndex + privateLenght;
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2071FF")),
                privateStart, privateEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(
                new TextClick(getContext().getString(R.string.login_privacy)), privateStart, privateEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // LinkMovementMethod routes taps on the text to the ClickableSpan objects. Without it, the
        // phrases are coloured but not clickable.
        tv_intro.setMovementMethod(LinkMovementMethod.getInstance());
        tv_intro.setText(spannableString);

        // Neither outside taps nor the back key close the dialog, so the only ways out are the two
        // buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private class TextClick extends ClickableSpan {
        public String key;

        public TextClick(String key) {
            this.key = key;
        }

        @Override
        public void onClick(View widget) {
            // The key is matched against the phrase strings again to choose the screen: 1 for the
            // user agreement, 2 for privacy. isNotFastClick drops rapid repeated taps.
            if (key.contains(getContext().getString(R.string.login_user_agreement))) {
                if (StringUtils.isNotFastClick()) {
                    AgreementActivity.start(getActivity(), 1);
                }
            } else if (key.contains(getContext().getString(R.string.login_privacy))) {
                if (StringUtils.isNotFastClick()) {
                    AgreementActivity.start(getActivity(), 2);
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }

    /**
     * Passed unchanged to the callback. This class never sets them, so callers assign them before
     * the dialog is used.
     */
    public int id;
    public Object data;

    @Override
    public int getLayoutResourceId() {
        return R.layout.confirm_agree_dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                callback.cancel(id, data);
                dismiss();
                break;
            case R.id.ok:
                callback.ok(id, data);
                dismiss();
                break;
        }
    }
}
