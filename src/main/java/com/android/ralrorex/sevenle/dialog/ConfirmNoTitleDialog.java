/*
 * Confirm dialog without a title: a message plus cancel and ok buttons. On either press, the
 * caller's id and data are returned to the callback before the dialog closes. When the id is one
 * of the three login controls, show also turns the user-agreement and privacy phrases in the
 * message into blue tappable links. These links open the agreement screen with type 1 or 2.
 */
package com.android.ralrorex.sevenle.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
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

public class ConfirmNoTitleDialog extends com.module.mvpframe.view.customer_view.FullScreenDialog
        implements View.OnClickListener {
    public ConfirmNoTitleDialog(@NonNull Context context) {
        super(context);
    }

    public ConfirmNoTitleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ConfirmNoTitleDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public TextView info;
    public TextView cancel;
    public TextView ok;

    @Override
    public void initViews(View view) {
        info = find_view(R.id.info);
        cancel = find_view(R.id.cancel);
        ok = find_view(R.id.ok);

        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    public int id;
    public Object data;

    public void show(int id, String infoStr, String cancelStr, String okStr, Object data) {
        this.id = id;
        this.data = data;
        // id and data are saved before showing, so each button later returns the values from the
        // latest show call.
        super.show();

        if (!TextUtils.isEmpty(infoStr)) {
            // Plain text is set first. For the login ids, it is replaced just below by the linked
            // version of the same string.
            info.setText(infoStr);

            // The id is a view id from the login screen. For example, passing R.id.tv_login_qq
            // turns on the links, while any other id leaves the message as plain text.
            if (id == R.id.tv_login_wx || id == R.id.tv_login_qq || id == R.id.ll_login) {
                SpannableString spannableString = new SpannableString(infoStr);

                // Both phrases are looked up in infoStr with lastIndexOf, so only their last
                // occurrence is linked, and the message must contain each of them.
                int userIndex = infoStr.lastIndexOf(getContext().getString(R.string.login_user_agreement));
                int userLenght = getContext().getString(R.string.login_user_agreement).length();
                int userStart = userIndex;
                int userEnd = userIndex + userLenght;
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2071FF")),
                        userStart, userEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(
                        new TextClick(getContext().getString(R.string.login_user_agreement)), userStart, userEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                int privateIndex = infoStr.lastIndexOf(getContext().getString(R.string.login_privacy));
                int privateLenght = getContext().getString(R.string.login_privacy).length();
                int privateStart = privateIndex;
                int privateEnd = privateIndex + privateLenght;
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2071FF")),
                        privateStart, privateEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(
                        new TextClick(getContext().getString(R.string.login_privacy)), privateStart, privateEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                // Needed so that taps on the ClickableSpan ranges reach TextClick.onClick.
                info.setMovementMethod(LinkMovementMethod.getInstance());
                info.setText(spannableString);
            }
        }
        // Empty strings leave the layout's button labels in place.
        if (!TextUtils.isEmpty(cancelStr)) {
            cancel.setText(cancelStr);
        }
        if (!TextUtils.isEmpty(okStr)) {
            ok.setText(okStr);
        }
    }

    private class TextClick extends ClickableSpan {
        public String key;

        public TextClick(String key) {
            this.key = key;
        }

        @Override
        public void onClick(View widget) {
            // The stored key decides the screen: the agreement phrase opens type 1 and the privacy
            // phrase type 2. isNotFastClick drops quick repeated taps.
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

    @Override
    public int getLayoutResourceId() {
        return R.layout.confirm_no_title_dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // Called without a null check, so a callback must be set before either button is
                // tapped.
                callback.cancel(id, data);
                dismiss();
                break;
            case R.id.ok:
                callback.ok(id, data);
                dismiss();
                break;
        }
    }

    public void setCallback(ConfirmDialogCallback callback) {
        this.callback = callback;
    }

    public ConfirmDialogCallback callback;


    /**
     * 回调
     */
    public interface ConfirmDialogCallback {

        void ok(int id, Object data);

        void cancel(int id, Object data);

    }
}
