/*
 * Previews one path: as video when StringUtils.isVideo accepts it, and otherwise as a zoomable
 * image. For an image, Glide loads the path twice, once into the view and once as a bitmap kept
 * for saving. A tap closes the host activity, and a long press opens a one-item dialog that saves
 * that bitmap to the gallery. A video follows the pager's visibility hint: it plays on the page
 * shown and pauses when that page is left.
 */
package com.android.ralrorex.sevenle.module.voice;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseFragment;
import com.android.ralrorex.sevenle.custom_view.ZoomImageView;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.module.tools.util.ToastUtil;
import com.module.tools.util.View2PicUtils;

public class PreviewFragment extends BaseFragment {

    /**
     * Single dialog item; the click handler acts on its index 0.
     */
    final String[] items = {"保存图片"};
    /**
     * A one-element array lets the anonymous Glide target store into it. It stays null until the
     * bitmap load finishes.
     */
    final Bitmap[] bitmap = new Bitmap[1];
    @BindView(R.id.iv_pic_path)
    ZoomImageView mIvPicPath;
    @BindView(R.id.video_view)
    VideoView mVideoView;
    private String mPath;
    private static final String KEY_PATH = "PATH";

    public static PreviewFragment newInstance(String mPath) {
        PreviewFragment fragment = new PreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PATH, mPath);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_preview;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mPath = getArguments().getString(KEY_PATH);
        }
        // With no path, nothing loads and both views keep their layout visibility.
        if (mPath == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        if (StringUtils.isVideo(mPath)) {
            mIvPicPath.setVisibility(View.GONE);
            mVideoView.setVisibility(View.VISIBLE);
            initVideo(mPath);
        }else{
            mIvPicPath.setVisibility(View.VISIBLE);
            mVideoView.setVisibility(View.GONE);
            Glide.with(getActivity()).load(mPath).into(mIvPicPath);

            // This separate bitmap load is what the save uses, rather than the image shown in the
            // view.
            Glide.with(getActivity()).asBitmap().load(mPath).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    bitmap[0] = resource;
                }
            });

            mIvPicPath.setListener(new ZoomImageView.OnZoomImageViewSingleClickListener() {
                @Override
                public void onClick() {
                    getActivity().finish();
                }

                @Override
                public void onLongClick() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                // A long press before the bitmap arrives shows a toast instead of
                                // saving.
                                if (bitmap[0] != null) {
                                    View2PicUtils.saveImageToGallery(getContext(), bitmap[0]);
                                } else {
                                    ToastUtil.show("bitmap为空");
                                }
                            }
                        }
                    });

                    AlertDialog dialog = builder.create();
                    dialog.show();

                    Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
                    WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
                    // Example: a display 1080 px wide gives a dialog 540 px wide.
                    p.width = (int) (d.getWidth() * 0.5); // 宽度设置为屏幕的0.5，根据实际情况调整
                    dialog.getWindow().setAttributes(p); // 设置生效
                }
            });
        }
    }

    private void initVideo(String mVideoUrl) {
        MediaController controller = new MediaController(getActivity());//创建一个控制器
        mVideoView.setMediaController(controller);//给VideoView设置一个控制器
        mVideoView.setVideoPath(mVideoUrl);//设置需要播放的视频地址
        // Playback starts right away on the page shown; a neighbour the pager builds ahead waits
        // for setUserVisibleHint. The controller attaches to the video view on touch.
        if (getUserVisibleHint()) {
            mVideoView.start();
        }
    }

    /** The pager marks the page shown: its video plays, and a page left pauses. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check covers a hint that arrives before the views are bound. Image pages skip
        // this because their video view is GONE.
        if (mVideoView != null && mVideoView.getVisibility() == View.VISIBLE) {
            if (isVisibleToUser) {
                mVideoView.start();
            } else {
                mVideoView.pause();
            }
        }
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyFragment() {

    }
}
