/*
 * Presenter for a footprint list screen, built on ProgressPresenter: getTrace loads one page of
 * the user's footprints, and clearVisitor deletes all or selected entries and then reloads page 1.
 * Each request carries UserCache.userId, and each callback moves to the UI thread through
 * getView().getActivity_() before updating the view.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.user.request.FootPrinterDel;
import com.android.ralrorex.sevenle.module.mine.view.IViewVisitorList2;
import com.android.ralrorex.sevenle.network.bean.VisitorRecordBean;
import com.android.ralrorex.sevenle.network.bean.VisitorRecordWriteBean;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.List;

public class VisitorListPresenter2 extends ProgressPresenter<IViewVisitorList2> {

    private final int pageSize = 15;
    public int type;
    public int mAllSquarePages;

    public VisitorListPresenter2(AppCompatActivity activity, IViewVisitorList2 iView) {
        super(activity, iView);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }


    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    /**
     * 我的足迹访问记录
     */
    public void getTrace(int mPage) {
        // Each page asks for 30 records, with mPage as the page number and the user id sent as a
        // string.
        VisitorRecordWriteBean bean = new VisitorRecordWriteBean();
        bean.setPageNum(mPage);
        bean.setPageSize(30);
        bean.setUserId("" + UserCache.userId);
        HttpUtil.doPost("https://api.sample.example/userApi/visitor/footprint", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsed with HttpUtil.parseData on the UI thread and handed to the view
                        // as it is.
                        VisitorRecordBean bean = HttpUtil.parseData(result, VisitorRecordBean.class);
                        getView().visitorRecordSuccess(bean);
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the refresh is ended before the message is shown.
                        getView().finishRefresh();
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    /**
     * 清除访客 --1全部清除,其他传选择清除的id数据
     */
    public void clearVisitor(int action, final List<VisitorRecordBean.DataBean.ListBean> select, int[] idList) {
        // action 1 sends only the action and user id, and any other action also sends idList with
        // the ids of the entries to delete.
        HttpUtil.doPost("https://api.sample.example/userApi/visitor/footprint/del", JsonUtil.getJson(action == 1 ? new FootPrinterDel(action, UserCache.userId) : new FootPrinterDel(action, UserCache.userId, idList)), new BaseCallback() {

            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("清除成功");
                        // Every successful clear, full or selective, reloads page 1 from the
                        // server, so the list shows only what the server kept.
                        getTrace(1);
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

}
