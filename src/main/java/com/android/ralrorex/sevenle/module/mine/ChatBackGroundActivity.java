/*
 * Lets the user pick a chat background image, preview it, and save its path in shared preferences
 * under the key "chat_background". On start, initData loads any saved path into the preview.
 * Tapping the choice view first checks the storage and camera permissions on Android M and later,
 * requesting them if needed. remind then offers a bottom list to take a photo or pick one album
 * image. onActivityResult keeps the returned path in mPath and shows it, and tapping store writes
 * mPath only when it is non-empty, then closes. The remaining lifecycle overrides only wrap the
 * base calls with tracing hooks.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.voice.PhotoAndVideoActivity;
import com.android.ralrorex.sevenle.utils.GlideEngine;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;

/**
 * 聊天背景设置
 */

public class ChatBackGroundActivity extends BaseActivity {

    /**
     * Trace unit used by the tracing instrumentation; this class's own code never touches it.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * These view fields are filled by ChatBackGroundActivity_ViewBinding from the layout and set
     * back to null by its unbind.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.tv_choice)
    TextView mTvChoice;
    @BindView(R.id.tv_store)
    TextView mTvStore;
    @BindView(R.id.card_view)
    CardView mCardView;

    /**
     * onActivityResult uses these codes to tell an album pick (101) from a capture-screen result
     * (102), so the two must stay distinct.
     */
    private static final int ALBUM_REQUEST_CODE = 101;
    private static final int PHOTO_VIDEO_REQUEST_CODE = 102;
    /**
     * Holds the path of the last successful pick or capture in this visit. Store saves only this
     * value, never the path read from preferences.
     */
    private String mPath;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ChatBackGroundActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_chat_background;
    }

    @Override
    public void initToolBar() {
        // From M on, the window draws the status bar in a color resource. Clearing all UI
        // visibility flags drops any light-status-bar flag, so the icons are drawn light. Older
        // versions keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = mActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(mActivity.getResources().getColor(R.color.bg_080808F));
            window.getDecorView().setSystemUiVisibility(0);
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvStore.setSelected(true);
        // setRadius takes pixels, so 15 is a fixed pixel corner size whose look varies with screen
        // density. Zero elevation removes the card shadow.
        mCardView.setRadius(15);
        mCardView.setCardElevation(0);
        // The saved background is only previewed; mPath is not set from it. Pressing store without
        // a new pick therefore shows the path-missing toast.
        String path = SharedPreferenceUtils.getInstance(mActivity).getString("chat_background");
        if (!TextUtils.isEmpty(path)) {
            ImageLoad.loadImage(mActivity, path, mIvBg);
        }


    }

    /**
     * One handler serves all three views, dispatched by view id. Every path ends with the exit
     * hook, which is why the early return in the store branch calls it too.
     */
    @OnClick({R.id.iv_back, R.id.tv_choice, R.id.tv_store})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.iv_back:
                // A tap that isNotFastClick rejects does nothing.
                if (StringUtils.isNotFastClick())
                    finish();
                break;
            case R.id.tv_choice:

                // Runtime permissions exist only from M. Below that they are granted at install,
                // so the chooser opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permission_success = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
                    int camera = ContextCompat.checkSelfPermission(getActivity(), mPermission[1]);
                    // If either permission is missing both
                    // are requested, and the chooser opens from onRequestPermissionsResult
                    // instead.
                    if (permission_success == PackageManager.PERMISSION_DENIED || camera == PackageManager.PERMISSION_DENIED) {
                        ActivityCompat.requestPermissions(mActivity, mPermission, REQUEST_PERMISSION);
                    } else {
                        remind();
                    }
                } else {
                    remind();
                }

                break;

            case R.id.tv_store:
                // An empty mPath means no pick or capture succeeded in this visit. Nothing is
                // saved and the screen stays open.
                if (TextUtils.isEmpty(mPath)) {
                    showToast("找不到路径");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Overwrites the stored key with the new path; initData reads the same key on the
                // next visit.
                SharedPreferenceUtils.getInstance(mActivity).put("chat_background", mPath);
                showToast("保存成功");
                finish();
                break;

            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Order matters: both the check in onClick and onRequestPermissionsResult read index 0 as
     * storage and index 1 as camera.
     */
    private String[] mPermission = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * Only this code is handled in onRequestPermissionsResult; other codes go to the base class
     * alone.
     */
    private static final int REQUEST_PERMISSION = 1;

    /**
     * Position 0 in the bottom list launches the capture screen with code 102. Any other position
     * opens the album with code 101. Either result returns to onActivityResult.
     */
    private void remind() {
        String[] title = {"拍照", "相册"};
        new XPopup.Builder(mActivity)
                .asBottomList("请选择", title, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        if (position == 0) {
                            PhotoAndVideoActivity.start(mActivity, PHOTO_VIDEO_REQUEST_CODE, true);
                        } else {
                            // setCount(1) limits the album to one image, so onActivityResult reads
                            // only the first entry of the result list.
                            EasyPhotos.createAlbum(mActivity, false, GlideEngine.getInstance())
                                    .setCount(1)
                                    .setPuzzleMenu(false)
                                    .start(ALBUM_REQUEST_CODE);
                        }
                    }
                })
                .show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture leaves mPath and the
        // preview unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 从相册返回的数据
        if (requestCode == ALBUM_REQUEST_CODE) {
            // The album returns its picks as a parcelable list under this extra key. A missing or
            // empty list leaves mPath and the preview unchanged.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (resultPhotos != null && resultPhotos.size() > 0) {
                Photo photo = resultPhotos.get(0);
                mPath = photo.path;
                ImageLoad.loadImage(mActivity, photo.path, mIvBg);
            }

        }
        //拍照返回的数据
        if (requestCode == PHOTO_VIDEO_REQUEST_CODE) {
            // The capture screen's path arrives in the result extras. Missing extras or a null
            // path keep the current preview.
            if (data == null || data.getExtras() == null) {
                return;
            }

            String picOrVideoPath = data.getExtras().getString("pic_or_video_path");
            if (picOrVideoPath != null) {
                mPath = picOrVideoPath;
                ImageLoad.loadImage(mActivity, picOrVideoPath, mIvBg);
            }
        }

    }

    @Override
    public void onDestroyActivity() {

    }

    /**
     * The chooser opens only when both storage and camera were granted. Any denial shows a toast
     * asking for the permissions to be granted by hand, and the request is not repeated.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // grantResults is read in mPermission order; an interrupted request can deliver an
            // empty array, and then nothing is done.
            if (grantResults.length < 2) {
                return;
            }
            // Each flag is true when its permission was denied, so remind runs only when both
            // flags are false.
            boolean storage = grantResults[0] == PackageManager.PERMISSION_DENIED;
            boolean camera = grantResults[1] == PackageManager.PERMISSION_DENIED;
            if (!storage && !camera) {
                remind();
            } else {
                showToast("请手动给予所有相关权限");
            }
        }

    }

    /**
     * This override and the lifecycle overrides below only place the base call between tracing
     * hooks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
