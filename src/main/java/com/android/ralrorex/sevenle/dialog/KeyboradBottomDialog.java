/*
 * Shows a bottom-anchored numeric keypad that builds a short PIN one key at a time and mirrors it
 * into a PswView. initViews fills a twelve-cell grid from a fixed key list, show(PswView) displays
 * the dialog and attaches the tap handler, and each tap edits the shared mCurrPsw string. Once
 * mPswCount digits are entered, the listener gets the full string, the buffer is cleared and the
 * dialog dismisses itself about 100 ms later through a Timer and a Handler.
 */
package com.android.ralrorex.sevenle.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.view.password.PswView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class KeyboradBottomDialog extends FullScreenDialog implements View.OnClickListener {


    GridView gridView;
    /**
     * Digits typed so far; shared by the tap handler and cleared once it reaches mPswCount
     * characters.
     */
    public String mCurrPsw = "";
    /**
     * Target PIN length; reaching it triggers the listener and the delayed dismiss.
     */
    int mPswCount = 4;
    private List<String> mList;


    private OnPopWindowClickListener mListener;
    /**
     * Created without an explicit looper, so it binds to the thread that builds the dialog and
     * runs dismiss() there rather than on the Timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            dismiss();
        }
    };


    public void setListener(OnPopWindowClickListener listener) {
        mListener = listener;
    }

    public KeyboradBottomDialog(Context context) {
        super(context);
    }

    public KeyboradBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected KeyboradBottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void initViews(View contentView) {
        // Taps outside the keypad are ignored, so the pad stays open while a PIN is being typed.
        setCanceledOnTouchOutside(false);

        gridView = (GridView) find_view(R.id.gridView);

        // The tap handler depends on this index layout: 0–8 are digits 1–9, 9 is a blank cell, 10
        // is "0" and 11 is the delete key. Reordering this array breaks the position checks in
        // initEvent.
        String[] keyNumber = new String[]{
                "1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "delete",
        };

        mList = new ArrayList<>();
        for (int i = 0; i < keyNumber.length; i++) {
            mList.add(keyNumber[i]);
        }

        KeyAdapter adapter = new KeyAdapter(getActivity());
        gridView.setAdapter(adapter);
    }

    /**
     * 展示
     *
     * @param view
     */
    public void show(PswView view) {
        super.show();

        // The click handler is attached after super.show(). It uses gridView and mList built in
        // initViews, plus the PswView that displays the digits.
        initEvent(gridView, mList, view);
    }

    private void initEvent(GridView keyboard_grid, List<String> keyNumber, PswView pswView) {
        keyboard_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // Position 9 is the empty cell, so taps there change nothing.
                if (position != 9) {
                    if (position == 11) {
                        // Delete removes the last digit; on an empty buffer it only refreshes the
                        // view.
                        if (mCurrPsw.length() > 0) {
                            mCurrPsw = mCurrPsw.substring(0, mCurrPsw.length() - 1);
                        }
                        pswView.setDatas(mCurrPsw);
                    } else {
                        mCurrPsw += keyNumber.get(position);
                        pswView.setDatas(mCurrPsw);
                        // Example: tapping 1, 2, 3, 4 gives "1", "12", "123", "1234". The fourth
                        // tap matches mPswCount, so the listener receives "1234" with complete set
                        // to true.
                        if (mCurrPsw.length() == mPswCount) {
                            if (mListener != null) {
                                mListener.onPopWindowClickListener(mCurrPsw, true);
                            }
                            // The buffer is reset before the dismiss is scheduled, so a reopened
                            // keypad starts empty.
                            mCurrPsw = "";
                            // The Timer callback runs off the UI thread, so it only posts a
                            // message; the handler performs the dismiss 100 ms later.
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler.sendEmptyMessage(0);
                                }
                            }, 100);
                        }
                    }
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.key_borad_dialog;
    }


    public interface OnPopWindowClickListener {
        void onPopWindowClickListener(String content, boolean complete);
    }


    /**
     * Renders each entry of mList as a key cell; getItem and getItemId both return the position.
     */
    public class KeyAdapter extends BaseAdapter {

        private Context mContext;

        public KeyAdapter(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHolder itemViewHolder;

            // View recycling: a new cell is inflated and its child views cached in a ViewHolder
            // tag; otherwise the cached holder is reused.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_popup_keyboard, viewGroup, false);
                itemViewHolder = new ViewHolder();
                itemViewHolder.mRlItem = view.findViewById(R.id.rl_item);
                itemViewHolder.mTvKey = view.findViewById(R.id.tv_key);
                itemViewHolder.mIvDelete = view.findViewById(R.id.iv_delete);
                view.setTag(itemViewHolder);
            } else {
                itemViewHolder = (ViewHolder) view.getTag();
            }

            // Every branch sets the background and both visibilities, because a recycled cell may
            // still show the state of a different key.
            if (TextUtils.equals(mList.get(i), "delete")) {
                itemViewHolder.mRlItem.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.item_bg_selector_gray));
                itemViewHolder.mTvKey.setVisibility(View.INVISIBLE);
                itemViewHolder.mIvDelete.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(mList.get(i), "")) {
                itemViewHolder.mRlItem.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.item_bg_selector_gray));
                itemViewHolder.mIvDelete.setVisibility(View.GONE);
                itemViewHolder.mTvKey.setVisibility(View.INVISIBLE);
            } else {
                itemViewHolder.mRlItem.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.item_bg_selector));
                itemViewHolder.mIvDelete.setVisibility(View.GONE);
                itemViewHolder.mTvKey.setVisibility(View.VISIBLE);
                itemViewHolder.mTvKey.setText(mList.get(i));
            }

            return view;
        }

        class ViewHolder {
            RelativeLayout mRlItem;
            TextView mTvKey;
            ImageView mIvDelete;
        }
    }
}
