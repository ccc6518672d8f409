/*
 * Shows a drop-down with a partial shadow that offers three sex filters, male, female and all, and
 * highlights the one currently chosen. The chosen value is given at construction and read only in
 * onCreate, which XPopup calls after inflating the layout from getImplLayoutId. Each option
 * forwards its tap to the listener; the popup neither dismisses itself nor moves the highlight,
 * which leaves both to the caller.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.android.ralrorex.sevenle.R;
import com.lxj.xpopup.impl.PartShadowPopupView;

public class ServerSelectPopup extends PartShadowPopupView {

    /**
     * 1 means male, 2 female and -1 all; any other value leaves no option highlighted.
     */
    int keyWordSex = -1;
    private onListener mListener;

    public void setListener(onListener listener) {
        mListener = listener;
    }

    public ServerSelectPopup(@NonNull Context context, int keyWordSex) {
        super(context);
        this.keyWordSex = keyWordSex;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout ll_man = (LinearLayout) findViewById(R.id.ll_man);
        LinearLayout ll_woman = (LinearLayout) findViewById(R.id.ll_woman);
        LinearLayout ll_all = (LinearLayout) findViewById(R.id.ll_all);
        // The chosen option gets the shape_f6_bg_r10 background and the other two get plain white,
        // so exactly one is highlighted for 1, 2 or -1.
        ll_man.setBackgroundResource(keyWordSex == 1 ? R.drawable.shape_f6_bg_r10 : R.color.white);
        ll_woman.setBackgroundResource(keyWordSex == 2 ? R.drawable.shape_f6_bg_r10 : R.color.white);
        ll_all.setBackgroundResource(keyWordSex == -1 ? R.drawable.shape_f6_bg_r10 : R.color.white);

        // Each option checks for a listener at tap time, so taps before setListener are ignored.
        ll_man.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickMan();
                }
            }
        });

        ll_woman.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickWoman();
                }
            }
        });

        ll_all.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickAll();
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_server_select;
    }

    /**
     * One callback per option; the popup passes no value, so the caller maps each callback to its
     * own sex code.
     */
    public interface onListener {
        void onClickMan();
        void onClickWoman();
        void onClickAll();
    }
}
