/*
 * Shows and edits two privacy switches, one backed by the settings' position field and one by
 * friendRecommend, plus two rows that open AddressBookActivity with different flag pairs. initData
 * loads the settings with the stored token and user id, and getUserSetSuccess caches them and sets
 * each switch's selected state. A toggle copies the cached settings with one field flipped,
 * updates the icon at once and sends the write. mSaving then blocks further toggles until the
 * follow-up reload or a failure callback clears it.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.module.mine.contract.PrivacySetContract;
import com.android.ralrorex.sevenle.module.mine.presenter.PrivacySetPresenter;
import com.android.ralrorex.sevenle.module.voice.AddressBookActivity;
import com.android.ralrorex.sevenle.network.bean.UserSetBean;
import com.android.ralrorex.sevenle.network.bean.UserSetWriteBean;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;

public class PrivacySetActivity extends BaseActivity implements PrivacySetContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_location)
    ImageView mIvLocation;
    @BindView(R.id.iv_friend)
    ImageView mIvFriend;
    @BindView(R.id.rl_black)
    RelativeLayout mRlBlack;
    @BindView(R.id.rl_shield)
    RelativeLayout mRlShield;

    private PrivacySetPresenter mPresenter;
    private String mToken;
    private String mUserId;
    /**
     * Latest settings from the server; null until the first load succeeds, and every write is
     * built from it.
     */
    private UserSetBean mUserSetBean;
    /**
     * True from a write request until getUserSetSuccess, getUserSetFail or modifyUserSetFail runs;
     * while it is true, both toggles ignore taps.
     */
    private boolean mSaving;

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity, PrivacySetActivity.class));
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_privacy;
    }

    @Override
    public void initToolBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//实现状态栏图标和文字颜色为暗色
            Window window = mActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new PrivacySetPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");


        // The presenter must already exist here, because it is called without a null check.
        mPresenter.getUserSet(mToken,mUserId);
    }

    @OnClick({R.id.iv_back, R.id.iv_location, R.id.iv_friend, R.id.rl_black, R.id.rl_shield})
    public void onClick(View view) {
        // The fast-click check covers every view handled here, including the back button.
        if (!StringUtils.isNotFastClick()){
            return;
        }
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_location:
                // settings may not have loaded yet, or a write and its reload are still pending
                if(mPresenter != null && mUserSetBean != null && !mSaving){

                    UserSetWriteBean userSetWriteBean = new UserSetWriteBean();
                    userSetWriteBean.setId(mUserSetBean.getId());
                    userSetWriteBean.setUserId(mUserSetBean.getUserId());
                    userSetWriteBean.setNotReceiveNotice(mUserSetBean.getNotReceiveNotice());
                    userSetWriteBean.setChatNotice(mUserSetBean.getChatNotice());
                    // 0 becomes 1 and any non-zero value becomes 0, so 2 turns into 0. Every other
                    // field is copied, so the write changes only position.
                    int positon = mUserSetBean.getPosition() == 0 ? 1 : 0;
                    userSetWriteBean.setPosition(positon);
                    userSetWriteBean.setRoomNotice(mUserSetBean.getRoomNotice());
                    userSetWriteBean.setShock(mUserSetBean.getShock());
                    userSetWriteBean.setSound(mUserSetBean.getSound());
                    userSetWriteBean.setSystemNotice(mUserSetBean.getSystemNotice());
                    userSetWriteBean.setFriendRecommend(mUserSetBean.getFriendRecommend());

                    // The icon flips before the server answers; modifyUserSetFail sets it back
                    // from the cached bean.
                    mIvLocation.setSelected(!mIvLocation.isSelected());

                    mSaving = true;
                    mPresenter.modifyUserSet(mToken, userSetWriteBean);
                }
                break;
            case R.id.iv_friend:
                if(mPresenter != null && mUserSetBean != null && !mSaving){

                    UserSetWriteBean userSetWriteBean = new UserSetWriteBean();
                    userSetWriteBean.setId(mUserSetBean.getId());
                    userSetWriteBean.setUserId(mUserSetBean.getUserId());
                    userSetWriteBean.setNotReceiveNotice(mUserSetBean.getNotReceiveNotice());
                    userSetWriteBean.setChatNotice(mUserSetBean.getChatNotice());
                    userSetWriteBean.setPosition(mUserSetBean.getPosition());
                    userSetWriteBean.setRoomNotice(mUserSetBean.getRoomNotice());
                    userSetWriteBean.setShock(mUserSetBean.getShock());
                    userSetWriteBean.setSound(mUserSetBean.getSound());
                    userSetWriteBean.setSystemNotice(mUserSetBean.getSystemNotice());
                    // Same flip as for position (0 → 1, anything else → 0), and position is copied
                    // unchanged.
                    int friendRecommend = mUserSetBean.getFriendRecommend() == 0 ? 1 : 0;
                    userSetWriteBean.setFriendRecommend(friendRecommend);

                    mIvFriend.setSelected(!mIvFriend.isSelected());

                    mSaving = true;
                    mPresenter.modifyUserSet(mToken, userSetWriteBean);
                }
                break;
            case R.id.rl_black:
                AddressBookActivity.start(mActivity, true, false);
                break;
            case R.id.rl_shield:
                AddressBookActivity.start(mActivity, false, true);
                break;
        }
    }

    @Override
    public void getUserSetSuccess(UserSetBean userSetBean) {
        hideLoading();
        // The flag is cleared before the view check, so a response that arrives after the views
        // are unbound still resets it.
        mSaving = false;
        // Unbinding nulls the views, so a late response returns without touching them or caching
        // the bean.
        if(mIvLocation == null){
            return;
        }

        mUserSetBean = userSetBean;
        int position = userSetBean.getPosition();
        int friendRecommend = userSetBean.getFriendRecommend();

        // Any non-zero value counts as on, so a position of 2 selects the icon just as 1 does.
        if(position == 0){
            mIvLocation.setSelected(false);
        }else{
            mIvLocation.setSelected(true);
        }

        if(friendRecommend == 0){
            mIvFriend.setSelected(false);
        }else{
            mIvFriend.setSelected(true);
        }
    }

    @Override
    public void getUserSetFail(String errorMsg) {
        mSaving = false;
        hideLoading();
        showToast(errorMsg);
    }

    @Override
    public void modifyUserSetSuccess(UserSetBean userSetBean) {
        // mSaving stays true here; only the reload's result or a failure callback clears it.
        hideLoading();

        // Reloads so mUserSetBean matches the server. Until the reload returns, taps are ignored,
        // so no write is built from the older bean.
        mPresenter.getUserSet(mToken,mUserId);
    }

    @Override
    public void modifyUserSetFail(String errorMsg) {
        mSaving = false;
        hideLoading();
        showToast(errorMsg);
        if(mIvLocation != null && mUserSetBean != null){
            // Restores both icons from the last loaded bean, which undoes the flip made in
            // onClick.
            mIvLocation.setSelected(mUserSetBean.getPosition() != 0);
            mIvFriend.setSelected(mUserSetBean.getFriendRecommend() != 0);
        }
    }

    @Override
    public void onDestroyActivity() {
        // The toggles check mPresenter, so they stop sending writes once this runs.
        mPresenter = null;
    }
}
