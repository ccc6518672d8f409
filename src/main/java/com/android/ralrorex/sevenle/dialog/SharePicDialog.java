/*
 * Shows a full-screen card with the cached user's avatar, nickname and a QR code of an invite
 * link, and lets the user save the card as an image or share the link. show(int) must run first:
 * it fills the views bound in initViews and builds the link into url, which every share branch of
 * onClick then reads. The save branch renders rl_pic to an image. The share branches pass the link
 * with a fixed title and description to WeChat, QQ, QQ Zone or Sina Weibo helpers, and the last
 * branch opens a second dialog that is created once and reused.
 */
package com.android.ralrorex.sevenle.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.qqapi.QQManager;
import com.android.ralrorex.sevenle.sinaapi.SinaManager;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.wxapi.WXManager;
import com.google.gson.JsonObject;
import com.module.tools.network.AESEncoder;
import com.module.tools.util.ToastUtil;
import com.module.tools.util.View2PicUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.net.URLEncoder;
import java.util.Date;

public class SharePicDialog extends com.module.mvpframe.view.customer_view.FullScreenDialog implements View.OnClickListener {

    public TextView nickName;
    public ImageView iv_icon;
    public ImageView iv_ma;
    public Button btn_save;

    public LinearLayout ll_weixin;
    public LinearLayout ll_qq;
    public LinearLayout ll_wechat_circle;
    public LinearLayout ll_qq_zone;

    public LinearLayout ll_sina;
    public LinearLayout ll_zing;

    public RelativeLayout rl_pic;

    public Object data;
    public int id;
    /**
     * Created on the first request in showFaceToFaceDialog and kept, so later taps show the same
     * instance.
     */
    FaceToFaceDialog mFaceToFaceDialog;

    public SharePicDialog(Context context) {
        super(context);
    }

    public SharePicDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SharePicDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void initViews(View root) {
        setCanceledOnTouchOutside(true);
        nickName = (TextView) find_view(R.id.nickName);
        iv_icon = (ImageView) find_view(R.id.iv_icon);
        iv_ma = (ImageView) find_view(R.id.iv_ma);
        btn_save = (Button) find_view(R.id.btn_save);

        ll_weixin = (LinearLayout) find_view(R.id.ll_weixin);
        ll_qq = (LinearLayout) find_view(R.id.ll_qq);
        ll_wechat_circle = (LinearLayout) find_view(R.id.ll_wechat_circle);
        ll_qq_zone = (LinearLayout) find_view(R.id.ll_qq_zone);
        ll_sina = (LinearLayout) find_view(R.id.ll_sina);
        ll_zing = (LinearLayout) find_view(R.id.ll_zing);

        rl_pic = (RelativeLayout) find_view(R.id.rl_pic);

        // Every clickable area reports to onClick, which tells them apart by view id.
        ll_sina.setOnClickListener(this);
        ll_zing.setOnClickListener(this);

        btn_save.setOnClickListener(this);
        ll_qq_zone.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        ll_qq.setOnClickListener(this);
        ll_wechat_circle.setOnClickListener(this);

    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.share_pic_layout;
    }

    /**
     * Set only by show(int); until then it is null, and the share branches pass it on unchanged.
     */
    String url;

    /**
     * Reads UserCache.userInfo with no null check, so a user must already be cached before this is
     * called; the id argument is only stored.
     */
    public void show(int id) {
        this.id = id;
        super.show();

        ImageLoad.loadImageCircle(activity, UserCache.userInfo.getThumbIconUrl(), iv_icon);
        nickName.setText(UserCache.userInfo.getNickName());

        JsonObject jsonObject = new JsonObject();
        // The user id is joined with an empty string, so the JSON holds it as a text property,
        // e.g. 42 becomes "42".
        jsonObject.addProperty("userId", UserCache.userId + "");

        // Share link carries the encrypted user id, keyed by the current time in seconds
        long time = new Date().getTime() / 1000;
        // The same seconds value is written in plain form as the signature parameter and also
        // passed to the encryption; the cipher text is URL-encoded because it may hold characters
        // that are not allowed in a query.
        url = "http://www.share-host.example/apps/share?signature=" + time + "&data=" + URLEncoder.encode(AESEncoder.encrypt(time, jsonObject.toString()));
        // Encodes the whole link as a 400 by 400 pixel QR bitmap; it is rebuilt on every show, so
        // each new time value yields a new code.
        Bitmap bitmap = CodeUtils.createImage(url, 400, 400, null);
        iv_ma.setImageBitmap(bitmap);
    }

    private void showFaceToFaceDialog() {
        if (mFaceToFaceDialog == null) {
            mFaceToFaceDialog = new FaceToFaceDialog(getActivity());
        }
        mFaceToFaceDialog.show();
    }

    @Override
    public void onClick(View v) {
        // The enter and exit hooks wrap the whole switch, so a return or throw inside a case would
        // skip the exit call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Ids with no matching case pass through the switch with no action.
        switch (v.getId()) {
            case R.id.btn_save:
                // When isNotFastClick returns false, the tap does nothing.
                if (StringUtils.isNotFastClick()) {
                    // The boolean result of rendering rl_pic decides between the success and
                    // failure toasts.
                    if (View2PicUtils.viewSaveToImage(getContext(), rl_pic)) {
                        ToastUtil.show("保存成功");
                        dismiss();
                        super.show();
                    } else {
                        ToastUtil.show("保存失败");
                    }
                }
                break;
            // Passing false here sends to a WeChat chat, while the circle case below passes true.
            case R.id.ll_weixin:
                //微信分享
                WXManager.shareToWechat(false, url, "就差你啦，点击链接马上开局！", "谁是卧底，你说我猜...更多好玩游戏尽在七乐，还不赶快加入？");
                break;
            // The QQ and QQ Zone calls also take a fixed logo image link as their last argument.
            case R.id.ll_qq:
                //QQ分享
                QQManager.shareToQQ(getActivity(), url, "就差你啦，点击链接马上开局！", "谁是卧底，你说我猜...更多好玩游戏尽在七乐，还不赶快加入？", "https://assets.example/file/ic_logo.png");
                break;
            case R.id.ll_wechat_circle:
                //朋友圈
                WXManager.shareToWechat(true, url, "就差你啦，点击链接马上开局！", "谁是卧底，你说我猜...更多好玩游戏尽在七乐，还不赶快加入？");
                break;
            case R.id.ll_qq_zone:
                //qq空间
                QQManager.shareToQQZone(getActivity(), url, "就差你啦，点击链接马上开局！", "谁是卧底，你说我猜...更多好玩游戏尽在七乐，还不赶快加入？", "https://assets.example/file/ic_logo.png");
                break;
            // This helper takes the title and description first and the link last, unlike the
            // other share calls.
            case R.id.ll_sina:
                //新浪微博
                SinaManager.shareSina(getActivity(), "就差你啦，点击链接马上开局！", "谁是卧底，你说我猜...更多好玩游戏尽在七乐，还不赶快加入？", url);
                break;
            // Opens the reusable second dialog instead of sharing anything.
            case R.id.ll_zing:
                showFaceToFaceDialog();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
