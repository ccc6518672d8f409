/*
 * Drives the order refund screen: it reads the order number from the launching intent, uploads
 * evidence pictures one at a time and submits the refund application. doGetArgsFromIntent must
 * store orderNo before applyOrder runs, because the request copies that field. uploadFile
 * compresses a picture, posts it with its dimensions and hands the server's file data back to the
 * view with the caller's index. applyOrder then sends the description and image list. Every
 * callback switches to the activity's UI thread before it hides the progress indicator or touches
 * the view.
 */
package com.android.ralrorex.sevenle.module.order.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.message.request.HttpRequestQuitOrder;
import com.android.ralrorex.sevenle.module.order.view.IViewQuitOrder;
import com.android.ralrorex.sevenle.network.bean.PicVideoVoiceInfoBean;
import com.android.ralrorex.sevenle.network.bean.user.UploadFileResponse;
import com.android.ralrorex.sevenle.utils.IOUtil;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.UploadCallback;
import com.module.tools.util.FileUtils;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class QuitOrderPresenter extends ProgressPresenter<IViewQuitOrder> {

    /**
     * Order being refunded, taken from the "orderNo" intent extra; it stays null if the extra is
     * absent.
     */
    public String orderNo;

    public QuitOrderPresenter(AppCompatActivity activity, IViewQuitOrder view) {
        super(activity, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        orderNo = intent.getStringExtra("orderNo");
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {

    }

    /**
     * 申请退单
     *
     * @param imgDec
     *            介绍
     * @param imgList
     *            图片
     *
     */
    public void applyOrder(String imgDec, String[] imgList) {
        // The request bundles the description, image list, stored order number and cached user id,
        // and JsonUtil serializes it as the post body.
        HttpRequestQuitOrder request = new HttpRequestQuitOrder();

        request.imgDec = imgDec;
        request.imgList = imgList;
        request.orderNo = orderNo;
        request.userId = UserCache.userId;

        HttpUtil.doPost("https://api.service.example/orderApi/player/notice/applyOrder", JsonUtil.getJson(request),
                new BaseCallback() {
                    @Override
                    public void onSuccess(String result) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show("提交成功");
                                getView().hideProgress();
                                // On success the activity finishes after the toast, so the user is
                                // returned from the refund screen.
                                getView().getActivity_().finish();
                            }
                        });
                    }

                    @Override
                    public void onFailure(String message) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the screen stays open with the server message shown,
                                // so the user can submit again.
                                ToastUtil.show(message);
                                getView().hideProgress();
                            }
                        });
                    }
                });
    }

    /**
     * Uploads one picture. number is passed back unchanged in uploadFileSuccess, so the view can
     * match each reply to the picture it sent even when several uploads are in flight.
     */
    public void uploadFile(PicVideoVoiceInfoBean path, int number) {
        // 压缩图片
        String finalPath = IOUtil.compressImage(path.getPath());

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("folder", "header");
        // Appending "" turns the int dimensions into strings; a width of 1080 is sent as "1080".
        jsonObject.addProperty("w",   path.getWidth() + "");
        jsonObject.addProperty("h",   path.getHeight() + "");

        HttpUtil.doUploadFile("https://api.service.example/manageApi/files/uploadFile", jsonObject.toString(), finalPath, new UploadCallback() {
            @Override
            public void onSuccess(final String result) {

                // The upload can finish after the screen is gone, and returning here avoids
                // posting work to a missing view or activity.
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The JSON is parsed on the UI thread, and its data field is what reaches
                        // the view.
                        UploadFileResponse bean = JsonUtil.getBean(result, UploadFileResponse.class);

                        // Deletes the sevenle folder under the app's available file path. Both the
                        // success and the failure path do this, so the folder is cleared whatever
                        // the outcome.
                        FileUtils.deleteDir(FileUtils.getAvaliableFilePath(getView().getActivity_()) + "/sevenle");

                        // 上传成功，关闭加载框
                        getView().uploadFileSuccess(bean.data, number);

                        getView().hideProgress();
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, final String message) {
                // Same guard as on success: a failure that arrives after the view is gone is
                // dropped silently.
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        FileUtils.deleteDir(FileUtils.getAvaliableFilePath(getView().getActivity_()) + "/sevenle");

                        // 上传失败，关闭加载框
                        getView().hideProgress();
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }
}
