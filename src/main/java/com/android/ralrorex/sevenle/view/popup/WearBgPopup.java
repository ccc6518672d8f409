/*
 * Popup describing one wearable background from a WearBg bean. It loads the image with Glide,
 * shows the description, and styles a single confirm button according to the bean's isWear value.
 * The progress, award and received views of the shared achievement layout are always hidden, and
 * the seek bar is made non-interactive. Tapping confirm dismisses the popup and then passes the
 * same bean to onListener2, leaving the caller to act on its wear state.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.model.bean.user.WearBg;
import com.bumptech.glide.Glide;

import razerdp.basepopup.BasePopupWindow;

public class WearBgPopup extends BasePopupWindow {
    @Override
    public View onCreateContentView() {
        // Inflates the achievement layout, whose views the constructor then looks up by id.
        return createPopupById(R.layout.popup_achievement);
    }

    private ImageView mIvIcon;
    private TextView mTvName;
    private final LinearLayout mLlSeek;
    private final SeekBar mSeekBar;
    private final TextView mTvSeekDesc;
    private final ImageView mIvAwardIcon;
    private final TextView mTvAwardNumber;
    private final TextView mTvReceived;
    private final LinearLayout mLlAward;
    private final LinearLayout mLlConfirm;
    private final TextView mTvGet;
    private Context mContext;
    /**
     * The bean on display; the same instance is handed back on confirm.
     */
    private WearBg mDataBean;
    private onListener2 mListener;

    public void setListener(onListener2 listener) {
        mListener = listener;
    }

    public interface onListener2 {void onClick(WearBg bean);}

    public WearBgPopup(Context context, WearBg dataBean) {
        super(context);
        this.mContext = context;
        this.mDataBean = dataBean;
        mIvIcon = (ImageView) findViewById(R.id.iv_icon);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mLlSeek = (LinearLayout) findViewById(R.id.ll_seek);
        mSeekBar = (SeekBar) findViewById(R.id.seek_bar);
        mTvSeekDesc = (TextView) findViewById(R.id.tv_seek_desc);
        mIvAwardIcon = (ImageView) findViewById(R.id.iv_award_icon);
        mTvAwardNumber = (TextView) findViewById(R.id.tv_award_number);
        mTvReceived = (TextView) findViewById(R.id.tv_received);
        mLlAward = (LinearLayout) findViewById(R.id.ll_award);
        mLlConfirm = (LinearLayout) findViewById(R.id.ll_confirm);
        mTvGet = (TextView) findViewById(R.id.tv_get);
        Glide.with(mContext).load(mDataBean.url).into(mIvIcon);
        mTvName.setText(mDataBean.description);
        // Turning off click, enabled state and focus keeps the seek bar display-only.
        mSeekBar.setClickable(false);
        mSeekBar.setEnabled(false);
        mSeekBar.setFocusable(false);

        int isWear = mDataBean.isWear;
        // 1:正在佩戴 0:已拥有未佩戴 - 1:未拥有
        mLlSeek.setVisibility(View.GONE);
        mLlAward.setVisibility(View.GONE);
        mTvReceived.setVisibility(View.GONE);
        // A value of -1 gives a gray not-obtained label, 0 gives a white-on-red wear label, and
        // any value above 0 gives a gray take-off label. A value below -1 matches no branch and
        // keeps the layout's default text and style.
        if (isWear == -1) {
            mTvGet.setText(getContext().getString(R.string.no_get));
            mTvGet.setTextColor(Color.parseColor("#999999"));
            mLlConfirm.setBackgroundResource(R.drawable.share_btn_gray);
        } else if (isWear > -1) {
            if (isWear == 0) {
                mTvGet.setText(getContext().getString(R.string.achievement_adorn2));
                mTvGet.setTextColor(Color.parseColor("#ffffff"));
                mLlConfirm.setBackgroundResource(R.drawable.share_btn_red);
            } else {
                mTvGet.setText(getContext().getString(R.string.achievement_un_adorn));
                mTvGet.setTextColor(Color.parseColor("#999999"));
                mLlConfirm.setBackgroundResource(R.drawable.share_btn_gray);
            }
        }

        mLlConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called for every state, including not owned, so the caller has
                // to check isWear; it gets the bean after dismissal has started.
                dismiss();
                if (mListener != null) {
                    mListener.onClick(mDataBean);
                }
            }
        });
    }
}
