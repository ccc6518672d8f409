/*
 * Bottom sheet that lets the user pick male or female, reports the pick as 1 or 2 through
 * onListener.choiceSex, then closes. mSex holds the value passed in, and tapping the option that
 * already matches it does nothing, so the listener only hears about a change. The cancel text just
 * dismisses.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.ralrorex.sevenle.R;
import com.lxj.xpopup.core.BottomPopupView;

public class UserSexPopup extends BottomPopupView {
    private TextView mTvCancel;
    private LinearLayout mRbMan;
    private LinearLayout mRbWoman;

    private onListener mListener;
    /**
     * Current value from the caller; each tap is compared against it, and nothing here updates it.
     */
    private int mSex;

    public void setListener(onListener listener) {
        mListener = listener;
    }

    public interface onListener { void choiceSex(int sex);}

    public UserSexPopup(@NonNull Context context, int sex) {
        super(context);
        mSex = sex;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mRbMan = (LinearLayout) findViewById(R.id.ll_man);
        mRbWoman = (LinearLayout) findViewById(R.id.ll_woman);

        mTvCancel = (TextView) findViewById(R.id.tv_cancel);

        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 1: male, 2: female
        mRbMan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the male option neither reports nor closes the popup; with
                // one, tapping it while mSex is 1 returns early and also leaves the popup open.
                if (mListener != null) {
                    if (mSex == 1) {
                        return;
                    } else {
                        mListener.choiceSex(1);
                    }
                    dismiss();
                }
            }
        });

        mRbWoman.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order differs from the male option: the mSex check comes first, so tapping
                // female when mSex is 2 returns whether or not a listener is set, and with no
                // listener the tap does nothing.
                if (mSex == 2) {
                    return;
                } else if (mListener != null) {
                    mListener.choiceSex(2);
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void onDismiss() {

    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_user_sex;
    }
}
