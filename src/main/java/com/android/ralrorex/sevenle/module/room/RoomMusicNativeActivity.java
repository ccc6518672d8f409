/*
 * Lists audio found on the device and uploads a chosen track to the current room's music library.
 * initData sets up the list and pull to refresh, then calls getNativeMusic, which reads tracks
 * through LocalMusicUtils when the storage permissions are held and switches to an empty view when
 * none are found. uploadMusic copies a track into the app's music folder and uploads the copy. On
 * success addNativeMusic posts the returned url with the track's name and duration. listBean and
 * fileName carry the track across these asynchronous steps, and the loading view shown at the
 * start is hidden at each end of the chain.
 */
package com.android.ralrorex.sevenle.module.room;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.room.adapter.MusicLibraryAdapter;
import com.android.ralrorex.sevenle.network.bean.RoomMusicLibraryBean;
import com.android.ralrorex.sevenle.network.bean.UploadFileBean;
import com.android.ralrorex.sevenle.network.bean.user.UploadFileResponse;
import com.android.ralrorex.sevenle.tools.LocalMusicUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.UploadCallback;
import com.module.tools.util.FileUtils;
import com.module.tools.util.PermissionUtil;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class RoomMusicNativeActivity extends BaseActivity {

    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.rv_item)
    RecyclerView mRvItem;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private MusicLibraryAdapter mAdapterNative;
    private List<RoomMusicLibraryBean.DataBean.ListBean> mBeanListNative = new ArrayList<>();

    /**
     * getNativeMusic reads device music only when both of these permissions are granted.
     */
    private String[] mPermission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Records whether the first entry of the last permission result was granted.
     */
    boolean writePermission;

    /***
     * 启动音乐本地数据
     *
     * @param activity
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RoomMusicNativeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_room_native_music;
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void onDestroyActivity() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
            }
        });
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clears the no-more-data state before reloading, so the refresh layout starts over.
            mRefreshLayout.setNoMoreData(false);
            getNativeMusic();
        });

        mRvItem.setLayoutManager(new LinearLayoutManager(mActivity));
        mRefreshLayout.setEnableLoadMore(false);
        mAdapterNative = new MusicLibraryAdapter(mActivity, mBeanListNative, 1);
        mRvItem.setAdapter(mAdapterNative);

        getNativeMusic();
    }

    /**
     * 获取本地音乐
     */
    private void getNativeMusic() {
        // The refresh indicator is stopped first, so it also stops when the permissions are
        // missing and nothing is read.
        mRefreshLayout.finishRefresh();
        if (PermissionUtil.haveAllPermissions(this, mPermission)) {
            List<RoomMusicLibraryBean.DataBean.ListBean> localMusic = LocalMusicUtils.getmusic(mActivity);
            // A null or empty result shows the empty view; any earlier rows stay in the adapter
            // list but the list view is hidden.
            if (localMusic != null && localMusic.size() > 0) {
                mBeanListNative.clear();
                mBeanListNative.addAll(localMusic);
                mAdapterNative.notifyDataSetChanged();
                mRvItem.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
            } else {
                showEmpty();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, leaves the screen unchanged.
        if (grantResults.length > 0) {
            writePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (!writePermission) {
                ToastUtil.show(getString(R.string.room_permission_mic));
            } else {
                // Once the permission is granted, the music is read again right away, without
                // waiting for a manual refresh.
                getNativeMusic();
            }
        }
    }

    private void showEmpty() {
        mRvItem.setVisibility(View.GONE);
        ImageLoad.loadImage(mActivity, R.mipmap.empty_music_bg, ivEmptyIcon);
        tvEmptyText.setText(getString(R.string.room_music_native_no));
        empty.setVisibility(View.VISIBLE);
    }

    /**
     * Set by uploadMusic to the file name up to its first dot, e.g. "song.live.mp3" gives "song",
     * and later sent as musicName.
     */
    String fileName;
    /**
     * The track being uploaded; addNativeMusic reads its duration, so uploadMusic must have set it
     * first.
     */
    RoomMusicLibraryBean.DataBean.ListBean listBean;

    public void addNativeMusic(UploadFileBean bean) {
        JsonObject object = new JsonObject();
        // The request pairs the current user and room from UserCache and NewRoomManager with the
        // uploaded track's details.
        object.addProperty("userId", UserCache.userId);
        object.addProperty("userName", UserCache.userInfo.getNickName());
        object.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        object.addProperty("musicName", fileName);
        // The stored music url is the one returned by the file upload in uploadMusic, taken from
        // the response's getPicUrl.
        object.addProperty("musicUrl", bean.getPicUrl());
        object.addProperty("musicType", 0);
        object.addProperty("duration", listBean.getDuration());
        HttpUtil.doPost("https://app-backend.example/voiceApi/music/upMusic", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String json) {
                // Hiding the loading view and showing a toast are done on the UI thread, whichever
                // thread runs the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        ToastUtil.show(getString(R.string.room_music_up_success));
                    }
                });
            }

            @Override
            public void onFailure(String errMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        ToastUtil.show(errMsg);
                    }
                });
            }
        });
    }

    public void uploadMusic(RoomMusicLibraryBean.DataBean.ListBean listBean) {
        this.listBean = listBean;
        showLoading();
        // The track's musicUrl is a local path; it is URL-decoded only to build the File used for
        // the name and extension, while the copy is made from the raw value.
        String url = listBean.getMusicUrl();
        File file = null;
        try {
            file = new File(URLDecoder.decode(url, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The copy is named by the current time in milliseconds plus the source extension, e.g.
        // <millis>.mp3, so repeated uploads of one track do not overwrite each other.
        String destFilePath = FileUtils.getAvaliableFilePath(this) + "/sevenledata/music/" + System.currentTimeMillis() + "." + FileUtils.getFileExtension(file);
        boolean copyFlag = FileUtils.copyFile(url, destFilePath);
        // A failed copy removes any partial destination file and ends the flow with the loading
        // view hidden and no message.
        if (!copyFlag) {
            FileUtils.deleteFile(destFilePath);
            hideLoading();
            return;
        }
        // Splits on a literal dot (the regex is escaped) and keeps the first piece as the track
        // name.
        fileName = file.getName().split("\\.")[0];
        FileUtils.getFileByPath(destFilePath);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("folder", "header");
        // The copy, not the original file, is uploaded; the JSON argument names the target folder.
        HttpUtil.doUploadFile("https://app-backend.example/manageApi/files/uploadFile", jsonObject.toString(),
                destFilePath, new UploadCallback() {
                    @Override
                    public void onSuccess(final String json) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UploadFileResponse bean = JsonUtil.getBean(json, UploadFileResponse.class);
                                // The temporary copy is deleted on both success and failure, so it
                                // exists only while the upload runs.
                                FileUtils.deleteFile(destFilePath);
                                // Passes the upload result on to addNativeMusic, which hides the
                                // loading view once the library request finishes.
                                addNativeMusic(bean.data);
                            }
                        });
                    }

                    @Override
                    public void onFailure(final int code, final String errMsg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                FileUtils.deleteFile(destFilePath);
                                uploadFileFail(errMsg);
                            }
                        });
                    }
                });
    }

    /**
     * Ends the upload flow with the loading view hidden and the server's error shown as a toast.
     */
    private void uploadFileFail(String errMsg) {
        hideLoading();
        ToastUtil.show(errMsg);
    }

}
