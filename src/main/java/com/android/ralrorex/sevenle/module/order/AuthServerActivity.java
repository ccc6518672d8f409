/*
 * Collects a certification request for a skill: a chosen picture, a recorded voice clip and a
 * typed introduction. The skill info arrives as JSON in the "args" extra and is parsed in
 * doInitViews. doSetPresenter then hands it to AuthServerPresenter and asks for the current state,
 * so it relies on doInitViews having run first. resultAuthState switches between the input form
 * and a status image according to the response code. Submitting runs a chain: the audio is
 * uploaded, uploadFileSuccess keeps its URL and uploads the picture stored in the image view's
 * tag, and uploadPicSuccess sends both URLs with the text. playRecorder and stopPlayRecorder share
 * mediaPlayer and isPlaying.
 */
package com.android.ralrorex.sevenle.module.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.android.ralrorex.sevenle.model.bean.user.AuthPlayInfo;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseAuthInfo;
import com.android.ralrorex.sevenle.module.auth.view.IViewAuthServer;
import com.android.ralrorex.sevenle.module.order.presenter.AuthServerPresenter;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.network.bean.UploadFileBean;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.popup.VoicePopup;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.PermissionUtil;
import com.module.tools.util.TimeUtils;
import com.module.tools.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;

public class AuthServerActivity extends BaseNewActivity<AuthServerPresenter> implements IViewAuthServer {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.iv_pic_video_icon)
    ImageView ivPicVideoIcon;
    @BindView(R.id.iv_button_icon)
    ImageView ivButtonIcon;
    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_reTry)
    TextView tvReTry;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.ll_play)
    LinearLayout llPlay;
    @BindView(R.id.rl_send)
    RelativeLayout rlSend;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.ll_recorder)
    LinearLayout llRecorder;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Request code given to the image picker for both the camera and gallery options, and matched
     * in onActivityResult.
     */
    private static final int HEAD_SINGLE_REQUEST_CODE = 108;
    /**
     * Index 0 and index 1 are checked one by one in the card_view case, while haveAllPermissions
     * receives the whole array at startup.
     */
    private String[] mPermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

    /**
     * Parsed from authPlayInfo.type; 1 selects the first intro text and the zc_img status image,
     * and any other value selects the alternatives.
     */
    private int type;
    AuthPlayInfo authPlayInfo;
    /**
     * Local path of the latest recording; null means there is no recording, and confirming a retry
     * resets it to null.
     */
    private String audioPath;
    /**
     * URL returned by the audio upload, held until the picture upload finishes so both can be sent
     * together.
     */
    String audioUrl;
    MediaPlayer mediaPlayer;
    /**
     * Set true when playback starts and false by the completion listener; stopPlayRecorder stops
     * only when it is true.
     */
    boolean isPlaying;

    /**
     * Callers pass the skill info as a JSON string, and doInitViews parses it back into
     * AuthPlayInfo.
     */
    public static void start(Activity context, String args) {
        Intent intent = new Intent(context, AuthServerActivity.class);
        intent.putExtra("args", args);
        context.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_auth_server);
        ButterKnife.bind(this);
        PermissionUtil.haveAllPermissions(getActivity_(), mPermission);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void doInitViews() {
        // If parsing yields null, the screen shows a toast and finishes before any view is set up.
        authPlayInfo = (AuthPlayInfo) JsonUtil.getBean(getIntent().getStringExtra("args"), AuthPlayInfo.class);
        if (authPlayInfo == null) {
            ToastUtil.show(getString(R.string.no_date));
            finish();
            return;
        }
        // parseInt throws NumberFormatException when type is null or not numeric; for example "1"
        // gives 1, while "" throws.
        type = Integer.parseInt(authPlayInfo.type);
        tvTitle.setText(authPlayInfo.skillName + getString(R.string.voice_server_auth));
        // Starting layout: only the record button shows, and refreshRecorder later swaps in the
        // playback row and the retry link.
        tvReTry.setVisibility(View.GONE);
        llPlay.setVisibility(View.GONE);
        tvJoin.setVisibility(View.VISIBLE);

        if (Integer.parseInt(authPlayInfo.type) == 1) {
            tvHint.setText(getString(R.string.voice_server_intro1));
        } else {
            tvHint.setText(getString(R.string.voice_server_intro2));
        }
        ed.setHint(TextUtils.isEmpty(authPlayInfo.skillDescribe)?"":authPlayInfo.skillDescribe);
    }

    @Override
    public void doRegisterSubViews() {
        this.registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new AuthServerPresenter(this, this));
        // The presenter needs authPlayInfo before getAuthInfo runs, so the field is assigned
        // first.
        getPresenter().authPlayInfo = authPlayInfo;
        getPresenter().getAuthInfo();
    }

    @OnClick({R.id.iv_play,R.id.tv_join, R.id.tv_reTry, R.id.btn_send, R.id.card_view,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                // The selected state acts as the play/stop toggle: an unselected button starts
                // playback and a selected one stops it.
                if (!ivPlay.isSelected()) {
                    ivPlay.setSelected(!ivPlay.isSelected());
                    playRecorder();
                } else {
                    ivPlay.setSelected(!ivPlay.isSelected());
                    stopPlayRecorder();
                }
                break;
            case R.id.card_view:
                // Returns early when StringUtils.isNotFastClick reports false, so a second quick
                // tap does not open the picker again.
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // 检查权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permissionStatus = ContextCompat.checkSelfPermission(getActivity_(), mPermission[0]);
                    int permissionStatus1 = ContextCompat.checkSelfPermission(getActivity_(), mPermission[1]);
                    if (permissionStatus == PackageManager.PERMISSION_DENIED || permissionStatus1 == PackageManager.PERMISSION_DENIED) {
                        ToastUtil.show(getString(R.string.voice_recorder_permission));
                        return;
                    }
                }

                // Position 0 opens the camera with cropping, position 1 the gallery with cropping,
                // and position 2 (cancel) does nothing; both pickers return to onActivityResult
                // under HEAD_SINGLE_REQUEST_CODE.
                new XPopup.Builder(mActivity)
                        .asBottomList("",
                                new String[]{getString(R.string.voice_take_photo), getString(R.string.room_bottom_album),
                                        getString(R.string.cancel)},
                                (position, text) -> {
                                    if (position == 0) {
                                        Chico.with(getActivity_())
                                                .mimeType(MimeType.IMAGE)
                                                .selectMode(SelectMode.MODE_SINGLE)
                                                .camera(true)// 開啟相機
                                                .crop(true)// 開啟裁圖
                                                .result(HEAD_SINGLE_REQUEST_CODE)
                                                .launch();
                                    } else if (position == 1) {
                                        Chico.with(getActivity_())
                                                .mimeType(MimeType.IMAGE)
                                                .selectMode(SelectMode.MODE_SINGLE)
                                                .crop(true)// 開啟裁圖
                                                .result(HEAD_SINGLE_REQUEST_CODE)
                                                .launch();
                                    }
                                })
                        .show();
                break;
            case R.id.btn_send:
                // onActivityResult stores the picture path in this view's tag, so a null tag means
                // no picture has been chosen.
                if (ivPicVideoIcon.getTag() == null) {
                    ToastUtil.show(getString(R.string.voice_recorder_pic));
                    return;
                }
                // A recording counts only when a path exists and the playback row is visible;
                // refreshRecorder sets both together.
                if (audioPath != null && llPlay.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(ed.getText().toString())) {
                        ToastUtil.show(getString(R.string.voice_recorder_input));
                        return;
                    }
                    if (audioPath != null && llPlay.getVisibility() == View.VISIBLE) {
                        showProgress();
                        // Starts the upload chain: audio first, then the picture in
                        // uploadFileSuccess, then sendAuthInfo in uploadPicSuccess.
                        getPresenter().uploadFile(audioPath);
                    }
                } else {
                    ToastUtil.show(getString(R.string.voice_recorder_audio));
                }
                break;
            case R.id.tv_join:
                // Recording is refused while NewRoomManager.getInstance().isLive() is true.
                if (NewRoomManager.getInstance().isLive()) {
                    ToastUtil.show(getString(R.string.voice_recorder_ing));
                    return;
                }
                showVoicePopup();
                break;
            case R.id.tv_reTry:
                ConfirmNoTitleDialog dialog = new ConfirmNoTitleDialog(this);
                dialog.setCancelable(false);
                dialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                    @Override
                    public void ok(int i, Object data) {
                        // Confirming discards the previous recording and restores the starting
                        // layout before the recorder popup opens again.
                        audioPath = null;
                        tvReTry.setVisibility(View.GONE);
                        llPlay.setVisibility(View.GONE);
                        tvJoin.setVisibility(View.VISIBLE);
                        showVoicePopup();
                    }

                    @Override
                    public void cancel(int i, Object data) {
                    }
                });
                dialog.show(R.id.tv_reTry, getString(R.string.voice_server_try), null, null, null);
                break;
        }
    }


    private void showVoicePopup() {
        VoicePopup contactPopup = new VoicePopup(this, getString(R.string.voice_auth_intro_4));
        new XPopup.Builder(this).enableDrag(false).dismissOnTouchOutside(true).dismissOnBackPressed(true).asCustom(contactPopup).show();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback is stopped whenever the screen is stopped.
        stopPlayRecorder();
    }

    /**
     * Stops and releases the player only while isPlaying is true; exceptions from stop or release
     * are caught and printed.
     */
    private void stopPlayRecorder() {
        try {
            if (mediaPlayer != null) {
                if (isPlaying) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    ivPlay.setSelected(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playRecorder() {
        // Does nothing without a recording; otherwise each play builds a new MediaPlayer and
        // prepares audioPath synchronously before starting.
        if (audioPath != null) {
            isPlaying = true;
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(audioPath);
                mediaPlayer.prepare();
                mediaPlayer.start();
                ivPlay.setSelected(true);
                // Completion resets the flag and the button, so the next tap starts playback
                // again.
                mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                    isPlaying = false;
                    ivPlay.setSelected(false);
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void resultAuthState(HttpResponseAuthInfo responseAuthState) {
        // Codes 1120 and 1121 show the form with the record button, and 1120 also shows a toast.
        // Codes 1117 and 1118 hide the form and show a status text with an image chosen by type.
        // Any other code leaves the screen unchanged.
        if (responseAuthState.code == 1120) {
            ToastUtil.show(getString(R.string.voice_auth_intro_5));

            llContent.setVisibility(View.VISIBLE);
            llBg.setVisibility(View.GONE);
            tvReTry.setVisibility(View.GONE);
            llPlay.setVisibility(View.GONE);
            tvJoin.setVisibility(View.VISIBLE);

        } else if (responseAuthState.code == 1117) {
            llContent.setVisibility(View.GONE);
            llBg.setVisibility(View.VISIBLE);
            tv_tip.setText(getString(R.string.voice_auth_intro_6));

            ImageLoad.loadImage(mActivity, type == 1 ? R.drawable.zc_img : R.drawable.pw_img, ivBg);

        } else if (responseAuthState.code == 1118) {
            llContent.setVisibility(View.GONE);
            llBg.setVisibility(View.VISIBLE);
            tv_tip.setText(getString(R.string.voice_auth_intro_3));

            ImageLoad.loadImage(mActivity, type == 1 ? R.drawable.zc_img : R.drawable.pw_img, ivBg);

        } else if (responseAuthState.code == 1121) {
            llContent.setVisibility(View.VISIBLE);
            llBg.setVisibility(View.GONE);

            tvReTry.setVisibility(View.GONE);
            llPlay.setVisibility(View.GONE);
            tvJoin.setVisibility(View.VISIBLE);


        }
    }

    @Override
    public void uploadFileSuccess(UploadFileBean uploadFileBean) {
        if (uploadFileBean != null) {
            // 录音地址
            audioUrl = uploadFileBean.getPicUrl();
            // The picture path comes from the tag set in onActivityResult, and the result of this
            // upload arrives in uploadPicSuccess.
            getPresenter().uploadPic(ivPicVideoIcon.getTag().toString());
        }
    }

    @Override
    public void uploadPicSuccess(UploadFileBean uploadFileBean) {
        if (uploadFileBean != null) {
            // Sends both uploaded URLs and the current text; a null bean at either upload step
            // ends the chain here.
            getPresenter().sendAuthInfo(audioUrl, uploadFileBean.getPicUrl(), ed.getText().toString());
        }
    }

    /**
     * Takes a finished recording: it stores the path, shows playback and retry, hides the record
     * button, and turns sec into the duration label through TimeUtils.ChangeMinuteToTime.
     */
    public void refreshRecorder(int sec, String filePath) {
        audioPath = filePath;
        tvReTry.setVisibility(View.VISIBLE);
        llPlay.setVisibility(View.VISIBLE);
        tvJoin.setVisibility(View.GONE);
        tvRecordTime.setText(TimeUtils.ChangeMinuteToTime(sec));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == HEAD_SINGLE_REQUEST_CODE) {
                // The picker returns its paths under the "output" extra; only the first is used
                // because selection is single.
                ArrayList<String> result = data.getStringArrayListExtra("output");

                if (result != null && !result.isEmpty()) {
                    String newPath = result.get(0);

                    ImageLoad.loadImage(getActivity_(), newPath, ivPicVideoIcon);
                    // The path kept in the tag is what btn_send checks and what uploadFileSuccess
                    // uploads.
                    ivPicVideoIcon.setTag(newPath);
                    ivButtonIcon.setVisibility(View.GONE);
                }
            }
        }
    }
}
