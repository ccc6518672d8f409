/*
 * Edits the settings of the current room: name, cover, background, password, hidden flag, notice
 * and theme. The form is filled from the room info that NewRoomManager holds, and that info is
 * also the baseline writeData compares against. Picking a cover only stores a local path. On
 * finish, the name and notice lengths are checked, a picked cover is uploaded first, and
 * uploadFileSuccess then calls writeData, which builds the JSON body for the presenter's roomSet.
 * Picker, background-list and permission results arrive through onActivityResult and
 * onRequestPermissionsResult. The screen closes on resume when the manager reports neither a live
 * room nor a room id.
 */
package com.android.ralrorex.sevenle.module.room;

import android.Manifest;
import android.app.Activity;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.custom_view.RoomBgView;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.dialog.NoticeInputDialog;
import com.android.ralrorex.sevenle.model.bean.room.RoomBg;
import com.android.ralrorex.sevenle.module.room.adapter.ThemeAdapter;
import com.android.ralrorex.sevenle.module.room.presenter.RoomSetPresenter;
import com.android.ralrorex.sevenle.module.room.view.IViewRoomSet;
import com.android.ralrorex.sevenle.network.bean.RoomInfoBean;
import com.android.ralrorex.sevenle.network.bean.RoomThemeBean;
import com.android.ralrorex.sevenle.network.bean.UploadFileBean;
import com.android.ralrorex.sevenle.tool.room.UserRoleUtil;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.module.tools.util.Logger;
import com.module.tools.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RoomSetActivity extends BaseNewActivity<RoomSetPresenter> implements IViewRoomSet {
    private static final String TAG = "RoomSetActivity";

    /**
     * Intent extra carrying the room id; read in doInitViews and sent as roomId in writeData.
     */
    public static final String KEY_ROOM_ID = "room_id";

    /**
     * Request code checked in onRequestPermissionsResult for the storage and camera request made
     * from the cover click.
     */
    private static final int REQUEST_PERMISSION = 0x01;

    /**
     * The album and camera codes are handled identically in onActivityResult; either one stores
     * the picked path as the new cover.
     */
    private static final int COVER_ALBUM_REQUEST_CODE = 0x65;
    private static final int COVER_PHOTO_VIDEO_REQUEST_CODE = 0x66;

    /**
     * Request code for RoomBgListActivity, whose result carries the chosen RoomBg under
     * "selectBg".
     */
    private static final int BACKGROUND_REQUEST_CODE = 0x69;

    /**
     * Order matters: index 0 (storage) and index 1 (camera) are read by position, both in the
     * cover permission check and in grantResults.
     */
    private String[] mPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @BindView(R.id.et_room_name)
    EditText mEtRoomName;

    @BindView(R.id.rl_set_black_list)
    RelativeLayout mRlSetBlackList;

    @BindView(R.id.rl_set_manager)
    RelativeLayout mRlSetManager;

    @BindView(R.id.rv_theme)
    RecyclerView mRvTheme;

    @BindView(R.id.id_cover)
    ImageView mIvCover;

    @BindView(R.id.id_background)
    RoomBgView mIvBackground;
    @BindView(R.id.iv_open)
    ImageView mIvOpen;
    @BindView(R.id.et_room_password)
    EditText mEtRoomPassword;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;

    @BindView(R.id.card_view_cover)
    CardView mCardViewCover;
    @BindView(R.id.card_view_background)
    CardView mCardViewBackground;

    private ThemeAdapter mThemeAdapter;
    /**
     * Shared with ThemeAdapter; updateRoomTheme refills this same list in place so the adapter
     * sees the new items after notifyDataSetChanged.
     */
    private List<RoomThemeBean.DataBean> mRoomTheme = new ArrayList<>();

    /**
     * Local file of a newly picked cover; while non-null, finish uploads it before saving instead
     * of calling writeData directly.
     */
    private String mCoverPath;

    /**
     * Remote cover URL sent as coverUrl; seeded from the room info and replaced by the upload
     * result with type 1.
     */
    private String mCoverUrl;
    private String mBackgroundUrl;
    private String mBackgroundName;

    /**
     * Pending notice title and text, seeded from the room info and replaced by the notice dialog;
     * they reach the server only when finish is tapped.
     */
    String inputNoticeTitle;
    String inputNoticeInfo;

    /**
     * URL of the background currently shown; passed to the background list as the current choice
     * and used to ignore picking the same one again.
     */
    String bgUrl;

    private String mRoomId;
    private String mUserId;
    @BindView(R.id.iv_hide)
    ImageView iv_hide;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RoomSetActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Launches for result with the caller's request code and passes the room id as the KEY_ROOM_ID
     * extra.
     */
    public static void start(Activity activity,String roomId,int code){
        Intent intent = new Intent(activity, RoomSetActivity.class);
        intent.putExtra(KEY_ROOM_ID,roomId);
        activity.startActivityForResult(intent,code);
    }

    NoticeInputDialog mNoticeInputDialog;
    /**
     * Baseline set by refreshUI, possibly null; also gives the theme selection when themes arrive
     * later.
     */
    RoomInfoBean mRoomInfoBean;
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @OnClick({R.id.iv_back, R.id.id_cover, R.id.iv_open,R.id.tv_finish,R.id.rl_set_manager,R.id.rl_set_black_list,R.id.rl_active,R.id.id_background,R.id.iv_hide})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            }
            case R.id.id_cover: {
                // Runtime permissions apply from Android M; on older versions the picker opens
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permission1 = ContextCompat.checkSelfPermission(this, mPermission[0]);
                    int permission2 = ContextCompat.checkSelfPermission(this, mPermission[1]);
                    // Both storage and camera must be granted; otherwise they are requested and no
                    // picker is shown, so the cover has to be tapped again after granting.
                    if (permission1 != PackageManager.PERMISSION_DENIED && permission2 != PackageManager.PERMISSION_DENIED) {
                        photoChoice(COVER_ALBUM_REQUEST_CODE, COVER_PHOTO_VIDEO_REQUEST_CODE);
                    } else {
                        ActivityCompat.requestPermissions(mActivity, mPermission, REQUEST_PERMISSION);
                    }
                }else {
                    photoChoice(COVER_ALBUM_REQUEST_CODE, COVER_PHOTO_VIDEO_REQUEST_CODE);
                }
                break;
            }
            case R.id.id_background:
                RoomBgListActivity.startForResult(this,bgUrl,BACKGROUND_REQUEST_CODE);
                break;
            case R.id.tv_finish:
                // The name must be 1 to 12 characters after trimming; for example "  abc  " passes
                // as "abc", while 13 visible characters are rejected.
                String trim = mEtRoomName.getText().toString().trim();

                if (TextUtils.isEmpty(trim)){
                    ToastUtil.show(getString(R.string.room_set_room_name));
                    return;
                }else if (trim.length() > 12){
                    ToastUtil.show(getString(R.string.room_set_room_name_12));
                    return;
                }

                // Null notice values mean none was loaded or entered, and they skip both length
                // checks.
                if (inputNoticeTitle!= null && inputNoticeTitle.length() > 15){
                    ToastUtil.show(getString(R.string.room_set_room_title_20));
                    return;
                }

                if (inputNoticeInfo != null && inputNoticeInfo.length() > 1500){
                    ToastUtil.show(getString(R.string.room_set_room_notice_limit));
                    return;
                }
                // Progress shown here is hidden by writeData on a bad password, and also by
                // uploadFileSuccess and refreshUI.
                if (getPresenter() != null){
                    showProgress();
                    // A picked cover is uploaded first with type 1; uploadFileSuccess stores the
                    // returned URL as the cover and then calls writeData. Without a new cover, the
                    // existing mCoverUrl is sent.
                    if (mCoverPath != null){
                        getPresenter().uploadFile(mCoverPath, "room",1);
                    }else {
                        writeData(trim);
                    }

                }

                break;

            case R.id.iv_open: {
                // Only a master, manager or system role can toggle the lock; its selected state
                // shows or hides the password field, and writeData reads that visibility.
                if (UserRoleUtil.isMasterOrManager()||UserRoleUtil.isSystem()) {
                    mIvOpen.setSelected(!mIvOpen.isSelected());
                    if (mIvOpen.isSelected()) {
                        mEtRoomPassword.setVisibility(View.VISIBLE);
                    } else {
                        mEtRoomPassword.setVisibility(View.GONE);
                    }
                }
                break;

            }
            case R.id.iv_hide:
                if (UserRoleUtil.isMasterOrManager()||UserRoleUtil.isSystem()) {
                    // Turning hiding on requires confirming a dialog, while turning it off applies
                    // at once; either way the flag is only sent on finish.
                    if(!iv_hide.isSelected()) {
                        ConfirmNoTitleDialog confirmNoTitleDialog = new ConfirmNoTitleDialog(mActivity);
                        confirmNoTitleDialog.show(R.id.iv_hide, getString(R.string.room_set_hide_intro), null, null, null);
                        confirmNoTitleDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                            @Override
                            public void ok(int dialogId, Object value) {
                                iv_hide.setSelected(!iv_hide.isSelected());
                            }

                            @Override
                            public void cancel(int dialogId, Object value) {

                            }
                        });
                    }else{
                        iv_hide.setSelected(!iv_hide.isSelected());
                    }
                }
                break;

            case  R.id.rl_active:
                if (StringUtils.isNotFastClick()){
                    // Opens the notice editor with the pending values, so earlier unsaved edits
                    // reappear.
                    showNoticeInputDialog(R.id.dialog_notice,inputNoticeTitle,inputNoticeInfo);
                }
                break;

            case R.id.rl_set_black_list:
                if (StringUtils.isNotFastClick()){
                    RoomBlackActivity.start(mActivity,mRoomId);
                }
                break;

            case R.id.rl_set_manager:
                if (StringUtils.isNotFastClick()){
                    RoomManagerActivity.start(mActivity,mRoomId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The dialog and its callback are created once and reused. ok stores the entered title and
     * text, and cancel keeps the previous values.
     */
    private void showNoticeInputDialog(int dialog_notice, String title, String info) {
        if (mNoticeInputDialog == null){
            mNoticeInputDialog = new NoticeInputDialog(this);
            mNoticeInputDialog.setCallback(new NoticeInputDialog.NoticeInputDialogCallback() {
                @Override
                public void ok(int dialogId, String title, String info) {
                    inputNoticeTitle = title;
                    inputNoticeInfo = info;
                }

                @Override
                public void cancel(int dialogId) {

                }
            });
        }

        mNoticeInputDialog.show(dialog_notice,title,info);
    }

    /**
     * Sends only the name, notice, notice text, hidden flag and theme when they differ from
     * mRoomInfoBean. The cover URL, background name and password are always sent. When
     * mRoomInfoBean is null, every field is sent.
     */
    private void writeData(String trim){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId",mUserId);

        if(!TextUtils.isEmpty(mBackgroundUrl)){
            jsonObject.addProperty("backgroundUrl", mBackgroundUrl);
        }
        jsonObject.addProperty("backgroundName",mBackgroundName);
        jsonObject.addProperty("coverUrl", mCoverUrl);

        // The field's visibility, set by the lock toggle or refreshUI, decides whether a password
        // is required; when it is hidden, an empty password is sent.
        if (mEtRoomPassword.getVisibility() == View.VISIBLE){
            String pwd = mEtRoomPassword.getText().toString();
            if (TextUtils.isEmpty(pwd)){
                // hideProgress undoes the showProgress from the finish click, because no request
                // follows this return.
                hideProgress();
                ToastUtil.show(getString(R.string.room_set_pwd));
                return;
            }else if (pwd.length() != 6){
                hideProgress();
                ToastUtil.show(getString(R.string.room_set_pwd_six));
                return;
            }

            jsonObject.addProperty("password",pwd);
        }else {
            jsonObject.addProperty("password","");
        }

        // For example, if the room is named "Room A" and the field still says "Room A", no name
        // property is sent.
        if (mRoomInfoBean == null || !trim.equals(mRoomInfoBean.getName())){
            jsonObject.addProperty("name",trim);
        }


        if (inputNoticeTitle!= null&&(mRoomInfoBean == null || mRoomInfoBean.getNotice() == null ||!mRoomInfoBean.getNotice().equals(inputNoticeTitle))){
            jsonObject.addProperty("notice",inputNoticeTitle);
        }

        if (inputNoticeInfo != null && (mRoomInfoBean == null || mRoomInfoBean.getNoticeContent() == null || !mRoomInfoBean.getNoticeContent().equals(inputNoticeInfo))){
            jsonObject.addProperty("noticeContent",inputNoticeInfo);
        }

        if(mRoomInfoBean == null || mRoomInfoBean.isHide()!=iv_hide.isSelected()){
            jsonObject.addProperty("isHide",iv_hide.isSelected());
        }
        // mThemeId is the adapter's current theme, seeded from the room's roomType by refreshUI or
        // updateRoomTheme.
        if(mRoomInfoBean == null || mRoomInfoBean.getRoomType()!=mThemeAdapter.mThemeId){
            jsonObject.addProperty("roomType",mThemeAdapter.mThemeId);
        }
        jsonObject.addProperty("isPush", 1);
        jsonObject.addProperty("roomId",mRoomId);
        getPresenter().roomSet(jsonObject.toString());
    }

    private void photoChoice(int photoRequestCode, int takePhotoRequestCode){
        // Bottom sheet positions: 0 takes a photo, 1 opens the album, and 2 (cancel) matches no
        // branch, so nothing happens.
        new XPopup.Builder(mActivity).asBottomList("", new String[]{getString(R.string.chico_take_photo), getString(R.string.room_bottom_album), getString(R.string.cancel)}, new OnSelectListener() {
            @Override
            public void onSelect(int pos, String text) {
                if (pos == 0){
                    // Both modes pick a single image with cropping; the camera path also enables
                    // the camera and reports with the take-photo code.
                    Chico.with(mActivity)
                            .mimeType(MimeType.IMAGE)
                            .selectMode(SelectMode.MODE_SINGLE)
                            .camera(true)
                            .crop(true)
                            .result(takePhotoRequestCode)
                            .launch();
                }else if (pos == 1){
                    Chico.with(mActivity)
                            .mimeType(MimeType.IMAGE)
                            .selectMode(SelectMode.MODE_SINGLE)
                            .crop(true)
                            .result(photoRequestCode)
                            .launch();
                }
            }
        }).show();

    }

    @Override
    public void doSetContentView() {
        // Binding must follow setContentView so the annotated views exist; mActivity is set here
        // for later callbacks and dialogs.
        setContentView(R.layout.activity_room_set);
        ButterKnife.bind(this);
        mActivity = this;
    }

    @Override
    public void doInitViews() {
        // Without the extra, as after start(Activity), mRoomId stays null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mRoomId = getIntent().getExtras().getString(KEY_ROOM_ID);
        }
        mTvFinish.setVisibility(View.VISIBLE);

        mRlSetBlackList.setVisibility(View.VISIBLE);
        mRlSetManager.setVisibility(View.VISIBLE);

        mCardViewCover.setRadius(10);
        mCardViewCover.setCardElevation(0);

        mCardViewBackground.setRadius(10);
        mCardViewBackground.setCardElevation(0);

        // The user id stored under "user_id" is sent as userId in every writeData body.
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");

        // 初始化主题
        mThemeAdapter = new ThemeAdapter(this, mRoomTheme);
        // Themes scroll horizontally; the list starts empty until updateRoomTheme fills it.
        mRvTheme.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mRvTheme.setAdapter(mThemeAdapter);

        // Fills the form from the room info NewRoomManager currently holds.
        RoomInfoBean currentRoomInfo = NewRoomManager.getInstance().getCurrentRoomInfo();
        refreshUI(currentRoomInfo);
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new RoomSetPresenter(this, this));
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e(TAG+"onActivityResult");
        // Cancelled pickers change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case COVER_ALBUM_REQUEST_CODE:
                case COVER_PHOTO_VIDEO_REQUEST_CODE:
                    // The picker returns paths under "output"; only the first is used. It is shown
                    // from the local file as a preview until the upload on finish.
                    ArrayList<String> coverPath = data.getStringArrayListExtra("output");
                    if (coverPath != null && coverPath.size() > 0) {
                        mCoverPath = coverPath.get(0);
                        Glide.with(mActivity).load(new File(mCoverPath)).into(mIvCover);
                    }
                    break;

                case BACKGROUND_REQUEST_CODE://背景


                    RoomBg bg = (RoomBg)data.getSerializableExtra("selectBg");
                    // Picking the background already shown changes nothing; a new one updates the
                    // preview, bgUrl, and the URL and name that writeData sends.
                    if (bg != null&&!bg.picUrl.equals(bgUrl)){
                        mIvBackground.setViewData(bg.picUrl);
                        mBackgroundUrl = bg.picUrl;
                        mBackgroundName = bg.name;
                        bgUrl = bg.picUrl;

                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Requires at least two results, matching the two requested permissions. A denial only
        // shows a toast, and a grant does not reopen the picker.
        if (requestCode == REQUEST_PERMISSION && grantResults.length >= 2) {
            boolean permission1 = grantResults[0] == PackageManager.PERMISSION_DENIED;
            boolean permission2 = grantResults[1] == PackageManager.PERMISSION_DENIED;
            if (permission1 || permission2) {
                ToastUtil.show(getString(R.string.room_permission_mic));
            }
        }
    }

    @Override
    public void updateRoomTheme(List<RoomThemeBean.DataBean> data) {
        // A null or empty list keeps the current themes. The room's theme is selected only when
        // mRoomInfoBean is set; refreshUI selects it otherwise.
        if (data != null && data.size() > 0){
            mRoomTheme.clear();
            mRoomTheme.addAll(data);
            if (mThemeAdapter != null){

                if (mRoomInfoBean != null) {
                    mThemeAdapter.mThemeId = mRoomInfoBean.getRoomType();
                }

                mThemeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void refreshUI(RoomInfoBean roomInfoBean) {
        // Progress is hidden first, so this also happens on the null return below.
        hideProgress();
        this.mRoomInfoBean = roomInfoBean;
        // On null, the stored baseline becomes null and the form keeps whatever it already shows.
        if (this.mRoomInfoBean == null || roomInfoBean == null){
            return;
        }
        inputNoticeTitle = mRoomInfoBean.getNotice();
        inputNoticeInfo = mRoomInfoBean.getNoticeContent();
        mEtRoomName.setText(roomInfoBean.getName());
        mCoverUrl = roomInfoBean.getCoverUrl();
        mBackgroundUrl = roomInfoBean.getBackgroundUrl();
        if (!TextUtils.isEmpty(roomInfoBean.getCoverUrl())) {
            Glide.with(mActivity).load(roomInfoBean.getCoverUrl()).into(mIvCover);
        }

        // When the room has no background, the view is cleared with null but bgUrl keeps any
        // earlier value.
        if (!TextUtils.isEmpty(roomInfoBean.getBackgroundUrl())) {
            bgUrl =  roomInfoBean.getBackgroundUrl();
            mIvBackground.setViewData( bgUrl);

        }else {
            mIvBackground.setViewData(null);
        }

        // With no password the lock is shown as off, but the field's visibility is not changed
        // here.
        if (!TextUtils.isEmpty(roomInfoBean.getPassword())){
            mIvOpen.setSelected(true);
            mEtRoomPassword.setVisibility(View.VISIBLE);
            mEtRoomPassword.setText(roomInfoBean.getPassword());
        }else {
            mIvOpen.setSelected(false);
        }

        // Users without a privileged role see the password state but cannot change it.
        if(UserRoleUtil.isMasterOrManager()||UserRoleUtil.isSystem()){
            mIvOpen.setEnabled(true);
            mEtRoomPassword.setEnabled(true);
        }else{
            mIvOpen.setEnabled(false);
            mEtRoomPassword.setEnabled(false);
        }
        iv_hide.setSelected(roomInfoBean.isHide());

        // Selects the room's theme only once themes are loaded; otherwise updateRoomTheme does it
        // when they arrive.
        if (mThemeAdapter != null&&mRoomTheme!=null&&mRoomTheme.size()>0){
            mThemeAdapter.mThemeId = roomInfoBean.getRoomType();
            mThemeAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void uploadFileSuccess(UploadFileBean bean, int type) {
        hideProgress();
        // Type 1 is the cover upload started by finish; any other type is stored as the background
        // URL.
        if (type == 1){
            mCoverUrl = bean.getPicUrl();
        }else {
            mBackgroundUrl = bean.getPicUrl();
        }
        // Saving continues with the name read again from the field; writeData does not show
        // progress again.
        writeData(mEtRoomName.getText().toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both conditions must hold: a live room, or a room id alone, keeps the screen open.
        if (!NewRoomManager.getInstance().isLive() && TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())){
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Stops the background view's animation before teardown; the null check covers a view that
        // was never bound.
        if(mIvBackground!=null) {
            mIvBackground.stopAnimation();
        }
        super.onDestroy();
    }
}
