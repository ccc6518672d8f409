/*
 * Shows a popup inflated from popup_game_di_zhu that holds eight image buttons in four jd/lz pairs
 * (chu, zhong, gao, dou) and turns taps into calls on the listener given to setListener. The
 * constructor points every button at this popup's own onClick, which tells them apart by view id.
 * A jd tap that passes StringUtils.isNotFastClick, with a listener set, reports index 0 and a
 * clickedIndex from 1 to 4 in pair order.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.utils.StringUtils;

import razerdp.basepopup.BasePopupWindow;

public class GameDiZhuPopup extends BasePopupWindow implements View.OnClickListener{

    /**
     * Receives the chosen button; in every call shown here index is 0 and clickedIndex is 1 for
     * chu, 2 for zhong, 3 for gao and 4 for dou.
     */
    public interface onListener{
        void onClick(int index, int clickedIndex);
    }

    /**
     * Null until setListener runs; every handler checks it, so taps before then produce no
     * callback.
     */
    private onListener mListener;

    public void setListener(onListener listener){
        this.mListener = listener;
    }

    public GameDiZhuPopup(Context context) {
        super(context);

        // These lookups rely on the content view from onCreateContentView already being in place
        // once super(context) returns.
        ImageView iv_jd_chu = (ImageView) findViewById(R.id.iv_jd_chu);
        ImageView iv_lz_chu = (ImageView) findViewById(R.id.iv_lz_chu);

        ImageView iv_jd_zhong = (ImageView) findViewById(R.id.iv_jd_zhong);
        ImageView iv_lz_zhong = (ImageView) findViewById(R.id.iv_lz_zhong);

        ImageView iv_jd_gao = (ImageView) findViewById(R.id.iv_jd_gao);
        ImageView iv_lz_gao = (ImageView) findViewById(R.id.iv_lz_gao);

        ImageView iv_jd_dou = (ImageView) findViewById(R.id.iv_jd_dou);
        ImageView iv_lz_dou = (ImageView) findViewById(R.id.iv_lz_dou);

        // All eight buttons share this one handler, so onClick has to branch on the view id to
        // know which was tapped.
        iv_jd_chu.setOnClickListener(this);
        iv_lz_chu.setOnClickListener(this);

        iv_jd_zhong.setOnClickListener(this);
        iv_lz_zhong.setOnClickListener(this);

        iv_jd_gao.setOnClickListener(this);
        iv_lz_gao.setOnClickListener(this);

        iv_jd_dou.setOnClickListener(this);
        iv_lz_dou.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_game_di_zhu);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_jd_chu:
                // Both the fast-click guard and a listener have to be present; if either fails,
                // this tap produces no callback.
                if(StringUtils.isNotFastClick() && mListener != null){
                    mListener.onClick(0, 1);
                }
                break;
            case R.id.iv_lz_chu:
                if(StringUtils.isNotFastClick() && mListener != null){
                    break;
                }
                // falls through when the click was too fast or no listener is set
            case R.id.iv_jd_zhong:
                if(StringUtils.isNotFastClick() && mListener != null){
                    mListener.onClick(0, 2);
                }
                break;
            case R.id.iv_lz_zhong:
                if(StringUtils.isNotFastClick() && mListener != null){
                    break;
                }
                // falls through when the click was too fast or no listener is set
            case R.id.iv_jd_gao:
                if(StringUtils.isNotFastClick() && mListener != null){
                    mListener.onClick(0, 3);
                }
                break;
            case R.id.iv_lz_gao:
                if(StringUtils.isNotFastClick() && mListener != null){
                    break;
                }
                // falls through when the click was too fast or no listener is set
            case R.id.iv_jd_dou:
                if(StringUtils.isNotFastClick() && mListener != null){
                    mListener.onClick(0, 4);
                }
                break;
            case R.id.iv_lz_dou:
                if(StringUtils.isNotFastClick() && mListener != null){

                }
                break;
        }
    }
}
