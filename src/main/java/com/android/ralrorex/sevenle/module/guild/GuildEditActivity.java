/*
 * Screen for editing a guild's name, icon and introduction, with a disband button. setGuildInfo
 * fills the screen with the current guild and keeps it in mGuild, and setJieSanVisibility shows or
 * hides the disband button. Saving checks the name first. If a picture was picked, the file is
 * uploaded and uploadFileSuccess finishes the update with the returned URL; otherwise the update
 * reuses the current icon. finishAndResult returns RESULT_OK to the activity that opened this
 * screen with startForResult.
 */
package com.android.ralrorex.sevenle.module.guild;

import android.Manifest;
import android.app.Activity;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.guild.Guild;
import com.android.ralrorex.sevenle.module.guild.presenter.GuildEditPresenter;
import com.android.ralrorex.sevenle.module.guild.view.IViewGuildEdit;
import com.android.ralrorex.sevenle.network.bean.UploadFileBean;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.popup.InputPopup;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;

/**
 * 公会编辑
 */
public class GuildEditActivity extends BaseNewActivity<GuildEditPresenter> implements IViewGuildEdit {
    /**
     * Passed to the picker as its result code and checked again in onActivityResult, so both
     * places must use this same value.
     */
    private static final int PHOTO_VIDEO_SINGLE_REQUEST_CODE = 105;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_pic_video_icon)
    ImageView ivPicVideoIcon;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;
    @BindView(R.id.ed_intro)
    EditText edIntro;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_comment_right)
    TextView tvCommentRight;

    /**
     * showPicSelector reads these by index (0 storage, 1 camera), so the order of entries matters.
     */
    private String[] mPermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    /**
     * The guild id travels as the "id" extra, and the caller receives the outcome in its own
     * onActivityResult under requestCode.
     */
    public static void startForResult(Activity activity, String id, int requestCode) {
        Intent intent = new Intent(activity, GuildEditActivity.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setStatusBar() {
        // White status bar at alpha 1 with dark icons, to suit the light background.
        StatusBarUtil.setColor(this,getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_guild_edit);
        // Binding must come after setContentView, or the view lookups find nothing.
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.guild_edit));

        edIntro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Shows the current intro length against 1500. For example, "hello" shows "5/1500" and
            // an empty box shows "0/1500".
            @Override
            public void afterTextChanged(Editable editable) {
                String s = edIntro.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                    tvNum.setText(s.length() + "/1500");
                } else
                    tvNum.setText("0/1500");
            }
        });

        // The right-hand header text acts as the save button; its taps go to the tv_comment_right
        // case in onViewClicked.
        tvCommentRight.setText(getString(R.string.done));
        tvCommentRight.setTextColor(Color.parseColor("#FF736AF8"));
        tvCommentRight.setBackgroundResource(R.drawable.bg_blue_border_r20);
        tvCommentRight.setVisibility(View.VISIBLE);

    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new GuildEditPresenter(this, this));
    }

    /**
     * These ids must match the views that the binding class gives click listeners.
     */
    @OnClick({R.id.card_view, R.id.rl_nickname, R.id.btn_send, R.id.tv_comment_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_view:
                showPicSelector();
                break;
            case R.id.rl_nickname:
                if (StringUtils.isNotFastClick()) {
                    // The popup's result only replaces the name on screen; nothing is sent until
                    // the done button is tapped.
                    InputPopup popup = new InputPopup(this, R.id.dialog_input, getString(R.string.guild_edit_name), getString(R.string.guild_name_enter), null, null, null, 10);
                    new XPopup.Builder(this)
                            .enableDrag(false)
                            .asCustom(popup).show();
                    popup.setCallback(new InputPopup.InputPopupCallback() {
                        @Override
                        public void ok(int viewID, Object targetData, String content) {
                            tvNickname.setText(content);
                        }

                        @Override
                        public void cancel(int viewID, Object targetData, String content) {

                        }
                    });
                }
                break;
            case R.id.btn_send:
                // Disbanding needs an explicit confirmation: ok shows progress and calls
                // dissmissGuild, and cancel does nothing.
                ConfirmNoTitleDialog confirmDialog = new ConfirmNoTitleDialog(this);
                confirmDialog.show(view.getId(), getString(R.string.guild_edit_close_confirm), null, null, null);
                confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                    @Override
                    public void ok(int viewID, Object targetData) {
                        showProgress();
                        getPresenter().dissmissGuild();
                    }

                    @Override
                    public void cancel(int viewID, Object targetData) {

                    }
                });
                break;
            case R.id.tv_comment_right:
                // Kept in a field because uploadFileSuccess needs the same name after the upload
                // returns.
                name = tvNickname.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(getString(R.string.guild_name_enter));
                } else if (name.length() > 10) {
                    ToastUtil.show(getString(R.string.guild_name_enter_length));
                } else {
                    // A newly picked picture takes priority: it is uploaded first and the update
                    // continues in uploadFileSuccess. Without one, the current icon URL from
                    // mGuild is reused.
                    if (!TextUtils.isEmpty(picPath)) {
                        showProgress();
                        getPresenter().uploadFile(picPath);
                    } else if (mGuild != null) {
                        showProgress();
                        // This needs mGuild to be set already by setGuildInfo; while it is still null
                        // the tap does nothing.
                        getPresenter().updateGuild(name, mGuild.guildIcon, edIntro.getText().toString());
                    }
                }
                break;
        }
    }

    private void showPicSelector() {
        // The runtime permission check applies only from Android M; earlier versions grant
        // permissions at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int photo = ContextCompat.checkSelfPermission(this, mPermission[0]);
            int camera = ContextCompat.checkSelfPermission(this, mPermission[1]);
            // A missing permission only shows a toast and
            // does not ask for it.
            if (photo == PackageManager.PERMISSION_DENIED || camera == PackageManager.PERMISSION_DENIED) {
                ToastUtil.show(getString(R.string.voice_recorder_permission));
                return;
            }
        }
        // The list offers camera at index 0, album at index 1 and cancel at index 2. Cancel
        // matches neither branch, so it only closes the list.
        new XPopup.Builder(mActivity)
                .asBottomList("", new String[]{getString(R.string.voice_take_photo), getString(R.string.room_bottom_album), getString(R.string.cancel)},
                        (position, text) -> {
                            if (position == 0) {
                                // The camera option differs from the album one only by
                                // camera(true); both crop the image and return under the same
                                // request code.
                                Chico.with(this)
                                        .mimeType(MimeType.IMAGE)
                                        .selectMode(SelectMode.MODE_SINGLE)
                                        .camera(true)
                                        .crop(true)
                                        .result(PHOTO_VIDEO_SINGLE_REQUEST_CODE)
                                        .launch();
                            } else if (position == 1) {
                                Chico.with(this)
                                        .mimeType(MimeType.IMAGE)
                                        .selectMode(SelectMode.MODE_SINGLE)
                                        .crop(true)
                                        .result(PHOTO_VIDEO_SINGLE_REQUEST_CODE)
                                        .launch();
                            }
                        }).show();
    }

    /**
     * Null until a picture is picked, and then the first returned path; a non-empty value makes
     * the save path upload first.
     */
    private String picPath;
    /**
     * Set on each done tap and read later by uploadFileSuccess.
     */
    String name;


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored; of the returned paths, only the
        // first is used.
        if (resultCode == Activity.RESULT_OK && requestCode == GuildEditActivity.PHOTO_VIDEO_SINGLE_REQUEST_CODE) {
            if (data != null && data.getExtras() != null) {
                ArrayList<String> mResults = data.getStringArrayListExtra("output");
                if (mResults != null && !mResults.isEmpty()) {
                    ivPicVideoIcon.setVisibility(View.VISIBLE);
                    picPath = mResults.get(0);
                    ImageLoad.loadImage(mActivity, picPath, ivPicVideoIcon);
                }
            }
        }
    }


    @Override
    public void uploadFileSuccess(UploadFileBean bean) {
        // Combines the name captured at the done tap with the new picture URL and the intro text
        // as it reads at this moment.
        getPresenter().updateGuild(name, bean.getPicUrl(), edIntro.getText().toString());
    }

    /**
     * Null until setGuildInfo receives a guild; while it stays null, a save without a new picture
     * sends nothing.
     */
    Guild mGuild;

    @Override
    public void setGuildInfo(Guild guild) {
        // A null guild is ignored, so any earlier values stay on screen.
        if (guild != null) {
            mGuild = guild;
            tvNickname.setText(guild.guildName);
            ImageLoad.loadImage(this, guild.guildIcon, ivPicVideoIcon);
            tvTitle.setText(guild.guildName);
            // Setting the text fires the intro watcher, so the counter matches the loaded
            // introduction.
            edIntro.setText(guild.introduce);
        }
    }

    @Override
    public void setJieSanVisibility(int visibility) {
        // Only the value 2 shows the disband button; any other value, such as 1, hides it with
        // GONE so it takes no space.
        if (visibility == 2)
            btnSend.setVisibility(View.VISIBLE);
        else
            btnSend.setVisibility(View.GONE);
    }

    @Override
    public void finishAndResult() {
        // The intent carries no extras; the caller learns only that the result was RESULT_OK.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }
}
