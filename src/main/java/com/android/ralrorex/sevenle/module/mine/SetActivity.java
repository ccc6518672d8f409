/*
 * Drives the settings screen. It shows the sizes of two caches and clears either one after a
 * confirm dialog, opens the other settings and document screens, shows the VIP row only for
 * members, and flips the feed-notification flag on the server. On create it binds the views and
 * requests both VIP info and the user settings, while initData starts a background thread that
 * measures both caches and passes the results to the main thread through a Handler. Network
 * callbacks post their UI work with runOnUiThread. The notification toggle writes back the record
 * fetched by getUserSet, so it does nothing until that record has loaded, and each successful
 * write fetches the record again.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.presenter.MainPresenter;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.event.LoginInvalidEvent;
import com.android.ralrorex.sevenle.event.MainChangeLanguage;
import com.android.ralrorex.sevenle.model.bean.user.VipInfo;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseVipInfo;
import com.android.ralrorex.sevenle.module.web.AgreementActivity;
import com.android.ralrorex.sevenle.network.bean.UserSetBean;
import com.android.ralrorex.sevenle.network.bean.UserSetWriteBean;
import com.android.ralrorex.sevenle.network.bean.user.UserSetResponse;
import com.android.ralrorex.sevenle.utils.CacheClearUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @describe: 设置
 */
public class SetActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_privacy_set)
    RelativeLayout mRlPrivacySet;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout mRlClearCache;
    @BindView(R.id.tv_cache)
    TextView mTvCache;
    @BindView(R.id.rl_user_agreement)
    RelativeLayout mRlUserAgreement;
    @BindView(R.id.rl_privacy_policy)
    RelativeLayout mRlPrivacyPolicy;
    @BindView(R.id.rl_about)
    RelativeLayout mRlAbout;
    @BindView(R.id.rl_login_out)
    RelativeLayout mRlLoginOut;
    @BindView(R.id.rl_clear_cache_game)
    RelativeLayout rlClearCacheGame;
    @BindView(R.id.tv_cache_game)
    TextView tvCacheGame;
    @BindView(R.id.rl_vip_set)
    RelativeLayout rl_vip_set;
    @BindView(R.id.rl_language_set)
    RelativeLayout rl_language_set;
    @BindView(R.id.iv_receive)
    ImageView mIvReceive;
    /**
     * Last settings record returned by the server; it stays null until getUserSet succeeds, and
     * modifyStatus ignores clicks until then.
     */
    private UserSetBean mBean;
    /**
     * Set from the member-info response; it decides whether the VIP row is shown.
     */
    VipInfo vipInfo;

    /**
     * Launches this screen from the given activity with no extras.
     */
    public static void start(Activity mActivity) {
        Intent intent = new Intent(mActivity, SetActivity.class);
        mActivity.startActivity(intent);
    }


    @Override
    public int setContentLayout() {
        return R.layout.activity_set;
    }

    @Override
    public void initToolBar() {
        // On API 23 and above, the light status bar flag makes the status bar icons dark. The
        // bars-background flag is needed for the window to draw the bar background itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = mActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Measuring cache sizes touches storage, so it runs on a plain thread. Each result is
        // written to its field before its message is sent, so the Handler always reads the
        // finished value.
        new Thread(new Runnable() {
            @Override
            public void run() {
                carch = CacheClearUtils.getTotalCacheSize(mActivity);
                // Message 1 carries the app cache size and message 2 the game cache size, so the
                // app label can update while the game cache is still being measured.
                mHandler.sendEmptyMessage(1);
                resource = CacheClearUtils.getTotalGameCacheSize(mActivity);
                mHandler.sendEmptyMessage(2);
            }
        }).start();

        // Placeholder text, shown until the background thread reports each size.
        mTvCache.setText("loading...");
        tvCacheGame.setText("loading...");

        // This registration pairs with the unregister in onDestroy; the subscriber method is
        // MainChangeLanguage below.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

    }

    /**
     * Written by the measuring thread and read on the main thread in handleMessage.
     */
    String carch, resource;

    /**
     * A Handler built with no Looper binds to the creating thread's looper. That is the main
     * thread here, since the field is set when the activity is constructed, so handleMessage may
     * touch views.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Exceptions thrown while setting the text are printed and swallowed.
            try {
                if (msg.what == 1) {
                    mTvCache.setText(carch);
                } else if (msg.what == 2) {
                    tvCacheGame.setText(resource);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    };


    @Override
    public void initPresenter() {

    }

    @Override
    public void onDestroyActivity() {


    }


    @OnClick({R.id.iv_back, R.id.rl_privacy_set, R.id.rl_user_agreement, R.id.rl_privacy_policy,
            R.id.rl_about, R.id.rl_clear_cache, R.id.rl_login_out, R.id.rl_clear_cache_game,R.id.rl_language_set,R.id.rl_vip_set,R.id.iv_receive})
    public void onClick(View view) {
        // Every branch except the app-cache one first passes StringUtils.isNotFastClick before
        // acting.
        switch (view.getId()) {
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            case R.id.rl_privacy_set:
                if (StringUtils.isNotFastClick()) {
                    PrivacySetActivity.start(mActivity);
                }
                break;
            case R.id.rl_clear_cache:
                ConfirmNoTitleDialog dialogConfirm = new ConfirmNoTitleDialog(this);
                // The clear runs only in the dialog's ok callback; cancel leaves the cache
                // untouched.
                dialogConfirm.show(R.id.rl_clear_cache, getString(R.string.set_clear_crash), null, null, null);
                dialogConfirm.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                    @Override
                    public void ok(int redDotType, Object object) {
                        CacheClearUtils.cleanAllCache(mActivity);
                        showToast(getString(R.string.set_clear_success));
                        // After clearing, the size is measured again synchronously on the main
                        // thread rather than through the background thread.
                        mTvCache.setText(CacheClearUtils.getTotalCacheSize(mActivity));
                    }

                    @Override
                    public void cancel(int redDotType, Object object) {

                    }
                });

                break;
            case R.id.rl_clear_cache_game:
                if (StringUtils.isNotFastClick()) {
                    ConfirmNoTitleDialog dialogConfirm2 = new ConfirmNoTitleDialog(this);
                    dialogConfirm2.show(R.id.rl_clear_cache_game, getString(R.string.set_clear_game_confirm), null, null, null);
                    dialogConfirm2.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                        @Override
                        public void ok(int redDotType, Object object) {
                            CacheClearUtils.cleanAllCacheGame(mActivity);
                            showToast(getString(R.string.set_clear_success));
                            // The game label is set to a fixed zero string instead of being
                            // measured again.
                            tvCacheGame.setText("0.0KB");
                        }

                        @Override
                        public void cancel(int redDotType, Object object) {

                        }
                    });
                }
                break;


            case R.id.rl_user_agreement:
                if (StringUtils.isNotFastClick()) {
                    // The user agreement and the privacy policy both open AgreementActivity and
                    // differ only in the number passed, 1 or 2.
                    AgreementActivity.start(mActivity, 1);
                }
                break;
            case R.id.rl_privacy_policy:
                if (StringUtils.isNotFastClick()) {
                    AgreementActivity.start(mActivity, 2);
                }
                break;
            case R.id.rl_about:
                if (StringUtils.isNotFastClick()) {
                    AboutUsActivity.start(mActivity);
                }
                break;
            case R.id.rl_login_out:
                if (StringUtils.isNotFastClick()) {
                    // Logging out here only posts LoginInvalidEvent; whatever subscribes to that
                    // event carries out the rest.
                    EventBus.getDefault().post(new LoginInvalidEvent());
                }
                break;
            case R.id.rl_language_set:
                if (StringUtils.isNotFastClick()) {
                    LanguageActivity.start(mActivity);
                }
                break;

            case R.id.rl_vip_set:
                if (StringUtils.isNotFastClick()) {
                    VipSetActivity.start(mActivity);
                }
                break;
            case R.id.iv_receive:
                if(StringUtils.isNotFastClick()){
                    // The clicked view's id is passed as the status argument, and modifyStatus
                    // uses it to choose which setting to flip.
                    modifyStatus(R.id.iv_receive);
                }
                break;
        }
    }

    /**
     * Builds an update from the cached settings record, keeping its id and user id, flips the
     * field chosen by the view id, and sends it. Nothing happens if the settings have not loaded.
     */
    private void modifyStatus(int status) {
        if (mBean == null) {
            return;
        }
        UserSetWriteBean bean = new UserSetWriteBean();
        bean.setId(mBean.getId());
        bean.setUserId(mBean.getUserId());
        if (status == R.id.iv_receive) {
            //feed消息是否推送
            bean.setNotReceiveNotice(mBean.getNotReceiveNotice() ==0 ?1:0);
            // The icon is toggled at once. After a successful write, getUserSet sets it again from
            // the server's value.
            mIvReceive.setSelected(!mIvReceive.isSelected());
        } else {
            // For any other id the current value is sent unchanged.
            bean.setNotReceiveNotice(mBean.getNotReceiveNotice());
        }
        modifyUserSet(bean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before both requests start, so the callbacks find the fields set.
        ButterKnife.bind(this);
        getVipInfo();
        getUserSet();
    }

    private void getVipInfo() {
        JsonObject params = new JsonObject();
        params.addProperty("userId", UserCache.userId);
        // The request body is a JSON object holding only the cached userId.
        HttpUtil.doPost("https://api.example/userApi/member/info", params.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            HttpResponseVipInfo response = HttpUtil.parseData(result, HttpResponseVipInfo.class);
                            vipInfo = response.getDataBean();
                            // The row shows only when the member flag is exactly 1 and vip is
                            // positive. For example, isMember 1 with vip 0, or a missing data
                            // bean, hides it.
                            if (vipInfo!=null&&vipInfo.isMember == 1 && vipInfo.vip > 0) {
                                rl_vip_set.setVisibility(View.VISIBLE);
                            } else {
                                rl_vip_set.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    private void modifyUserSet(UserSetWriteBean status) {
        // The whole write bean is serialised to JSON as the request body. On failure the server
        // message is shown, and the icon keeps its toggled state until the next fetch.
        HttpUtil.doPost("https://api.example/manageApi/centerService/upUserSettings", JsonUtil.getJson(status), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Fetching again, rather than keeping the local toggle, brings mBean,
                            // the shared copy and the icon back in step with the server.
                            getUserSet();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    private void getUserSet() {
        try {
            JsonObject params = new JsonObject();
            params.addProperty("userId", UserCache.userId);
            // This request uses BaseStringCallback, whose failure method also receives an int,
            // unlike the BaseCallback used by the other two requests.
            HttpUtil.doPost("https://api.example/manageApi/centerService/getUserSettings", params.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(String result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UserSetResponse response = HttpUtil.parseData(result, UserSetResponse.class);
                            mBean = response.getData();
                            // The record is also stored in the static MainPresenter.mUserSet, so
                            // code outside this activity can read the same settings.
                            MainPresenter.mUserSet = mBean;
                            int status = mBean.getNotReceiveNotice();
                            // The null check skips the icon when the view is not bound.
                            if (mIvReceive != null) {
                                // Selection mirrors the flag: 0 clears it and any other value sets
                                // it, which matches the flip in modifyStatus.
                                if (status == 0) {
                                    mIvReceive.setSelected(false);
                                } else {
                                    mIvReceive.setSelected(true);
                                }
                            }
                        }
                    });
                }

                @Override
                public void onFailure(int i, final String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(msg);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the default bus, matching the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * @describe :更换语言
     */
    @Subscribe
    public void MainChangeLanguage(MainChangeLanguage event) {
        // EventBus delivers on the posting thread by default, so the recreate call is posted to
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    //设置后设置页面销毁以便更换语言，重新进来
                    recreate();
                } catch (Exception e) {
                    // A failed recreate is only logged, and the screen stays as it is.
                    Logger.e("====>" + e);
                }
            }
        });
    }
}
