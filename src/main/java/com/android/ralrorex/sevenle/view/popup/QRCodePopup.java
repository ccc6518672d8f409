/*
 * Shows a popup with the user's round avatar, nickname, "ID：" line and a QR code. Everything is
 * built in the constructor from a PersonCenterBean, using the views of the popup_qr_code layout.
 * The QR content is the user ID wrapped in JSON and passed through AESEncoder. The resulting
 * bitmap is drawn straight into the QR ImageView.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonObject;
import com.module.tools.network.AESEncoder;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import razerdp.basepopup.BasePopupWindow;

public class QRCodePopup extends BasePopupWindow {

    private final ImageView mIvIcon;
    private final TextView mTvName;
    private final TextView mTvId;
    private final ImageView mIvQRCode;

    private Context mContext;
    private PersonCenterBean mBean;

    private Bitmap mBitmap;

    /**
     * Final, and assigned exactly once in whichever branch of the null check runs, so it always
     * holds the generated QR bitmap.
     */
    private final Bitmap mImage;

    public QRCodePopup(Context context, PersonCenterBean bean) {
        super(context);

        this.mContext = context;
        this.mBean = bean;

        mIvIcon = (ImageView) findViewById(com.android.ralrorex.sevenle.R.id.iv_icon);
        mTvName = (TextView) findViewById(com.android.ralrorex.sevenle.R.id.tv_name);
        mTvId = (TextView) findViewById(com.android.ralrorex.sevenle.R.id.tv_id);
        mIvQRCode = (ImageView) findViewById(com.android.ralrorex.sevenle.R.id.iv_qr_code);

        // The avatar is loaded with a circular crop through the app's ImageLoad helper, not
        // through a plain Glide call.
        ImageLoad.loadImageCircle(mContext, mBean.getIconUrl(), mIvIcon);
        mTvName.setText(mBean.getNickName());
        mTvId.setText("ID：" + mBean.getUserId());

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Glide.with(mContext).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            mBitmap = resource;
                        }
                    });
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        // The QR payload is the string form of {"userId": ...} passed through
        // AESEncoder.encryptArgs, so a scanner reads the encrypted text rather than the plain ID.
        JsonObject params = new JsonObject();
        params.addProperty("userId", bean.getUserId());
        String qr = AESEncoder.encryptArgs(params.toString());

        if (mBitmap == null) {
            // Renders the payload into a 400 by 400 pixel QR bitmap, with the last argument used
            // as the logo bitmap.
            mImage = CodeUtils.createImage(qr, 400, 400, mBitmap);
        } else {
            mImage = CodeUtils.createImage(qr, 400, 400, BitmapFactory.decodeResource(mContext.getResources(), com.android.ralrorex.sevenle.R.mipmap.ic_logo2));
        }

        mIvQRCode.setImageBitmap(mImage);
    }

    @Override
        public View onCreateContentView() {
            return createPopupById(com.android.ralrorex.sevenle.R.layout.popup_qr_code);
        }
}
