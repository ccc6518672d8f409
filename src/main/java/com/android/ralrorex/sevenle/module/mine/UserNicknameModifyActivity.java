/*
 * Reads the login token and own user id from shared preferences and the other user's id from the
 * intent. initData then asks the presenter for that user's data. The presenter answers through
 * getStrangerListSuccess, which prefills the field. Saving sends a ModifyNicknameWriteBean through
 * the presenter, which reports back through modifyNicknameSuccess or modifyNicknameFail. The
 * loading indicator shown in save is hidden in either callback.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.module.mine.contract.UserNicknameModifyContract;
import com.android.ralrorex.sevenle.module.mine.presenter.UserNicknameModifyPresenter;
import com.android.ralrorex.sevenle.network.bean.ModifyNicknameWriteBean;
import com.android.ralrorex.sevenle.network.bean.StrangerBean;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;

/**
 * Edits the remark shown for another user. It opens with the current remark (or the nickname) of
 * that user, refuses an empty one, and returns the saved text to the caller under "nickname" with
 * RESULT_OK.
 */
public class UserNicknameModifyActivity extends BaseActivity implements UserNicknameModifyContract.View {

    /**
     * Intent extra key written by start and read in initData. The same string is also the
     * shared-preference key for the caller's own id, but the two values come from different
     * places.
     */
    private static final String KEY_USER_ID = "user_id";

    private EditText mEtNickname;
    private UserNicknameModifyPresenter mPresenter;
    private String mToken;
    private String mUserId;
    private String mFriendId;

    /**
     * isFriend: the user is a friend of the caller; the remark belongs to the friendship.
     */
    public static void start(Activity activity, String userId, boolean isFriend, int requestCode) {
        // Only the user id goes into the intent. The caller's onActivityResult receives
        // requestCode.
        Intent intent = new Intent(activity, UserNicknameModifyActivity.class);
        intent.putExtra(KEY_USER_ID, userId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_user_nickname_modify;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initPresenter() {
        // initData calls mPresenter.getStranger without a null check, so this method must run
        // before initData.
        mPresenter = new UserNicknameModifyPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");
        // The other user's id is read from the intent extra written in start; it becomes friendId
        // when saving.
        mFriendId = getIntent().getStringExtra(KEY_USER_ID);
        mEtNickname = findViewById(R.id.et_nickname);
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            // The back button ignores taps that StringUtils.isNotFastClick reports as too rapid.
            if (StringUtils.isNotFastClick()) {
                finish();
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
        // The prefill request; its result arrives in getStrangerListSuccess.
        mPresenter.getStranger(mToken, mUserId, mFriendId);
    }

    private void save() {
        // Trimming makes whitespace-only input count as empty. For example, "  " becomes "" and
        // only triggers the hint toast.
        String remark = mEtNickname.getText().toString().trim();
        if (TextUtils.isEmpty(remark)) {
            showToast(getString(R.string.user_info_nickname_hint));
            return;
        }
        // mPresenter is null after onDestroyActivity, so a late tap sends nothing.
        if (mPresenter != null) {
            ModifyNicknameWriteBean bean = new ModifyNicknameWriteBean();
            // Both ids must be decimal integer strings. Integer.parseInt throws
            // NumberFormatException otherwise, including for null.
            bean.setUserId(Integer.parseInt(mUserId));
            bean.setFriendId(Integer.parseInt(mFriendId));
            bean.setRemark(remark);
            showLoading();
            mPresenter.modifyNickname(mToken, bean);
        }
    }

    @Override
    public void getStrangerListSuccess(StrangerBean data) {
        if (data == null) {
            return;
        }
        // An empty or null remark falls back to the nickname. For example, remark "" with nickname
        // "Sam" shows "Sam".
        mEtNickname.setText(TextUtils.isEmpty(data.getRemark()) ? data.getNickName() : data.getRemark());
        // Places the caret at the end of the prefilled text.
        mEtNickname.setSelection(mEtNickname.getText().length());
    }

    @Override
    public void getStrangerListFail(String msg) {

    }

    @Override
    public void modifyNicknameSuccess() {
        hideLoading();
        Intent intent = new Intent();
        // The returned text is read again from the field and trimmed the same way as in save.
        intent.putExtra("nickname", mEtNickname.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void modifyNicknameFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onDestroyActivity() {
        // Dropping the presenter turns later save calls into no-ops through the null check in
        // save.
        mPresenter = null;
    }
}
