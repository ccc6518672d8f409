/*
 * Lets the user pick an icon and enter a name, then creates a guild in two server steps. Tapping
 * the card opens a bottom list offering the camera or the album through the Chico picker, both set
 * to a single cropped image. The chosen path comes back in onActivityResult, where it is stored in
 * picPath and previewed. Tapping send checks the icon and the name, saves the name in a field,
 * shows progress and asks the presenter to upload the icon. uploadFileSuccess then sends the saved
 * name with the returned picture URL to createGuild, and presenter errors are shown through
 * showErrorDialog.
 */
package com.android.ralrorex.sevenle.module.guild;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.dialog.TipWithGrayDialog;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.guild.presenter.CreateGuildPresenter;
import com.android.ralrorex.sevenle.module.guild.view.IViewCreateGuild;
import com.android.ralrorex.sevenle.network.bean.UploadFileBean;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;

/*
 * 创建公会页面
 */
public class CreateGuildActivity extends BaseNewActivity<CreateGuildPresenter> implements IViewCreateGuild {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_pic_video_icon)
    ImageView ivPicVideoIcon;
    @BindView(R.id.iv_button_icon)
    ImageView ivButtonIcon;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_send)
    Button btnSend;

    /**
     * Both the camera and the album launches use this request code, so onActivityResult handles
     * either source in one case.
     */
    private static final int PHOTO_VIDEO_SINGLE_REQUEST_CODE = 105;


    /**
     * Local path of the picked icon; it stays null until a pick returns, and the send checks rely
     * on that.
     */
    private String picPath;
    /**
     * Index 0 is the storage permission and index 1 the camera permission; showPicSelector reads
     * them by these positions.
     */
    private String[] mPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,};
    /**
     * Holds the name read when send is tapped, and uploadFileSuccess reads it later, so it has to
     * be set before the upload starts; edits made after sending don't change the name that is
     * used.
     */
    String name;

    /**
     * Jump to this page
     *
     * @param activity
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CreateGuildActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_create_guild);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.guild_create));
    }

    @Override
    public void doRegisterSubViews() {
        // Registers the back button with the base class as a sub view; the cast requires that view
        // to implement IViewBase.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new CreateGuildPresenter(this, this));
    }

    @OnClick({R.id.card_view, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_view:
                showPicSelector();
                break;
            case R.id.btn_send:

                // The checks run in order (icon, empty name, length), and each returns after its
                // own toast, so only the first failure is reported.
                if (TextUtils.isEmpty(picPath)) {
                    ToastUtil.show(getString(R.string.guild_icon_select));
                    return;
                }

                name = etContent.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(getString(R.string.guild_name_enter));
                    return;
                }

                // Length counts UTF-16 chars: a 10-char name passes and an 11-char name is
                // rejected.
                if (name.length() > 10) {
                    ToastUtil.show(getString(R.string.guild_name_enter_length));
                    return;
                }

                if (TextUtils.isEmpty(picPath)) {
                    ToastUtil.show(getString(R.string.guild_icon_select));
                    return;
                }

                // Progress is shown before the upload; the create request is started from
                // uploadFileSuccess, not here.
                showProgress();
                getPresenter().uploadFile(picPath);


                break;

        }
    }

    // Select the album and open the camera
    private void showPicSelector() {
        // Runtime permissions exist only from Android 6.0, so on older versions the picker opens
        // directly. If either permission is denied, the method shows a toast and returns without
        // requesting the permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int writePermission = ContextCompat.checkSelfPermission(this, mPermission[0]);
            int cameraPermission = ContextCompat.checkSelfPermission(this, mPermission[1]);
            if (writePermission == PackageManager.PERMISSION_DENIED || cameraPermission == PackageManager.PERMISSION_DENIED) {
                ToastUtil.show(getString(R.string.voice_recorder_permission));
                return;
            }
        }
        // Bottom list positions are 0 for camera, 1 for album and 2 for cancel; position 2 matches
        // neither branch, so nothing is launched.
        new XPopup.Builder(mActivity)
                .asBottomList("", new String[]{getString(R.string.voice_take_photo), getString(R.string.room_bottom_album), getString(R.string.cancel)},
                        (position, text) -> {
                            if (position == 0) {
                                // Camera option: the same single cropped image picker, but with
                                // the camera enabled.
                                Chico.with(this)
                                        .mimeType(MimeType.IMAGE)
                                        .selectMode(SelectMode.MODE_SINGLE)
                                        .camera(true)
                                        .crop(true)
                                        .result(PHOTO_VIDEO_SINGLE_REQUEST_CODE)
                                        .launch();
                            } else if (position == 1) {
                                Chico.with(this) // Activity or Fragment
                                        .mimeType(MimeType.IMAGE) // Show only one type of picture
                                        .selectMode(SelectMode.MODE_SINGLE) // Single choice
                                        .crop(true)
                                        .result(PHOTO_VIDEO_SINGLE_REQUEST_CODE)
                                        .launch();
                            }
                        })
                .show();
    }

    /**
     *
     * Get return data after Launch
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the previous icon and picPath unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_VIDEO_SINGLE_REQUEST_CODE:
                    if (data != null && data.getExtras() != null) {
                        // The picker returns paths in the "output" string list; only the first one
                        // is used, since single mode was requested.
                        ArrayList<String> arrayList = data.getStringArrayListExtra("output");
                        if (arrayList != null && !arrayList.isEmpty()) {
                            // Hides the placeholder layout and shows the preview image in its
                            // place.
                            ivPicVideoIcon.setVisibility(View.VISIBLE);
                            llVideo.setVisibility(View.GONE);
                            picPath = arrayList.get(0);
                            ImageLoad.loadImage(mActivity, picPath, ivPicVideoIcon);
                        }
                    }
                    break;
            }
        }
    }


    // create the guild with the uploaded icon
    @Override
    public void uploadFileSuccess(UploadFileBean uploadFileBean) {
        // Second step of creation: the server URL from the upload takes the place of the local
        // path and is sent with the name saved when send was tapped.
        getPresenter().createGuild(name, uploadFileBean.getPicUrl());
    }

    @Override
    public void showErrorDialog(String res) {
        TipWithGrayDialog dialog = new TipWithGrayDialog(this);
        // Shows the message with no extra buttons and no callback.
        dialog.show(R.id.dialog_auth, res, null, null);
    }
}
