/*
 * Shows the VIP privacy switches as five image toggles and keeps them in step with the server.
 * initData reads the stored login token and user id, takes any VipInfo passed in the intent, asks
 * the server for current member info and attaches the click listeners. A tap on a switch sends
 * only that switch's flipped state. Every successful reply replaces mVipInfo and redraws all
 * switches through setCheckState. Network callbacks move to the main thread before touching views
 * or the loading indicator.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.dialog.TipDialog;
import com.android.ralrorex.sevenle.model.bean.user.VipInfo;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseVipInfo;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;

public class VipSetActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_location_label)
    TextView tvLocationLabel;
    @BindView(R.id.iv_room)
    ImageView ivRoom;
    @BindView(R.id.tv_friend_label)
    TextView tvFriendLabel;
    @BindView(R.id.iv_rank)
    ImageView ivRank;
    @BindView(R.id.tv_friend_label1)
    TextView tvFriendLabel1;
    @BindView(R.id.iv_follow)
    ImageView ivFollow;
    @BindView(R.id.tv_friend_label2)
    TextView tvFriendLabel2;
    @BindView(R.id.iv_chat)
    ImageView ivChat;
    @BindView(R.id.iv_chat_public)
    ImageView iv_chat_public;
    @BindView(R.id.rl_public)
    RelativeLayout rl_public;
    /**
     * Latest member settings snapshot; each successful response replaces it, and setCheckState
     * reads it, so it must be non-null by then.
     */
    private VipInfo mVipInfo;
    private String mToken;
    private String mUserId;

    /**
     * No extras are added here, so getSerializableExtra("vipInfo") in initData yields null for
     * screens opened this way until getVipInfo's response arrives.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VipSetActivity.class));
    }

    @Override
    public void initToolBar() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, and it needs
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS so the window paints the status bar itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //如果, android版本>=6.0
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");
        mVipInfo = (VipInfo) getIntent().getSerializableExtra("vipInfo");
        // The fetch is asynchronous, so the listeners below are live before any data arrives.
        // vipSet reads the views' selected state, not mVipInfo, so an early tap sends the views'
        // current unselected state.
        getVipInfo();
        ivRoom.setOnClickListener(this);
        ivFollow.setOnClickListener(this);
        ivChat.setOnClickListener(this);
        ivRank.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        iv_chat_public.setOnClickListener(this);
        // Strictly above 8: a VIP level of 9 shows the gift-tip row, while 8 or below hides it.
        // UserCache.userInfo must already be set.
        if (UserCache.userInfo.getVip() > 8){
            rl_public.setVisibility(View.VISIBLE);
        }else{
            rl_public.setVisibility(View.GONE);
        }
    }

    /**
     * A field equal to 1 selects its switch; 0 or any other value leaves it unselected.
     */
    private void setCheckState(){
        ivRoom.setSelected(mVipInfo.hideShow == 1);
        ivFollow.setSelected(mVipInfo.forbidFollow == 1);
        ivChat.setSelected(mVipInfo.shieldWhisper == 1);
        ivRank.setSelected(mVipInfo.rankingShow == 1);
        ivRank.setSelected(mVipInfo.rankingShow == 1);
        iv_chat_public.setSelected(mVipInfo.giftTips == 1);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_vip_set;
    }

    @Override
    public void onDestroyActivity() {

    }

    @Override
    public void onClick(View v) {
        // Each switch id maps to a type code 1 to 5, which vipSet turns into one JSON field. Only
        // the back button is debounced.
        switch (v.getId()) {
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()){
                    finish();
                }
                break;
            case R.id.iv_room:
                vipSet(1);
                break;
            case R.id.iv_rank:
                vipSet(2);
                break;
            case R.id.iv_follow:
                vipSet(3);
                break;
            case R.id.iv_chat:
                vipSet(4);
                break;
            case R.id.iv_chat_public:
                vipSet(5);
                break;
        }

    }

    // Sends the inverted state of the tapped switch
    private void vipSet(int type){
        // The loading indicator stays up until one of the callbacks below calls hideLoading.
        showLoading();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        // Example: with ivRank selected, type 2 sends {"userId": ..., "rankingShow": 0}. A type
        // outside 1 to 5 sends only userId.
        if (type == 1){
            jsonObject.addProperty("hideShow",!ivRoom.isSelected()? 1:0);
        }else if (type == 2){
            jsonObject.addProperty("rankingShow",!ivRank.isSelected()?1:0);
        }else if (type == 3){
            jsonObject.addProperty("forbidFollow",!ivFollow.isSelected()?1:0);
        }else if (type == 4){
            jsonObject.addProperty("shieldWhisper",!ivChat.isSelected()?1:0);
        }else if (type == 5){
            jsonObject.addProperty("giftTips",!iv_chat_public.isSelected()?1:0);
        }

        HttpUtil.doPost("https://api.service.example/userApi/member/update/switch", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // runOnUiThread puts the view and dialog work on the main thread whichever thread
                // delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        HttpResponseVipInfo info = HttpUtil.parseData(result, HttpResponseVipInfo.class);
                        // The switch is never flipped locally. Its new state comes from the
                        // server's reply, so a rejected change simply redraws the old value.
                        mVipInfo = info.getDataBean();
                        setCheckState();
                        // A non-empty msgTips from the server is shown in a dialog after the
                        // switches are redrawn.
                        if (!TextUtils.isEmpty(mVipInfo.msgTips)){
                            TipDialog dialog = new TipDialog(VipSetActivity.this);
                            dialog.show(R.id.dialog_user,mVipInfo.msgTips,null,null);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // On failure mVipInfo and the switches are left as they were, and only the
                        // server message is shown.
                        ToastUtil.show(message);
                    }
                });
            }
        });

    }


    /**
     * Posts just the user id to the info endpoint. On success it replaces mVipInfo and redraws the
     * switches, with no tip dialog.
     */
    private void getVipInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.service.example/userApi/member/info", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        HttpResponseVipInfo info = HttpUtil.parseData(result, HttpResponseVipInfo.class);
                        mVipInfo = info.getDataBean();
                        setCheckState();

                    }
                });
            }

            @Override
            public void onFailure(String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }
}
