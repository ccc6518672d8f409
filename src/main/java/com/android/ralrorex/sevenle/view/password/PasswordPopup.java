/*
 * Shows a titled popup with a twelve-key grid. Each grid tap goes to onKey, which edits the typed
 * string, redraws pswView through setDatas and then informs the listener. The popup is created
 * focusable. mPswCount and the box count in PswView are set separately.
 */
package com.android.ralrorex.sevenle.view.password;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;

/**
 * A bottom popup that asks for a numeric password on its own keypad. Each key press is shown in
 * pswView; once mPswCount digits are typed the listener gets them with complete set.
 */
public class PasswordPopup extends PopupWindow {

    /** Keys in grid order: position 9 is blank, position 11 deletes the last digit. */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "←"};

    public PswView pswView;
    /**
     * Caps typing and marks completion; changing it does not change the number of boxes pswView
     * draws.
     */
    public int mPswCount = 6;
    private String mCurrPsw = "";
    private OnPopWindowClickListener mListener;

    /** The room-password popup. */
    public PasswordPopup(Context context) {
        this(context, context.getString(R.string.room_input_pwd));
    }

    public PasswordPopup(Context context, String title) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_password, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        pswView = view.findViewById(R.id.psw_view);
        GridView gridView = view.findViewById(R.id.gridView);
        // The adapter's positions match the indexes of KEYS, which onKey relies on.
        gridView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, KEYS));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                onKey(position);
            }
        });
    }

    private void onKey(int position) {
        if (position == 9) {
            return;
        }
        // Delete on an empty string leaves it empty, but the view still redraws and the listener
        // is still notified.
        if (position == 11) {
            if (mCurrPsw.length() > 0) {
                mCurrPsw = mCurrPsw.substring(0, mCurrPsw.length() - 1);
            }
        } else if (mCurrPsw.length() < mPswCount) {
            mCurrPsw += KEYS[position];
        }
        pswView.setDatas(mCurrPsw);
        if (mListener != null) {
            mListener.onPopWindowClickListener(mCurrPsw, mCurrPsw.length() == mPswCount);
        }
    }

    public void setListener(OnPopWindowClickListener listener) {
        mListener = listener;
    }

    public interface OnPopWindowClickListener {
        void onPopWindowClickListener(String password, boolean complete);
    }
}
