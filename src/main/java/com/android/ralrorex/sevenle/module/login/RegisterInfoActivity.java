/*
 * Collects a new account's profile after sign-up, submits it through RegisterInfoPresenter, and
 * then opens the main screen. The enter button requires an avatar path, a name and a birthday. It
 * uploads the avatar, and uploadFileSuccess then sends the registration with a user block; the
 * skip button sends the registration without one. Both paths continue in registerInfoSuccess,
 * which saves the token and user id and requests base info, and getBaseUserInfoSuccess stores
 * level and membership, starts MainActivity and finishes. The loading indicator shown at the start
 * stays up until a fail callback or that final success hides it.
 */
package com.android.ralrorex.sevenle.module.login;

import android.Manifest;
import android.app.Activity;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.main.MarxWH;
import com.android.ralrorex.sevenle.module.login.contract.RegisterInfoContract;
import com.android.ralrorex.sevenle.module.login.presenter.RegisterInfoPresenter;
import com.android.ralrorex.sevenle.network.bean.RegisterInfoBean;
import com.android.ralrorex.sevenle.network.bean.RegisterInfoWriteBean;
import com.android.ralrorex.sevenle.network.bean.UploadFileBean;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.android.ralrorex.sevenle.tools.UmengUtils;
import com.android.ralrorex.sevenle.utils.DateUtil;
import com.android.ralrorex.sevenle.utils.IOUtil;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;
import com.android.ralrorex.sevenle.utils.LocationUtils;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.module.tools.util.PermissionUtil;
import com.module.tools.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * @Function:注册资料填写
 */
public class RegisterInfoActivity extends BaseActivity implements RegisterInfoContract.View {

    /**
     * Extra key for the account, which is later sent as the phone field of the registration.
     */
    private static final String KEY_ACCOUNT = "ACCOUNT";
    /**
     * Request code compared in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION = 101;
    /**
     * Request code for the image picker; onActivityResult accepts picker output only under this
     * code.
     */
    private static final int PHOTO_REQUEST_CODE = 102;

    @BindView(R.id.tv_skip)
    TextView mTvSkip;
    @BindView(R.id.iv_head_portrait)
    ImageView mIvHeadProtrait;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.rb_man)
    RadioButton mRbMan;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.view_statue)
    View statueView;
    @BindView(R.id.ll_enter)
    LinearLayout mLlEnter;

    private RegisterInfoPresenter mPresenter;

    /**
     * Both coordinates stay 0.0 when startLocation finds no location, and are then sent as the
     * string "0.0".
     */
    private double mLongitude; // 经度
    private double mLatitude;  // 纬度

    private String mAccount;
    /**
     * Local path of the chosen avatar, set only by loadPath; the enter button refuses to go on
     * while it is empty.
     */
    private String mPath;
    /**
     * Order matters: the avatar click and onRequestPermissionsResult read indexes 0, 1 and 2 as
     * write, read and camera.
     */
    private String[] mPermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * Optional extra; when non-empty it is handed to MainActivity after registration.
     */
    private String jumpData;

    /**
     * Starts the screen with only the account, so jumpData stays null and the main screen later
     * opens without it.
     */
    public static void start(Activity activity, String account) {
        Intent starter = new Intent(activity, RegisterInfoActivity.class);
        starter.putExtra(KEY_ACCOUNT, account);
        activity.startActivity(starter);
    }

    public static void start(Activity activity, String account, String jumpData) {
        Intent starter = new Intent(activity, RegisterInfoActivity.class);
        starter.putExtra(KEY_ACCOUNT, account);
        starter.putExtra("jumpData", jumpData);
        activity.startActivity(starter);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_register_info;
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new RegisterInfoPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both account and jumpData stay null when the intent carries no extras.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mAccount = getIntent().getExtras().getString(KEY_ACCOUNT);
            jumpData = getIntent().getExtras().getString("jumpData");
        }

        // Sizes the placeholder view to the status bar height on KitKat and later, and to zero
        // height before that, so the content below it starts under the status bar.
        if (statueView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                statueView.setLayoutParams(new LinearLayout
                        .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtils.getStatusHeight(this)));
            } else {
                statueView.setLayoutParams(new LinearLayout
                        .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        0));
            }
        }

        mLlEnter.setSelected(true);
        mTvSkip.setSelected(true);

        // The location is read once here, and the stored coordinates are reused by both submit
        // paths.
        startLocation();

        // The result is not used here; the avatar click makes its own permission check before
        // opening the picker.
        PermissionUtil.haveAllPermissions(this, mPermission);
    }

    @OnClick({R.id.ib_back, R.id.tv_birthday, R.id.ll_enter, R.id.iv_head_portrait, R.id.tv_skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_skip:
                // Returns without action whenever StringUtils.isNotFastClick() is false.
                if (!StringUtils.isNotFastClick()) return;
                if (KeyboardUtil.isShowSoftInput(this)) {
                    KeyboardUtil.hideSoftInput(this);
                }

                // 注册之后 上传数据
                RegisterInfoWriteBean registerInfoWrite = new RegisterInfoWriteBean();
                // Skip path: the same fields as uploadFileSuccess but with no user block, so no
                // avatar, name, sex or birthday is sent.
                registerInfoWrite.setRegistType(0);
                registerInfoWrite.setPhone(mAccount);
                registerInfoWrite.setLongitude(String.valueOf(mLongitude));
                registerInfoWrite.setLatitude(String.valueOf(mLatitude));
                registerInfoWrite.setLoginDevice("2");

                if (mPresenter != null) {
                    showLoading();
                    mPresenter.registerInfo(registerInfoWrite);
                }
                break;
            case R.id.ll_enter:
                if (!StringUtils.isNotFastClick()) return;
                String birthday = mTvBirthday.getText().toString().trim();
                String name = mEtName.getText().toString();

                // Checks run in the order avatar, name, birthday, and only the first missing item
                // is reported. The name is not trimmed, so a name made only of spaces passes,
                // while a blank birthday does not.
                if (TextUtils.isEmpty(mPath)) {
                    showToast(getString(R.string.register_head_select));
                    return;
                }

                if (TextUtils.isEmpty(name)) {
                    showToast(getString(R.string.login_set_name_hint));
                    return;
                }

                if (TextUtils.isEmpty(birthday)) {
                    showToast(getString(R.string.register_birthday_select));
                    return;
                }

                if (KeyboardUtil.isShowSoftInput(this)) {
                    KeyboardUtil.hideSoftInput(this);
                }

                if (mPresenter != null) {
                    showLoading();
                    // Sends the image's width and height from IOUtil along with the path; the
                    // registration itself is sent later from uploadFileSuccess.
                    MarxWH marxWH = IOUtil.getImageOutMarx_W_H(mPath);
                    mPresenter.uploadFile(null, marxWH.width, marxWH.height, mPath, "header");
                }

                break;
            case R.id.tv_birthday:
                if (KeyboardUtil.isShowSoftInput(this)) {
                    KeyboardUtil.hideSoftInput(this);
                }

                // A new picker is built on each tap of the birthday field.
                TimePickerView timePickerView = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A future date is dropped and the previous text stays; a chosen date such
                        // as 7 March 1995 is shown as 1995-03-07.
                        if (date.getTime() > System.currentTimeMillis()) return;
                        mTvBirthday.setText("" + DateUtil.getStringByFormat(date, "yyyy-MM-dd"));
                    }
                }).build();

                if (!timePickerView.isShowing()) {
                    timePickerView.show();
                }

                break;
            case R.id.iv_head_portrait:
                // Below Android M no runtime check is made and the picker opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int WritePermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
                    int ReadPermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[1]);
                    int CameraPermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[2]);
                    // Any one denied permission blocks the picker.
                    if (WritePermission == PackageManager.PERMISSION_DENIED || ReadPermission == PackageManager.PERMISSION_DENIED || CameraPermission == PackageManager.PERMISSION_DENIED) {
                        showToast(getString(R.string.room_permission_mic));
                        return;
                    }
                }

                // Bottom list of camera, album and cancel. Positions 0 and 1 open the single-image
                // picker with and without the camera, and cancel at position 2 does nothing. Both
                // picker options return through onActivityResult with PHOTO_REQUEST_CODE.
                new XPopup.Builder(mActivity)
                        .asBottomList("", new String[]{getString(R.string.chico_take_photo),
                                        getString(R.string.room_bottom_album), getString(R.string.cancel)},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        if (position == 0) {
                                            Chico.with(getActivity()).mimeType(MimeType.IMAGE)
                                                    .selectMode(SelectMode.MODE_SINGLE)
                                                    .camera(true)
                                                    .result(PHOTO_REQUEST_CODE).launch();
                                        } else if (position == 1) {
                                            Chico.with(getActivity()).mimeType(MimeType.IMAGE)
                                                    .selectMode(SelectMode.MODE_SINGLE)
                                                    .result(PHOTO_REQUEST_CODE).launch();
                                        }
                                    }
                                }).show();
                break;
            default:
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reads the first three grant results, so it relies on the request having asked for the
        // three entries of mPermission in that order. When all are granted it simply returns with
        // no further action.
        if (requestCode == REQUEST_PERMISSION) {
            // 一个权限没通过清求，就返回 请重新授权
            boolean isOpenW = grantResults[0] == PackageManager.PERMISSION_DENIED;
            boolean isOpenR = grantResults[1] == PackageManager.PERMISSION_DENIED;
            boolean isOpenC = grantResults[2] == PackageManager.PERMISSION_DENIED;
            if (isOpenW || isOpenR || isOpenC) {
                showToast(getString(R.string.room_permission_mic));
                return;
            }

        }
    }

    /**
     * When showLocation returns null the coordinates keep their previous values, which are 0.0 on
     * first use.
     */
    private void startLocation() {
        LocationUtils locationUtils = LocationUtils.getInstance(mActivity);
        Location location = locationUtils.showLocation();
        if (location != null) {
            // 经度
            mLongitude = location.getLongitude();
            // 纬度
            mLatitude = location.getLatitude();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves mPath unchanged.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == PHOTO_REQUEST_CODE) {
                // Only the first path of the output list is used, matching the picker's
                // single-select mode.
                ArrayList<String> images = data.getStringArrayListExtra("output");
                if (null != images && !images.isEmpty()) {
                    loadPath(images.get(0));
                }
            }
        }
    }

    /**
     * Stores the path for the enter button's check and upload, and shows the image as a circular
     * avatar.
     */
    public void loadPath(String url) {
        this.mPath = url;
        ImageLoad.loadImageCircle(getActivity(), url, mIvHeadProtrait);
    }

    @Override
    public void onDestroyActivity() {
        // With the presenter nulled, later callbacks skip their presenter calls, so the chain
        // stops after this point.
        mPresenter = null;
    }

    @Override
    public void registerInfoSuccess(RegisterInfoBean bean) {
        // The token and user id are saved before base info is requested, and the id is stored as a
        // string.
        SharedPreferenceUtils.getInstance(mActivity).put("login_token", bean.getToken());
        SharedPreferenceUtils.getInstance(mActivity).put("user_id", String.valueOf(bean.getUserId()));

        if (mPresenter != null) {
            mPresenter.getBaseUserInfo(bean.getToken(), String.valueOf(bean.getUserId()));
        }
    }

    @Override
    public void registerInfoFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void getBaseUserInfoSuccess(UserBaseInfoBean bean) {
        hideLoading();
        SharedPreferenceUtils.getInstance(mActivity).put("LEVEL", bean.getLevel());
        SharedPreferenceUtils.getInstance(mActivity).put("VIP", bean.getIsMember());

        UmengUtils.registEvent(this, true, bean.getUserId());
        // Null and empty jumpData both open the plain main screen.
        if (TextUtils.isEmpty(jumpData)) {
            MainActivity.start(mActivity);
        } else {
            // 其他首页跳转过来的 回到首页 执行跳转命令
            MainActivity.start(mActivity, jumpData);
        }
        finish();
    }

    @Override
    public void getBaseUserInfoFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void uploadFileSuccess(UploadFileBean uploadFileBean) {
        try {
            // 图片上传成功之后 上传数据
            RegisterInfoWriteBean registerInfoWrite = new RegisterInfoWriteBean();
            registerInfoWrite.setRegistType(0);
            registerInfoWrite.setPhone(mAccount);
            registerInfoWrite.setLongitude(String.valueOf(mLongitude));
            registerInfoWrite.setLatitude(String.valueOf(mLatitude));
            registerInfoWrite.setLoginDevice("2");
            RegisterInfoWriteBean.UserPO userPO = new RegisterInfoWriteBean.UserPO();
            // Sex is 1 when the man button is checked and 2 otherwise, which includes the case
            // where neither button is checked.
            if (mRbMan.isChecked()) {
                userPO.setSex(1);
            } else {
                userPO.setSex(2);
            }
            // The birthday text was checked as non-empty before the upload and is read again here.
            userPO.setBirth(mTvBirthday.getText().toString().trim());
            // Both the full-size and the small picture URL come from the upload result.
            userPO.setIconUrl(uploadFileBean.getPicUrl());
            userPO.setThumbIconUrl(uploadFileBean.getLittlePicUrl());
            String name = mEtName.getText().toString();
            // 截取字符串
            if (name.length() > 10) {
                name = name.substring(0, 10);
            }
            userPO.setNickName(name);
            registerInfoWrite.setUser(userPO);

            if (mPresenter != null) {
                mPresenter.registerInfo(registerInfoWrite);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadFileFail(String msg) {
        hideLoading();
        showToast(msg);
    }
}
