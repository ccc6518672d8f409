/*
 * Lets the user look someone up by ID and send them a friend request, and opens the QR popup, the
 * scanner and the recommended list. initData reads the stored login token and user id, wires five
 * click targets to onClick, and asks AddFriendPresenter for the user's own profile.
 * personCenterSuccess keeps that profile for the QR popup. A search calls getStranger. Its answer
 * opens a ScanCodeResultPopup whose listener either opens a friend's profile or builds an
 * AddFriendWriteBean and calls addFriend. Both requests that show the loading indicator hide it
 * again on success and on failure.
 */
package com.android.ralrorex.sevenle.module.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.module.message.contract.AddFriendContract;
import com.android.ralrorex.sevenle.module.message.presenter.AddFriendPresenter;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.network.bean.AddFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.network.bean.StrangerBean;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.popup.QRCodePopup;
import com.android.ralrorex.sevenle.view.popup.ScanCodeResultPopup;

/**
 * 添加好友: looks a user up by ID and sends them a friend request; also shows the current user's
 * QR code and leads to the scanner and the recommended users.
 */
public class AddFriendActivity extends BaseActivity implements AddFriendContract.View {

    private EditText mEtSearch;

    /**
     * Created in initPresenter and set to null in onDestroyActivity. The search and request
     * branches check it for null before using it.
     */
    private AddFriendPresenter mPresenter;
    /**
     * Read in initData from stored preferences and passed with every presenter call.
     */
    private String mToken;
    private String mUserId;
    /** The current user's profile, for the QR code; null until it has loaded. */
    private PersonCenterBean mPersonCenterBean;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AddFriendActivity.class));
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_add_friend;
    }

    @Override
    public void initToolBar() {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.room_friend_add));
    }

    @Override
    public void initPresenter() {
        mPresenter = new AddFriendPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both values come from SharedPreferences under "login_token" and "user_id". If they are
        // missing, the lookups below are made with whatever the utility returns.
        mToken = SharedPreferenceUtils.getInstance(getActivity()).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(getActivity()).getString("user_id");
        mEtSearch = findViewById(R.id.et_search);
        // One method reference serves all five click targets. onClick tells them apart by view id.
        View.OnClickListener listener = this::onClick;
        findViewById(R.id.iv_back).setOnClickListener(listener);
        findViewById(R.id.tv_search).setOnClickListener(listener);
        findViewById(R.id.ll_qr_code).setOnClickListener(listener);
        findViewById(R.id.ll_scan).setOnClickListener(listener);
        findViewById(R.id.ll_commend).setOnClickListener(listener);
        // The current user's profile is requested straight away so the QR popup has data. Until
        // the answer arrives, tapping the QR entry does nothing.
        mPresenter.personCenter(mToken, mUserId);
    }

    public void onClick(View view) {
        // Taps that fail StringUtils.isNotFastClick are dropped before any branch runs.
        if (!StringUtils.isNotFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // An empty ID, or the user's own, sends no lookup.
                String id = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(id)) {
                    showToast(getString(R.string.message_search_id_hint));
                } else if (!id.equals(mUserId) && mPresenter != null) {
                    // Shown before the lookup and hidden again in getStrangerListSuccess or
                    // getStrangerListFail.
                    showLoading();
                    mPresenter.getStranger(mToken, mUserId, id);
                }
                break;
            case R.id.ll_qr_code:
                // mPersonCenterBean stays null if the profile load failed or has not answered yet,
                // so the tap does nothing in those cases.
                if (mPersonCenterBean != null) {
                    new QRCodePopup(this, mPersonCenterBean).showPopupWindow();
                }
                break;
            case R.id.ll_scan:
                ZXingActivity.start(this);
                break;
            case R.id.ll_commend:
                CommendFriendActivity.start(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyActivity() {
        // After this, the search branch and the popup's request branch skip their presenter calls.
        mPresenter = null;
    }

    @Override
    public void personCenterSuccess(PersonCenterBean data) {
        // Stored only so the QR popup can be built from it later.
        mPersonCenterBean = data;
    }

    @Override
    public void personCenterFail(String msg) {
        showToast(msg);
    }

    @Override
    public void addFriendSuccess() {
        hideLoading();
        showToast(getString(R.string.message_add_friend_success));
    }

    @Override
    public void addFriendFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * The user found: a friend opens their profile from the result, anyone else gets a request.
     */
    @Override
    public void getStrangerListSuccess(StrangerBean bean) {
        hideLoading();
        ScanCodeResultPopup resultPopup = new ScanCodeResultPopup(this);
        // Any non-zero getIsFriend counts as already a friend, and only 0 means a stranger. For
        // example, a value of 1 makes the popup's action open the profile.
        resultPopup.setData(bean, bean.getIsFriend() != 0);
        resultPopup.showPopupWindow();
        resultPopup.setListener(isFriend -> {
            // The popup's action goes through the same fast-click check as onClick.
            if (!StringUtils.isNotFastClick()) {
                return;
            }
            if (isFriend) {
                // The found user's numeric id is turned into a string for the profile screen.
                UserInfoActivity.start(this, String.valueOf(bean.getUserId()));
            } else if (mPresenter != null) {
                AddFriendWriteBean addFriendRequest = new AddFriendWriteBean();
                // friendId is the found user's id, made a string by concatenation. userId is the
                // current user's stored id.
                addFriendRequest.setFriendId(bean.getUserId() + "");
                addFriendRequest.setUserId(mUserId);
                addFriendRequest.setType(2);
                // Hidden again by addFriendSuccess or addFriendFail.
                showLoading();
                mPresenter.addFriend(mToken, addFriendRequest);
            }
        });
    }

    @Override
    public void getStrangerListFail(String msg) {
        hideLoading();
        showToast(msg);
    }
}
