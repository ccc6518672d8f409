/*
 * Full-screen dialog that, each time it is shown, builds a share link from the cached user id and
 * displays it as a 400x400 QR code. getLayoutResourceId supplies the layout, initViews binds the
 * image view, and show fills that view after calling the base show.
 */
package com.android.ralrorex.sevenle.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.google.gson.JsonObject;
import com.module.tools.network.AESEncoder;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.net.URLEncoder;
import java.util.Date;

public class FaceToFaceDialog extends com.module.mvpframe.view.customer_view.FullScreenDialog {

    /**
     * Null until initViews runs; show uses it without a check.
     */
    public ImageView iv_ma;
    public int id;
    public Object data;


    public FaceToFaceDialog(Context context) {
        super(context);
    }

    public FaceToFaceDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected FaceToFaceDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void initViews(View view) {
        setCanceledOnTouchOutside(true);
        iv_ma = (ImageView) find_view(R.id.iv_ma);
    }
    /**
     * Holds the last link built; it is rebuilt on every show.
     */
    String url;

    @Override
    public void show() {
        super.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId",""+ UserCache.userId);
        // Current Unix time in seconds, for example 1700000000500 ms / 1000 = 1700000000; the same
        // value is sent as the signature parameter and passed to the encryption.
        long Nonce = new Date().getTime()/1000;
        // Share link carries the encrypted user id; shown as a QR code with the logo in the middle
        url = "http://www.app-share.example/apps/share?signature="+Nonce+"&data="+ URLEncoder.encode(AESEncoder.encrypt(Nonce,jsonObject.toString()));
        // The logo bitmap is decoded from resources on every show and passed to CodeUtils to be
        // drawn into the code.
        Bitmap bitmap = CodeUtils.createImage(url, 400, 400,NBSBitmapFactoryInstrumentation.decodeResource(getActivity().getResources(),R.mipmap.ic_logo2));
        iv_ma.setImageBitmap(bitmap);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.share_face_to_face_layout;
    }


}
