/*
 * Shows the details of one backpack item: its picture or SVGA animation, name, count, description
 * and validity. The constructor reads a PackBack once and fills the popup_daoju views from it. The
 * confirm button dismisses the popup and notifies onListener.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.model.bean.store.PackBack;
import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;

import org.jetbrains.annotations.NotNull;

import razerdp.basepopup.BasePopupWindow;

public class PackageDaojuPopup extends BasePopupWindow {
    private onListener mListener;
    private final ImageView mIvDecorateIcon;
    private final TextView mTvDecorateName;
    private final TextView tv_decorate_des;
    private final TextView tv_num;
    private final TextView mTvTime;
    private final TextView mTvConfirm;
    private PackBack mBeanList;
    private LinearLayout ll_number;
    private View vv_line;
     private final SVGAImageView  mSvDecorateIcon;



    public void setListener(onListener listener) {
        mListener = listener;
    }

    public PackageDaojuPopup(Context context, PackBack beanList) {
        super(context);
        mBeanList = beanList;
        mIvDecorateIcon = findViewById(R.id.iv_decorate_icon);
        mSvDecorateIcon = findViewById(R.id.sv_decorate_icon);
        mTvDecorateName = findViewById(R.id.tv_decorate_name);
        tv_decorate_des = findViewById(R.id.tv_decorate_des);
        tv_num = findViewById(R.id.tv_num);
        mTvTime = findViewById(R.id.tv_time);
        mTvConfirm = findViewById(R.id.tv_confirm);
        ll_number = findViewById(R.id.ll_number);
        vv_line= findViewById(R.id.vv_line);

        // picUrl must be non-null. A URL ending in svga is decoded and played in the SVGA view,
        // and any other URL is loaded as an image with Glide; only the matching view stays
        // visible.
        String url = beanList.picUrl;
        if(url.endsWith("svga")){
            mIvDecorateIcon.setVisibility(View.GONE);
            mSvDecorateIcon.setVisibility(View.VISIBLE);
            try {
                SVGAParser mSVGAParser = new SVGAParser(context);
                // Decoding runs asynchronously. onComplete sets the animation, and stepToFrame(0,
                // true) plays it from the first frame. On a decode error or a malformed URL the
                // SVGA view stays visible but empty.
                mSVGAParser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                    @RequiresApi(api = Build.VERSION_CODES.P)
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        if(mSvDecorateIcon!=null){
                            mSvDecorateIcon.setVideoItem(videoItem);
                            mSvDecorateIcon.stepToFrame(0, true);
                        }
                    }
                    @Override
                    public void onError() {
                    }
                });
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

        }else {
            mIvDecorateIcon.setVisibility(View.VISIBLE);
            mSvDecorateIcon.setVisibility(View.GONE);
            Glide.with(context).load(beanList.picUrl).into(mIvDecorateIcon);
        }

        mTvDecorateName.setText(mBeanList.productName);
        // The count row and its divider appear only for a count above zero, so 3 shows "3"; zero
        // or less hides both.
        if(mBeanList.productNum>0){
            tv_num.setText(mBeanList.productNum+"");
            ll_number.setVisibility(View.VISIBLE);
            vv_line.setVisibility(View.VISIBLE);
        }else {
            ll_number.setVisibility(View.GONE);
            vv_line.setVisibility(View.GONE);
        }

        // When termDescribe is set, the confirm button's text becomes a fixed prefix followed by
        // the term; otherwise the layout's text stays.
        if(!TextUtils.isEmpty(mBeanList.termDescribe)){
            mTvConfirm.setText("有效期至"+mBeanList.termDescribe);
        }

        tv_decorate_des.setText(mBeanList.descript);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button does nothing, not even dismiss.
                if (mListener != null) {
                    dismiss();
                    mListener.onClick();
                }
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_daoju);
    }

    public interface onListener {
        void onClick();
    }
}
