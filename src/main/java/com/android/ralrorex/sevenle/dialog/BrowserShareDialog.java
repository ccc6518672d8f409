/*
 * Bottom popup offering four share targets for one url, title, content and picture url. Each
 * target view is bound in initViews after the popup's own onCreate. A click sends the stored
 * values to WXManager for WeChat chat or moments, or to QQManager with the host Activity for QQ or
 * QQ zone. Both WeChat targets first check for the installed client and, if it is missing, show a
 * toast and return while the popup stays open; every other click ends with dismiss().
 */
package com.android.ralrorex.sevenle.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.qqapi.QQManager;
import com.android.ralrorex.sevenle.wxapi.WXManager;
import com.lxj.xpopup.core.BottomPopupView;
import com.module.tools.util.ToastUtil;

public class BrowserShareDialog extends BottomPopupView implements View.OnClickListener {
    private LinearLayout ll_weixin, ll_qq, ll_wechat_circle, ll_qq_zone;

    /**
     * Held as an Activity because the QQ share calls take it.
     */
    private Activity mContext;
    private String url, content, picUrl, title;


    /**
     * Parameters arrive as url, title, content, picUrl, the order every share call here passes
     * them on.
     */
    public BrowserShareDialog(@NonNull Activity context, String url, String title, String content, String picUrl) {
        super(context);
        this.mContext = context;
        this.title = title;
        this.content = content;
        this.picUrl = picUrl;
        this.url = url;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.share_dialog_browser;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();
    }

    public void initViews() {
        ll_weixin = (LinearLayout) findViewById(R.id.ll_weixin);
        ll_qq = (LinearLayout) findViewById(R.id.ll_qq);
        ll_wechat_circle = (LinearLayout) findViewById(R.id.ll_wechat_circle);
        ll_qq_zone = (LinearLayout) findViewById(R.id.ll_qq_zone);

        ll_qq_zone.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        ll_qq.setOnClickListener(this);
        ll_wechat_circle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_wechat_circle:
                if (!WXManager.isWXAppInstalled()) {
                    ToastUtil.show("您还未安装微信客户端");
                    return;
                }
                // true selects the moments target; ll_weixin below passes false with the same
                // values.
                WXManager.shareToWechat(true, url, title, content, picUrl);
                break;
            case R.id.ll_weixin:
                if (!WXManager.isWXAppInstalled()) {
                    ToastUtil.show("您还未安装微信客户端");
                    return;
                }
                WXManager.shareToWechat(false, url, title, content, picUrl);
                break;
            case R.id.ll_qq_zone:
                QQManager.shareToQQZone(mContext, url, title, content, picUrl);
                break;
            case R.id.ll_qq:
                QQManager.shareToQQ(mContext, url, title, content, picUrl);
                break;
        }
        dismiss();
    }
}
