/*
 * Shows a popup inflated from popup_game_who_dint with four image buttons and reports which one
 * was tapped as a number: iv_text1 gives 1, iv_voice1 2, iv_text2 3 and iv_voice2 4. Each button
 * has its own anonymous handler, and each calls the listener only when StringUtils.isNotFastClick
 * passes and setListener has supplied one.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.utils.StringUtils;

import razerdp.basepopup.BasePopupWindow;

public class GameWhoDintPopup extends BasePopupWindow{

    public interface onListener{
        void onClick(int selectId);
    }

    /**
     * Read at tap time rather than captured at construction, so the listener can be set or
     * replaced after the popup is built; while it is null, taps are ignored.
     */
    private onListener mListener;

    public void setListener(onListener listener){
        this.mListener = listener;
    }

    public GameWhoDintPopup(Context context) {
        super(context);

        // These lookups assume the content view from onCreateContentView exists once
        // super(context) returns.
        ImageView iv_text1 = (ImageView) findViewById(R.id.iv_text1);
        ImageView iv_voice1 = (ImageView) findViewById(R.id.iv_voice1);
        ImageView iv_text2 = (ImageView) findViewById(R.id.iv_text2);
        ImageView iv_voice2 = (ImageView) findViewById(R.id.iv_voice2);

        iv_text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(StringUtils.isNotFastClick() && mListener != null){
                    mListener.onClick(1);
                }
            }
        });

        iv_voice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(StringUtils.isNotFastClick() && mListener != null){
                    mListener.onClick(2);
                }
            }
        });

        iv_text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(StringUtils.isNotFastClick() && mListener != null){
                    mListener.onClick(3);
                }
            }
        });

        iv_voice2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(StringUtils.isNotFastClick() && mListener != null){
                    mListener.onClick(4);
                }
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_game_who_dint);
    }

}
