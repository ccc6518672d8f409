/*
 * Lets the signed-in user edit their own profile: avatar, up to five background images in a
 * horizontal list, nickname, signature, sex, birthday, area and a recorded voice clip. Simple
 * edits send a small JSON patch through the presenter's userInfoModify. Image and voice edits
 * first upload a file and build the patch in an uploadFileSuccess overload. Every
 * userInfoModifySuccess re-fetches base info, and getBaseUserInfoSuccess rebuilds every label and
 * mBackgroundList, so after each change the screen shows the server's copy. Picker results come
 * back through onActivityResult, keyed by three request codes.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.dialog.CityChoiceDialog;
import com.android.ralrorex.sevenle.dialog.ConfirmDialog;
import com.android.ralrorex.sevenle.dialog.TipDialog;
import com.android.ralrorex.sevenle.event.LocationEvent;
import com.android.ralrorex.sevenle.event.UpdateDyMicEvent;
import com.android.ralrorex.sevenle.event.UpdateUserDataEvent;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.main.MarxWH;
import com.android.ralrorex.sevenle.model.bean.user.HeartVoice;
import com.android.ralrorex.sevenle.module.message.ChatGroupActivity;
import com.android.ralrorex.sevenle.module.mine.contract.UserEditContract;
import com.android.ralrorex.sevenle.module.mine.presenter.UserEditPresenter;
import com.android.ralrorex.sevenle.network.bean.UploadFileBean;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.android.ralrorex.sevenle.network.bean.UserInfoModifyBean;
import com.android.ralrorex.sevenle.network.bean.UserInfoModifyWriteBean;
import com.android.ralrorex.sevenle.network.bean.UserInfoModifyWriteBean2;
import com.android.ralrorex.sevenle.network.bean.UserSexLeft;
import com.android.ralrorex.sevenle.socketmanager.WsManagerGameSocket;
import com.android.ralrorex.sevenle.utils.DateUtil;
import com.android.ralrorex.sevenle.utils.IOUtil;
import com.android.ralrorex.sevenle.utils.LocationUtils;
import com.module.tools.util.PXUtil;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.popup.HeartRecordPopup;
import com.android.ralrorex.sevenle.view.popup.InputPopup;
import com.android.ralrorex.sevenle.view.popup.UserSexPopup;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The presenter reports back through the UserEditContract.View callbacks below (get, modify and
 * upload success or failure, plus showModyDialog). Each of them runs after a request that one of
 * the click handlers or result handlers started.
 */
public class UserEditActivity extends BaseActivity implements UserEditContract.View{

    /**
     * The picker result for this code appends a new background entry; 105 instead replaces the
     * entry at selectItem.
     */
    private static final int PHOTO_VIDEO_REQUEST_CODE = 102;
    private static final int PHOTO_VIDEO_SINGLE_REQUEST_CODE = 105;
    /**
     * Used for the storage-and-camera request made in initData; onRequestPermissionsResult acts
     * only on this code.
     */
    private static final int REQUEST_PERMISSION = 0x01;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.rv_bg)
    RecyclerView mRvBg;
    @BindView(R.id.card_view_head)
    CardView mCardViewHead;
    @BindView(R.id.rl_nickname)
    RelativeLayout mRlNickname;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.rl_sign)
    RelativeLayout mRlSign;
    @BindView(R.id.iv_sex_icon)
    ImageView mIvSexIcon;
    @BindView(R.id.rl_sex)
    RelativeLayout mRlSex;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.rl_birthday)
    RelativeLayout mRlBirthday;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.rl_location)
    RelativeLayout mRlLocation;
    @BindView(R.id.tv_social_status)
    TextView mTvSocialStatus;
    @BindView(R.id.rl_social_status)
    RelativeLayout mRlSocialStatus;

    /**
     * The background list is capped here: the "button" add tile is appended only while fewer than
     * this many entries exist, so a full list shows five images and no tile.
     */
    private static final int MAX_BG_NUM = 5;

    /**
     * Shared by the adapter and the upload code. It holds server URLs (starting with "http") or
     * local file paths from the picker, plus a trailing "button" sentinel that the adapter draws
     * as the add tile.
     */
    private List<String> mBackgroundList = new ArrayList<>();
    private UserEditAdapter mAdapter;
    /**
     * Local path of the cropped avatar. While it is non-null, an upload result with id -1 is
     * treated as the avatar. Every base-info refresh clears it, so later uploads fall to the
     * background branch.
     */
    private String mHeadPath;
    /**
     * Filled from the avatar upload result and sent as iconUrl, thumbIconUrl and iconFileId in the
     * avatar patch.
     */
    private String mHeadUploadUrl;
    private String mHeadUploadLittleUrl;
    private int mHeadUploadId;
    private UserEditPresenter mPresenter;
    /**
     * Starts as the server's sex value and is overwritten by the popup choice before checkSexLeft
     * is called.
     */
    private int mChoiceSex;
    private String mToken, mUserId;
    /**
     * Index 0 is storage and index 1 is camera; each permission check below reads both by index.
     */
    private String[] mPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Adapter position of the background tile the user tapped to replace. It is read when a
     * PHOTO_VIDEO_SINGLE_REQUEST_CODE result arrives.
     */
    private int selectItem = 0;
    /**
     * Created during field initialisation, so it posts to the thread that built the activity; it
     * delays the chosen-area update by 1000 ms.
     */
    private Handler mHandler = new Handler();
    /**
     * Latest server copy of the profile. It prefills the signature and voice popups and supplies
     * the file ids for kept backgrounds when a new background is uploaded; it is null until the
     * first fetch succeeds.
     */
    private UserBaseInfoBean mUserBaseInfoBean;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    /**
     * userInfoModifySuccess reads and clears this flag and, if it was set, posts
     * UpdateDyMicEvent(null, 4). The nickname, avatar and confirmed sex-change paths set it.
     */
    boolean modifyNickName;//修改了昵称、性别或者头像信息
    /**
     * Starts the screen with no extras; everything it shows is loaded from shared preferences and
     * the server.
     */
    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,UserEditActivity.class));
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_user_edit;
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new UserEditPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The token and user id come from shared preferences. The user id string goes into avatar,
        // background and voice patches, while the other patches send UserCache.userId as an
        // integer.
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");
        mCardViewHead.setRadius(PXUtil.dip2px(8));
        mCardViewHead.setCardElevation(0f);
        // The first fetch fills every label and the background list through
        // getBaseUserInfoSuccess; until it returns, the list is empty and shows no tiles.
        if (mPresenter != null) {
            mPresenter.getBaseUserInfo(mToken, mUserId);
        }
        mAdapter = new UserEditAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        mRvBg.setLayoutManager(linearLayoutManager);
        mRvBg.setAdapter(mAdapter);

        // On API 23 and above, both permissions are requested together if either is denied; the
        // answer arrives in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int write = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
            int record = ContextCompat.checkSelfPermission(getActivity(), mPermission[1]);
            if(write==PackageManager.PERMISSION_DENIED||record==PackageManager.PERMISSION_DENIED)
                ActivityCompat.requestPermissions(mActivity, mPermission, REQUEST_PERMISSION);
        }
    }

    /**
     * Single dispatcher for the bound rows. Most branches return early when
     * StringUtils.isNotFastClick reports a repeated tap.
     */
    @OnClick({R.id.iv_back, R.id.rl_birthday, R.id.rl_sign, R.id.rl_location, R.id.rl_sex, R.id.rl_nickname, R.id.iv_head_portrait, R.id.rl_heart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if(StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            case R.id.rl_sex:
                showSexDialog();
                break;
            case R.id.rl_birthday:
                if (StringUtils.isNotFastClick()) {
                    final TimePickerView timePickerView = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // A date later than the current time is dropped with no label change
                            // and no request.
                            if (date.getTime() > System.currentTimeMillis()) {

                                return;
                            }
                            // The label text is also the value sent, formatted yyyy-MM-dd; for
                            // example, 7 March 1995 becomes "1995-03-07".
                            mTvBirthday.setText("" + DateUtil.getStringByFormat(date, "yyyy-MM-dd"));
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("birth", mTvBirthday.getText().toString());
                            // UserCache.userId must parse as an integer, because Integer.valueOf
                            // throws otherwise; the patch carries it as a JSON number.
                            jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
                            if (mPresenter != null) {
                                mPresenter.userInfoModify(jsonObject.toString());
                            }
                        }
                    }).build();
                    if (!timePickerView.isShowing()) {
                        timePickerView.show();
                    }
                }
                break;
            case R.id.rl_location:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                CityChoiceDialog cityChoiceDialog = new CityChoiceDialog(this);
                cityChoiceDialog.setCallback(new CityChoiceDialog.CityChoiceDialogCallback() {
                    @Override
                    public void resetLocation(String area) {
                        showLoading();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                if (!TextUtils.isEmpty(area)) {
                                    mTvLocation.setText(area);
                                    JsonObject jsonObject = new JsonObject();
                                    jsonObject.addProperty("area", area);
                                    jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
                                    if (mPresenter != null)
                                        mPresenter.userInfoModify(jsonObject.toString());
                                    // LocationEvent tells other EventBus subscribers about the new
                                    // area after the patch request is sent.
                                    EventBus.getDefault().post(new LocationEvent(area));
                                }
                            }
                        }, 1000);
                    }

                    @Override
                    public void currentLocation(String location) {
                        if (!TextUtils.isEmpty(location)) {
                            mTvLocation.setText(location);
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("area", location);
                            jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
                            if (mPresenter != null)
                                mPresenter.userInfoModify(jsonObject.toString());
                            EventBus.getDefault().post(new LocationEvent(location));
                        }
                    }
                });
                cityChoiceDialog.show(getString(R.string.user_location));
                break;
            case R.id.rl_sign:
                if (StringUtils.isNotFastClick()) {
                    // The popup is prefilled with the server signature once base info has loaded,
                    // and with nothing before that.
                    InputPopup inputPopup = new InputPopup(getActivity(),
                            R.id.dialog_input, getString(R.string.user_set_sign),
                            getString(R.string.user_set_sign_enter), mUserBaseInfoBean != null ? mUserBaseInfoBean.getSignature() : null,
                            null, null,100);
                    new XPopup.Builder(this)
                            .enableDrag(false)
                            .asCustom(inputPopup)
                            .show();
                    inputPopup.setCallback(new InputPopup.InputPopupCallback() {
                        @Override
                        public void ok(int id, Object value,String sign) {
                            // The label changes before the server answers; the refresh after a
                            // successful modify then overwrites it with the stored value.
                            tv_sign.setText(sign);
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("signature", sign);
                            jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
                            if (mPresenter != null)
                                mPresenter.userInfoModify(jsonObject.toString());
                        }
                        @Override
                        public void cancel(int id, Object value,String text) {

                        }

                    });
                }
                break;
            case R.id.rl_nickname:
                if (StringUtils.isNotFastClick()) {
                    // Unlike the signature popup, the nickname popup always starts empty.
                    InputPopup inputPopup = new InputPopup(getActivity(),
                            R.id.dialog_input, getString(R.string.user_info_nickname_modify),
                            getString(R.string.user_info_nickname_hint), null,
                            null, null,10);
                    new XPopup.Builder(this)
                            .enableDrag(false)
                            .asCustom(inputPopup)
                            .show();
                    inputPopup.setCallback(new InputPopup.InputPopupCallback() {
                        @Override
                        public void ok(int id, Object value, String text) {
                            mTvNickname.setText(text);
                            // Marks the change so that userInfoModifySuccess posts its
                            // UpdateDyMicEvent.
                            modifyNickName = true;
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("nickName", text);
                            jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
                            if (mPresenter != null)
                                mPresenter.userInfoModify(jsonObject.toString());
                        }
                        @Override
                        public void cancel(int id, Object value, String text) {

                        }

                    });
                }
                break;
            case R.id.iv_head_portrait:
                // Both permissions must already be granted. If either is denied, a toast is shown
                // and nothing is opened; no new permission request is made here.
                if(!StringUtils.isNotFastClick()){return;}
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int write = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
                    int record = ContextCompat.checkSelfPermission(getActivity(), mPermission[1]);
                    if(write==PackageManager.PERMISSION_DENIED||record==PackageManager.PERMISSION_DENIED) {
                        showToast(getString(R.string.voice_recorder_permission));
                        return;
                    }
                }
                new XPopup.Builder(mActivity)
                        .asBottomList("",new String[]{getString(R.string.voice_take_photo),getString(R.string.room_bottom_album),getString(R.string.cancel)},
                                 (position, text) -> {
                                    if(position == 0){
                                        Chico.with(getActivity())
                                                .mimeType(MimeType.IMAGE)
                                                .selectMode(SelectMode.MODE_SINGLE).camera(true).crop(true).result(HEAD_SINGLE_REQUEST_CODE)
                                                .launch();
                                    } else if(position == 1) {
                                        Chico.with(getActivity())
                                                .mimeType(MimeType.IMAGE)
                                                .selectMode(SelectMode.MODE_SINGLE).crop(true).result(HEAD_SINGLE_REQUEST_CODE)
                                                .launch();
                                    }
                                }).show();
                break;
            case R.id.rl_heart:
                if(StringUtils.isNotFastClick()){

                    // The popup receives the existing clip URL only when it is non-empty and the
                    // duration only when it is positive; otherwise it gets null and 0.
                    heartRecordPopup=new HeartRecordPopup(getActivity(),R.id.rl_heart,
                            mUserBaseInfoBean!=null&&mUserBaseInfoBean.getHeartVoice()!=null&&!TextUtils.isEmpty(mUserBaseInfoBean.getHeartVoice().fileUrl)?mUserBaseInfoBean.getHeartVoice().fileUrl:null,
                            mUserBaseInfoBean!=null&&mUserBaseInfoBean.getHeartVoice()!=null&&mUserBaseInfoBean.getHeartVoice().duration>0?mUserBaseInfoBean.getHeartVoice().duration:0);
                   new XPopup.Builder(this)
                            .enableDrag(false)
                            .asCustom(heartRecordPopup)
                            .show();
                   heartRecordPopup.setCallback(new HeartRecordPopup.InputPopupCallback(){
                       @Override
                       public void delete(int id, Object value) {
                           showLoading();
                           HeartVoice heartVoice=new HeartVoice("null",0);
                           UserInfoModifyWriteBean2 writeBean2=new UserInfoModifyWriteBean2();
                           writeBean2.userId=mUserId;
                           writeBean2.heartVoice=heartVoice;
                           if(mPresenter!=null)
                           {
                               mPresenter.userInfoModify(JsonUtil.getJson(writeBean2));
                           }
                       }
                       @Override
                       public void uploadHeart(int id, Object value, String url,int duration) {
                           // When value is non-null and its text equals the returned url, the clip
                           // is treated as unchanged and no upload starts.
                           if(value!=null&&url.equals(value.toString())){
                               return;
                           }
                           showLoading();
                           if(mPresenter!=null)
                           {
                               // Width and height are 0 for audio, and the duration travels as a
                               // decimal string, so 12 seconds becomes "12"; the String overload
                               // of uploadFileSuccess parses it back with Integer.parseInt.
                               mPresenter.uploadFile(mToken,0,0,url,"header",duration+"");
                           }

                       }
                   });
                }
            default:
                break;
        }
    }
    /**
     * Kept so that getBaseUserInfoSuccess can refresh the popup if it is still open when new data
     * arrives.
     */
    HeartRecordPopup heartRecordPopup;
    /**
     * The preselected option comes from the label text: only an exact match with the woman label
     * gives 2. Anything else gives 1, including an empty label before the first load.
     */
    private void showSexDialog(){//1 男 2女
        int sex;
        if (mTvSex.getText().toString().trim().equals(getString(R.string.login_set_sex_woman))){
            sex=2;
        }else {
            sex = 1;
        }

        UserSexPopup userSexPopup = new UserSexPopup(mActivity,sex);
        new XPopup.Builder(mActivity)
                .hasShadowBg(true) //是否有阴影背景
                .moveUpToKeyboard(false) //弹窗是否移动到软键盘上面
                .enableDrag(true) //是否允许拖拽
                .asCustom(userSexPopup)
                .show();
        userSexPopup.setListener(new UserSexPopup.onListener(){

            @Override
            public void choiceSex(int choiceSex) {
                // The choice is not applied directly. checkSexLeft asks the presenter how many
                // changes remain, and showModyDialog carries the answer.
                mChoiceSex = choiceSex;
                if(mPresenter != null){
                    mPresenter.checkSexLeft(mChoiceSex);
                }
            }
        });
    }

    /**
     * Runs only when a cropped avatar path exists. The image size is measured with IOUtil and sent
     * along with the "header" upload.
     */
    private void storeHeadIcon(){
        if(mPresenter == null){return;}

        if(!TextUtils.isEmpty(mHeadPath)) {
            showLoading();
            MarxWH marxWH = IOUtil.getImageOutMarx_W_H(mHeadPath);
            if (mPresenter != null) {
                mPresenter.uploadFileHead(mToken, marxWH.width, marxWH.height, mHeadPath, "header");
            }
        }
    }

    /**
     * Uploads at most one entry per call: the first that is neither the sentinel nor an "http"
     * URL. For example, [http…, /sdcard/a.jpg, button] uploads only /sdcard/a.jpg. A list of one
     * entry or fewer returns before any upload.
     */
    private void storeUpload(){
        showLoading();

        if(mBackgroundList.size() <= 1){return;}
        for (int i = 0; i < mBackgroundList.size(); i++) {
            if(mBackgroundList.get(i).equals("button") || mBackgroundList.get(i).startsWith("http")){continue;}
            MarxWH marxWH = IOUtil.getImageOutMarx_W_H(mBackgroundList.get(i));
            if (mPresenter != null) {
                mPresenter.uploadFile(mToken, marxWH.width, marxWH.height, mBackgroundList.get(i), "background",0);
            }
            break;
        }
    }

    /**
     * Persists the list after a deletion. Every entry except the sentinel is sent as a URL only,
     * with no file id, in a UserInfoModifyWriteBean.
     */
    private void sendData(){
        showLoading();
        List<UserInfoModifyWriteBean.BackGroundBean> backGroundBeanList = new ArrayList<>();
        for (int i = 0; i < mBackgroundList.size(); i++) {
            UserInfoModifyWriteBean.BackGroundBean backGroundBean = new UserInfoModifyWriteBean.BackGroundBean();
            if(mBackgroundList.get(i).equals("button")){continue;}
            backGroundBean.setBackgroundUrl(mBackgroundList.get(i));
            backGroundBeanList.add(backGroundBean);
        }

        UserInfoModifyWriteBean userInfoModifyWriteBean = new UserInfoModifyWriteBean();
        userInfoModifyWriteBean.setBackgroundList(backGroundBeanList);
        userInfoModifyWriteBean.setUserId(mUserId);
        if (mPresenter != null) {
            mPresenter.userInfoModify(JsonUtil.getJson(userInfoModifyWriteBean));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, and no state changes.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case HEAD_SINGLE_REQUEST_CODE:{
                    // The picker returns paths under "output"; only the first path is used, and a
                    // missing or empty list stops here.
                    ArrayList<String> picList = data.getStringArrayListExtra("output");
                    if(picList == null || picList.isEmpty()){return;}
                    mHeadPath = picList.get(0);
                    // Setting the flag now means the avatar's modify success posts the
                    // UpdateDyMicEvent.
                    modifyNickName =true;
                    storeHeadIcon();
                }
                break;
                case PHOTO_VIDEO_REQUEST_CODE:{
                    if(mAdapter == null){
                        return;
                    }

                    if (null == data || null == data.getExtras()) {
                        return;
                    }

                    ArrayList<String> filePathList = data.getStringArrayListExtra("output");
                    if(filePathList == null || filePathList.isEmpty()){return;}
                    String filePath = filePathList.get(0);
                    //去掉“+”选项
                    if(mBackgroundList.size() > 0 && mBackgroundList.get(mBackgroundList.size() - 1).equals("button")){
                        mBackgroundList.remove(mBackgroundList.size() - 1);
                    }
                    mBackgroundList.add(filePath);
                    if(mBackgroundList.size() < 5){
                        mBackgroundList.add("button");
                    }

                    // No adapter notify happens here; the new tile appears after the upload, the
                    // modify and the base-info refresh that follows it.
                    storeUpload();
                }
                break;
                case PHOTO_VIDEO_SINGLE_REQUEST_CODE:{
                    if (null == data || null == data.getExtras()) {
                        return;
                    }

                    ArrayList<String> filePathList = data.getStringArrayListExtra("output");
                    if(filePathList == null || filePathList.isEmpty()){return;}
                    String filePath = filePathList.get(0);
                    // Replaces the tapped entry in place, so server URLs at other indexes keep
                    // their positions, which uploadFileSuccess relies on when it looks up file
                    // ids.
                    mBackgroundList.set(selectItem, filePath);
                    mAdapter.notifyDataSetChanged();
                    storeUpload();
                }
            }
        }
    }

    @Override
    public void getBaseUserInfoSuccess(UserBaseInfoBean userBaseInfoBean) {
        // Returns early when view binding has not populated the nickname view.
        if(mTvNickname ==null)return;
        hideLoading();
        mUserBaseInfoBean = userBaseInfoBean;
        ImageLoad.loadImage(mActivity, userBaseInfoBean.getIconUrl(), mIvHeadPortrait);
        mBackgroundList.clear();
        // Clearing the avatar path makes later upload results without a pending avatar go to the
        // background branch.
        mHeadPath = null;
        // The list is rebuilt in server order, and the sentinel is added when fewer than
        // MAX_BG_NUM remain; for example, three server backgrounds give four entries.
        for (int i = 0; i < userBaseInfoBean.getBackgroundList().size(); i++) {
            mBackgroundList.add(userBaseInfoBean.getBackgroundList().get(i).getBackgroundUrl());
        }
        if (mBackgroundList.size() < MAX_BG_NUM) {
            mBackgroundList.add("button");
        }
        if(mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
        mTvNickname.setText(userBaseInfoBean.getNickName());
        mChoiceSex = userBaseInfoBean.getSex();
        // Sex 1 shows the man icon and label; every other value shows the woman icon and label.
        if (mChoiceSex == 1) {
            mIvSexIcon.setBackgroundResource(R.mipmap.ic_sex_man);
            mTvSex.setText(getString(R.string.login_set_sex_man));
        } else{
            mIvSexIcon.setBackgroundResource(R.mipmap.ic_sex_woman);
            mTvSex.setText(getString(R.string.login_set_sex_woman));
        }

        if (!TextUtils.isEmpty(userBaseInfoBean.getSignature())){
            tv_sign.setText(userBaseInfoBean.getSignature());
        }else{
            tv_sign.setText("");
        }


        mTvBirthday.setText(userBaseInfoBean.getBirth());
        mTvLocation.setText(userBaseInfoBean.getArea());
        mTvSocialStatus.setText(""+userBaseInfoBean.getWorth());
        // The play icon and duration appear only when the clip has a non-empty URL and a non-zero
        // duration; a 12-second clip shows the padded text ending in 12''.
        if(userBaseInfoBean.getHeartVoice()!=null&&!TextUtils.isEmpty(userBaseInfoBean.getHeartVoice().fileUrl)&&userBaseInfoBean.getHeartVoice().duration!=0){
            // The play drawable is recoloured white through ChatGroupActivity.getAlphaBitmap
            // before it is shown.
            Bitmap voiceBitmap=ChatGroupActivity.getAlphaBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.msg_voice_play_4),Color.parseColor("#ffffff"));
            ivPlay.setImageBitmap(voiceBitmap);
            tvHeart.setText("             "+userBaseInfoBean.getHeartVoice().duration+"''");
            ivPlay.setVisibility(View.VISIBLE);
        }else{
            tvHeart.setText(getString(R.string.user_recorder_heart));
            ivPlay.setVisibility(View.GONE);
        }
        // An open voice popup is refreshed so it reflects the data just loaded.
        if(heartRecordPopup!=null&&heartRecordPopup.isShow()){
            heartRecordPopup.data=heartRecordPopup;
            heartRecordPopup.refreshUI();
        }
    }

    @Override
    public void getBaseUserInfoFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * Each successful patch re-fetches base info, so every label and the background list are
     * rebuilt from the server.
     */
    @Override
    public void userInfoModifySuccess(UserInfoModifyBean userInfoModifyBean) {
        ToastUtil.show(getString(R.string.user_edit_success));
        hideLoading();
        if(modifySex){
            modifySex=false;
        }
        if (mPresenter != null) {
            mPresenter.getBaseUserInfo(mToken, mUserId);
        }
        // Cache updates and the socket login share one try block; an exception there is printed,
        // and the events below are still posted.
        try {
            UserCache.userInfo.setThumbIconUrl(userInfoModifyBean.getThumbIconUrl());
            UserCache.userInfo.setSex(userInfoModifyBean.getSex());
            UserCache.userInfo.setNickName(userInfoModifyBean.getNickName());
            WsManagerGameSocket.getInstance().ws.login();
        }catch (Exception e){
            e.printStackTrace();
        }
        // The flag is cleared before posting, so one change posts one UpdateDyMicEvent.
        if(modifyNickName){
            modifyNickName =false;
            EventBus.getDefault().post(new UpdateDyMicEvent(null,4));
        }
        EventBus.getDefault().post(new UpdateUserDataEvent());

    }

    @Override
    public void uploadFileSuccess(UploadFileBean uploadFileBean, int id) {
        // An id of -1 with a pending avatar path means an avatar upload, and the patch is sent
        // only when both the full and the thumbnail URLs are non-empty. Any other result is
        // treated as a background upload.
        if(mHeadPath!=null&&id==-1){
            mHeadUploadUrl = uploadFileBean.getPicUrl();
            mHeadUploadLittleUrl = uploadFileBean.getLittlePicUrl();
            mHeadUploadId = uploadFileBean.getId();
            if (!TextUtils.isEmpty(mHeadUploadUrl) && !TextUtils.isEmpty(mHeadUploadLittleUrl)) {
                modifyNickName =true;
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("iconFileId", mHeadUploadId);
                jsonObject.addProperty("iconUrl", mHeadUploadUrl);
                jsonObject.addProperty("thumbIconUrl", mHeadUploadLittleUrl);
                jsonObject.addProperty("userId", mUserId);
                if (mPresenter != null) {
                    mPresenter.userInfoModify(jsonObject.toString());
                }

            }
        }else{
            // Rebuilds the full background list for the patch. An "http" entry takes its URL and
            // file id from the server copy at the same index, and a local path takes the new
            // upload's URL and id. For example, [http1, /local, button] becomes [{http1, id1},
            // {newUrl, newId}].
            if (mBackgroundList.size() > 0) {
                UserInfoModifyWriteBean userInfoModifyWriteBean = new UserInfoModifyWriteBean();
                List<UserInfoModifyWriteBean.BackGroundBean> backGroundBeanList = new ArrayList<>();
                for (int i = 0; i < mBackgroundList.size(); i++) {
                    if (mBackgroundList.get(i).equals("button") || mBackgroundList.get(i).startsWith("http")) {
                        if(!mBackgroundList.get(i).equals("button")){
                            UserInfoModifyWriteBean.BackGroundBean backGroundBean = new UserInfoModifyWriteBean.BackGroundBean();
                            backGroundBean.setBackgroundUrl(mUserBaseInfoBean.getBackgroundList().get(i).getBackgroundUrl());
                            backGroundBean.setBackgroundFileId(mUserBaseInfoBean.getBackgroundList().get(i).getBackgroundFileId());
                            backGroundBeanList.add(backGroundBean);
                        }
                        continue;
                    }
                    UserInfoModifyWriteBean.BackGroundBean backGroundBean = new UserInfoModifyWriteBean.BackGroundBean();
                    backGroundBean.setBackgroundUrl(uploadFileBean.getPicUrl());
                    backGroundBean.setBackgroundFileId(uploadFileBean.getId());
                    backGroundBeanList.add(backGroundBean);
                }

                userInfoModifyWriteBean.setBackgroundList(backGroundBeanList);
                userInfoModifyWriteBean.setUserId(mUserId);
                if (mPresenter != null) {
                    mPresenter.userInfoModify(JsonUtil.getJson(userInfoModifyWriteBean));
                }
            }
        }


    }

    @Override
    public void uploadFileFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * The voice upload counts as successful only when the returned URL ends in ".amr"; otherwise
     * loading is hidden, a failure toast is shown and no patch is sent.
     */
    @Override
    public void uploadFileSuccess(UploadFileBean uploadFileBean, String duration) {
        HeartVoice heartVoice;
        if(uploadFileBean==null||TextUtils.isEmpty(uploadFileBean.getPicUrl())||!uploadFileBean.getPicUrl().endsWith(".amr")){
            hideLoading();
            ToastUtil.show(getString(R.string.user_edit_resource_fail));
            return;
        }
          // The duration string is parsed with Integer.parseInt, which throws
          // NumberFormatException on text that is not a number.
          heartVoice=new HeartVoice(uploadFileBean.getPicUrl(),Integer.parseInt(duration));
          UserInfoModifyWriteBean2 userInfoModifyWriteBean2=new UserInfoModifyWriteBean2();
          userInfoModifyWriteBean2.userId=mUserId;
          userInfoModifyWriteBean2.heartVoice=heartVoice;
          if(mPresenter!=null)
          {
              mPresenter.userInfoModify(JsonUtil.getJson(userInfoModifyWriteBean2));
          }

    }

    /**
     * Set only when the user confirms a sex change; it decides whether a modify failure appears as
     * a TipDialog or as a toast. Both success and failure clear it.
     */
    boolean modifySex=false;
    @Override
    public void userInfoModifyFail(String msg) {
        hideLoading();
        if(modifySex){
            modifySex=false;
            new TipDialog(this)
                    .show(R.id.dialog_user,msg,null,null);
        }else
        ToastUtil.show(msg);
    }

    @Override
    public void showModyDialog(final UserSexLeft userSexLeft, final int choiceSex) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.show(R.id.dialog_auth, getString(R.string.user_edit_sex_times),  getString(R.string.user_edit_left) + userSexLeft.sexIndex + getString(R.string.user_edit_left_ci),
                 getString(userSexLeft.sexIndex == 0 ? R.string.ok : R.string.cancel),  null,  null);
        if(userSexLeft.sexIndex == 0) {
            confirmDialog.ok.setVisibility(View.GONE);
        }
        confirmDialog.setCallback(new ConfirmDialog.ConfirmDialogCallback() {
            @Override
            public void ok(int id, Object object) {
                modifyNickName =true;
                modifySex=true;
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("sex", choiceSex);
                jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
                if (mPresenter != null)
                    mPresenter.userInfoModify(jsonObject.toString());
            }

            @Override
            public void cancel(int id, Object object) {

            }
        });
    }

    @Override
    public void onDestroyActivity() {
        // With the presenter nulled, the mPresenter != null checks in any late callbacks skip
        // their requests.
        mPresenter = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults[0] answers mPermission[0], the storage permission. When it is granted,
        // location is started through LocationUtils; otherwise a location-permission toast is
        // shown.
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0) {
            boolean locationAccept = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (locationAccept) {
                LocationUtils.getInstance(mActivity).showLocation();
            } else {
                showToast(getString(R.string.user_edit_location_permission));
                return;
            }
        }
    }

    /**
     * Draws mBackgroundList as a horizontal strip: a URL or path becomes a thumbnail with a delete
     * button, and the "button" sentinel becomes the add tile.
     */
    class UserEditAdapter extends RecyclerView.Adapter<UserEditAdapter.UserEditViewHolder> {

        @NonNull
        @Override
        public UserEditViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemLayout = LayoutInflater.from(mActivity).inflate(R.layout.item_dynamic_public_picture_video, parent, false);
            return new UserEditViewHolder(itemLayout);
        }

        @Override
        public void onBindViewHolder(@NonNull UserEditViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // The sentinel row shows only the add icon; an image row shows the thumbnail and the
            // delete icon.
            if (mBackgroundList.get(position).equals("button")) {
                holder.mIvButtonIcon.setVisibility(View.VISIBLE);
                holder.mIvPicVideoIcon.setVisibility(View.GONE);
                holder.mIvDelete.setVisibility(View.GONE);
            } else {
                holder.mIvButtonIcon.setVisibility(View.GONE);
                holder.mIvPicVideoIcon.setVisibility(View.VISIBLE);
                holder.mIvDelete.setVisibility(View.VISIBLE);
                ImageLoad.loadImage(mActivity, mBackgroundList.get(position), holder.mIvPicVideoIcon);
            }
            // The video overlay of the shared item layout is hidden for every row.
            holder.mLlVideo.setVisibility(View.GONE);

            holder.mCardView.setRadius(StringUtils.dp2px(8));//设置图片圆角角度
            holder.mCardView.setCardElevation(0f);

            // Removes the entry at the position captured at bind time. When the list drops to four
            // and its last entry is not the sentinel, the add tile is restored; for example,
            // deleting one of five images gives four images plus "button". sendData then persists
            // the change, and the refresh redraws the list.
            holder.mIvDelete.setOnClickListener(view -> {
                mBackgroundList.remove(position);
                if (mBackgroundList.size() == MAX_BG_NUM - 1 && !mBackgroundList.get(mBackgroundList.size() - 1).equals("button")) {
                    mBackgroundList.add("button");
                }
                sendData();
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!StringUtils.isNotFastClick()){return;}
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int write = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
                        int record = ContextCompat.checkSelfPermission(getActivity(), mPermission[1]);
                        if(write==PackageManager.PERMISSION_DENIED||record==PackageManager.PERMISSION_DENIED) {
                            showToast(getString(R.string.voice_recorder_permission));
                            return;
                        }
                    }

                    // The add tile opens a picker whose result is appended (code 102); a tap on an
                    // image opens one whose result replaces that image (code 105).
                    if (mBackgroundList.get(position).equals("button")) {
                        new XPopup.Builder(mActivity)
                                .asBottomList("",new String[]{getString(R.string.voice_take_photo),getString(R.string.room_bottom_album), getString(R.string.cancel)},
                                        (position, text) -> {
                                            // More than five entries shows the maximum-photo toast
                                            // instead of opening a picker.
                                            if(mBackgroundList.size() > 5){
                                                showToast(getString(R.string.user_edit_max_photo) + 5 + getString(R.string.user_edit_max_photo_zhang));
                                                return;
                                            }

                                            if(position == 0){
                                                Chico.with(getActivity())
                                                        .mimeType(MimeType.IMAGE)
                                                        .selectMode(SelectMode.MODE_SINGLE).crop(true).camera(true).result(PHOTO_VIDEO_REQUEST_CODE)
                                                        .launch();
                                            } else if(position == 1) {
                                                Chico.with(getActivity())
                                                        .mimeType(MimeType.IMAGE)
                                                        .selectMode(SelectMode.MODE_SINGLE).crop(true).result(PHOTO_VIDEO_REQUEST_CODE)
                                                        .launch();
                                            }
                                        }).show();

                    } else {

                        // The tapped index is stored before the picker opens, because the picker
                        // result arrives later in onActivityResult.
                        selectItem = position;

                        new XPopup.Builder(mActivity)
                                .asBottomList("",new String[]{getString(R.string.voice_take_photo),getString(R.string.room_bottom_album), getString(R.string.cancel)},
                                        (position, text) -> {
                                            if(position == 0){
                                                Chico.with(getActivity())
                                                        .mimeType(MimeType.IMAGE)
                                                        .selectMode(SelectMode.MODE_SINGLE).crop(true).result(PHOTO_VIDEO_SINGLE_REQUEST_CODE)
                                                        .launch();
                                            } else if(position == 1) {
                                                Chico.with(getActivity())
                                                        .mimeType(MimeType.IMAGE)
                                                        .selectMode(SelectMode.MODE_SINGLE).crop(true).result(PHOTO_VIDEO_SINGLE_REQUEST_CODE)
                                                        .launch();
                                            }
                                        }).show();


                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 when the list is null.
            return null == mBackgroundList ? 0 : mBackgroundList.size();
        }

        class UserEditViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_delete)
            ImageView mIvDelete;
            @BindView(R.id.iv_pic_video_icon)
            ImageView mIvPicVideoIcon;
            @BindView(R.id.iv_button_icon)
            ImageView mIvButtonIcon;
            @BindView(R.id.card_view)
            CardView mCardView;
            @BindView(R.id.ll_video)
            LinearLayout mLlVideo;

            public UserEditViewHolder(@NonNull View itemView) {
                super(itemView);
                // Binds the item views declared below through ButterKnife.
                ButterKnife.bind(this, itemView);
            }
        }
    }
    /**
     * Request code for avatar picks, matched in onActivityResult to start the avatar upload.
     */
    private final static int HEAD_SINGLE_REQUEST_CODE = 108;
    @BindView(R.id.iv_heart_right)
    ImageView ivHeartRight;
    @BindView(R.id.iv_xin)
    ImageView ivXin;
    /**
     * The voice row's text view and play icon (tvHeart and ivPlay) are set only in
     * getBaseUserInfoSuccess, from the clip's URL and duration.
     */
    @BindView(R.id.tv_heart)
    TextView tvHeart;
    @BindView(R.id.tv_sign_label)
    TextView tvSignLabel;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.rl_heart)
    RelativeLayout rlHeart;

}
