/*
 * Scans a QR code with the camera or from a picked album image, decrypts its payload to a user id,
 * and lets the user view or befriend that user. initData reads the token and own user id from
 * shared preferences and adds a CaptureFragment whose callback, analyzeCallback, is reused for
 * album images. A good decode calls personCenter. Its success chains to getStranger unless the id
 * is the user's own, and getStrangerListSuccess shows a ScanCodeResultPopup that opens the profile
 * or sends an add-friend request. mPresenter is cleared on destroy, and each use checks it, so
 * late callbacks start no new request.
 */
package com.android.ralrorex.sevenle.module.message;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.module.message.contract.ZXingContract;
import com.android.ralrorex.sevenle.module.message.presenter.ZXingPresenter;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.network.bean.AddFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.FriendSocialStatusQueryBean;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.network.bean.StrangerBean;
import com.android.ralrorex.sevenle.utils.ImageUtil;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StatusBarUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.popup.AddFriendPopup;
import com.android.ralrorex.sevenle.view.popup.ScanCodeResultPopup;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.json.JSONObject;

public class ZXingActivity extends BaseActivity implements ZXingContract.View {

    /**
     * Request code that ties the album picker launch to its result in onActivityResult.
     */
    public static final int REQUEST_IMAGE = 112;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.iv_album)
    ImageView mIvAlbum;

    /**
     * Login token read once in initData and passed to every presenter request made here.
     */
    private String mToken;
    /**
     * 自己的用户id
     */
    private String mSelfUserId;
    /**
     * Created in initPresenter and set to null in onDestroyActivity; every use below checks for
     * null.
     */
    private ZXingPresenter mPresenter;

    /**
     * Profile from the last personCenter success; the popup's friend branch reads its user id to
     * open the profile page.
     */
    private PersonCenterBean mPersonCenterBean;
    /**
     * Popup from the last stranger lookup; while it is showing, new decode results are dropped so
     * one scan does not stack popups.
     */
    private ScanCodeResultPopup mResultPopup;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ZXingActivity.class));
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_zxing;
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
    }

    @Override
    public void initPresenter() {
        mPresenter = new ZXingPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mSelfUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");

        // The custom camera layout is passed to the fragment as arguments before the transaction
        // adds it to the container.
        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.camera);
        // Decoded camera frames are delivered to analyzeCallback.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, captureFragment).commit();
        mIvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent innerIntent = new Intent();
                // Generic image pick; the chosen image comes back to onActivityResult under
                // REQUEST_IMAGE.
                innerIntent.setAction("android.intent.action.PICK");
                innerIntent.setType("image/*");
                startActivityForResult(innerIntent, REQUEST_IMAGE);
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are filtered so finish runs once.
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            // A picker closed without choosing returns no intent, so nothing is decoded and no
            // message is shown.
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            // The content URI is turned into a file path for CodeUtils; an exception from either
            // step is printed and the scan ends without a toast.
            try {

                // Album path: the decoded text goes through the same decryption as camera scans.
                CodeUtils.analyzeBitmap(ImageUtil.getImageAbsolutePath(this, uri), new CodeUtils.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                        if (mResultPopup != null && mResultPopup.isShowing()) {
                            return;
                        }
                        analyzeCallback.onAnalyzeSuccess(mBitmap, result);
                    }

                    @Override
                    public void onAnalyzeFailed() {
                        // A failed album decode tells the user, unlike a failed camera frame.
                        showToast(getString(R.string.message_zxing_fail));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Live-camera callback, also used for album images. The scanned text is parsed as a JSON response
     * whose data field is decrypted with its signature; the user id is then read from the
     * decrypted JSON. A plain user id in the code is reported as a failed scan.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // Checked before showLoading, so a dropped result leaves no loading indicator behind.
            if (mResultPopup != null && mResultPopup.isShowing()) {
                return;
            }
            if (mPresenter != null) {
                showLoading();
                // Becomes true only once personCenter is sent; from then on the presenter
                // callbacks are left to hide the loading indicator.
                boolean requested = false;

                // If the text yields no response bean, requested stays false and the failure toast
                // follows.
                BaseHttpResponse response = JsonUtil.getBean(result, BaseHttpResponse.class);
                if (response != null) {
                    // A signature of 0 or missing data means the code is not one of ours, so no
                    // lookup is made and the loading indicator shown above is hidden.
                    if (response.signature != 0 && null != response.data) {
                        // A null result from decryption skips the lookup and ends in the failure
                        // toast.
                        String decrypt = AESEncoder.decrypt(response.signature, response.data);
                        if (decrypt != null) {
                            try {
                                JSONObject responseJson = new JSONObject(decrypt);
                                // getInt throws if userId is absent or not numeric; the catch
                                // swallows it and the loading indicator is hidden below.
                                int userId = responseJson.getInt("userId");
                                // Example: decrypted text {"userId":42} requests the profile of
                                // user "42".
                                mPresenter.personCenter(mToken, String.valueOf(userId));
                                requested = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Reached for any failure above: no bean, zero signature, null data, failed
                // decryption or bad JSON.
                if (!requested) {
                    hideLoading();
                    showToast(getString(R.string.message_zxing_fail));
                }
            }

        }

        @Override
        public void onAnalyzeFailed() {
        }
    };

    @Override
    public void onDestroyActivity() {
        // With the presenter gone, the null checks in later callbacks skip any further request.
        mPresenter = null;
    }


    @Override
    public void personCenterSuccess(PersonCenterBean bean, final String userId) {
        mPersonCenterBean = bean;
        // Scanning one's own code stops here: loading is hidden and no popup appears.
        if (mPresenter != null && !mSelfUserId.equals(userId)) {
            mPresenter.getStranger(mToken, mSelfUserId, userId);
        } else {
            hideLoading();
        }
    }

    @Override
    public void personCenterFail(String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    public void getStrangerListSuccess(final StrangerBean bean) {
        hideLoading();
        // An isFriend of 0 shows the stranger variant of the popup; any other value shows the
        // friend variant.
        int isFriend = bean.getIsFriend();
        mResultPopup = new ScanCodeResultPopup(mActivity);
        if (isFriend == 0) {
            mResultPopup.setData(bean, false);
        } else {
            mResultPopup.setData(bean, true);
        }
        mResultPopup.showPopupWindow();
        // The listener is attached after the popup is shown; each tap passes through the
        // fast-click filter.
        mResultPopup.setListener(new ScanCodeResultPopup.onListener() {
            @Override
            public void onClick(boolean isFriend) {
                if (StringUtils.isNotFastClick()) {
                    if (isFriend) {
                        // The profile id comes from the earlier personCenter result, not from the
                        // stranger bean.
                        UserInfoActivity.start(mActivity, String.valueOf(mPersonCenterBean.getUserId()));
                    } else {
                        if (mPresenter != null) {

                            AddFriendWriteBean addFriendRequest = new AddFriendWriteBean();
                            // The stranger's id becomes the friend id and the own id the
                            // requester.
                            addFriendRequest.setFriendId(bean.getUserId() + "");
                            addFriendRequest.setUserId(mSelfUserId);
                            addFriendRequest.setType(2);
                            mPresenter.addFriend(mToken, addFriendRequest);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void getStrangerListFail(String message) {
        hideLoading();
        showToast(message);
    }


    @Override
    public void friendSocialStatusQuerySuccess(FriendSocialStatusQueryBean bean, String friendUserId) {
        // Builds the same add-friend request as the popup's add branch and sends it at once,
        // without asking the user.
        hideLoading();
        if (mPresenter != null) {
            AddFriendWriteBean addFriendRequest = new AddFriendWriteBean();
            addFriendRequest.setFriendId(friendUserId);
            addFriendRequest.setUserId(mSelfUserId);
            addFriendRequest.setType(2);
            mPresenter.addFriend(mToken, addFriendRequest);
        }
    }

    @Override
    public void friendSocialStatusQueryFail(String message, final String friendUserId) {
        hideLoading();
        AddFriendPopup popup = new AddFriendPopup(getActivity(), message);
        popup.showPopupWindow();
        popup.setListener(new AddFriendPopup.onListener() {
            @Override
            public void onConfirm() {
                if (mPresenter != null) {
                    AddFriendWriteBean addFriendRequest = new AddFriendWriteBean();
                    addFriendRequest.setFriendId(friendUserId);
                    addFriendRequest.setUserId(mSelfUserId);
                    addFriendRequest.setType(2);
                    mPresenter.addFriend(mToken, addFriendRequest);
                }
            }
        });
    }

    @Override
    public void addFriendSuccess() {
        hideLoading();
        showToast(getString(R.string.message_add_friend_success));
        // A successful add closes the scanner and returns to the previous screen.
        finish();
    }

    @Override
    public void addFriendFail(String message) {
        // On failure the screen stays open so the user can scan again.
        hideLoading();
        showToast(message);
    }
}
