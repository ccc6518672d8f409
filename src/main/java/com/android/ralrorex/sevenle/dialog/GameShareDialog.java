/*
 * Bottom popup with four share targets. Each tap builds an invite link in shareUrl and hands it,
 * with the game's title, text and cover, to WXManager or QQManager, then dismisses. The link
 * carries the user id, the room id and, when a game is given, its game code, as one JSON object
 * encrypted with the current time in seconds; the same time is sent as the signature.
 */
package com.android.ralrorex.sevenle.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.network.bean.GameInfoBean;
import com.android.ralrorex.sevenle.qqapi.QQManager;
import com.android.ralrorex.sevenle.wxapi.WXManager;
import com.google.gson.JsonObject;
import com.lxj.xpopup.core.BottomPopupView;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;

import java.net.URLEncoder;
import java.util.Date;

/**
 * Bottom popup that invites friends to a game (or to a room, roomId -1 for none) through WeChat,
 * WeChat Moments, QQ or QQ Zone; the link carries the encrypted user, room and game.
 */
public class GameShareDialog extends BottomPopupView implements View.OnClickListener {
    private Activity mContext;
    private GameInfoBean mGameInfoBean;
    private int roomId;
    private int userId;

    /**
     * Without a GameInfoBean the link has no gameCode and the share picture url is empty.
     */
    public GameShareDialog(@NonNull Activity context, int roomId, int userId) {
        this(context, null, roomId, userId);
    }

    public GameShareDialog(@NonNull Activity context, GameInfoBean gameInfoBean, int roomId, int userId) {
        super(context);
        this.mContext = context;
        this.mGameInfoBean = gameInfoBean;
        this.roomId = roomId;
        this.userId = userId;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.share_dialog_browser;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((LinearLayout) findViewById(R.id.ll_weixin)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_qq)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_wechat_circle)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_qq_zone)).setOnClickListener(this);
    }

    /**
     * Example: userId 12 and roomId -1 give {"userId":"12","roomId":"-1"}, with gameCode added
     * only for a game. A new time is read on each call, so every share gets its own signature.
     */
    private String shareUrl() {
        JsonObject json = new JsonObject();
        json.addProperty("userId", userId + "");
        json.addProperty("roomId", roomId + "");
        if (mGameInfoBean != null) {
            json.addProperty("gameCode", mGameInfoBean.getGameCode() + "");
        }
        long time = new Date().getTime() / 1000;
        // The encrypted text is URL-encoded so it travels as one query value.
        return HttpUtil.SHARE_URL + "?signature=" + time + "&data=" + URLEncoder.encode(AESEncoder.encrypt(time, json.toString()));
    }

    @Override
    public void onClick(View v) {
        String title = mContext.getString(R.string.game_share_title);
        String content = mContext.getString(R.string.game_share_content);
        String picUrl = mGameInfoBean != null ? mGameInfoBean.getGameCover() : "";
        switch (v.getId()) {
            // Both WeChat targets share one branch, and the boolean passed below chooses Moments
            // over a chat.
            case R.id.ll_wechat_circle:
            case R.id.ll_weixin:
                if (!WXManager.isWXAppInstalled()) {
                    ToastUtil.show(mContext.getString(R.string.wechat_not_yet));
                    // The return skips dismiss(), so the popup stays open after the toast.
                    return;
                }
                WXManager.shareToWechat(v.getId() == R.id.ll_wechat_circle, shareUrl(), title, content, picUrl);
                break;
            case R.id.ll_qq_zone:
                QQManager.shareToQQZone(mContext, shareUrl(), title, content, picUrl);
                break;
            case R.id.ll_qq:
                QQManager.shareToQQ(mContext, shareUrl(), title, content, picUrl);
                break;
        }
        // Taps on any of the four targets end here, apart from the missing-WeChat case.
        dismiss();
    }
}
