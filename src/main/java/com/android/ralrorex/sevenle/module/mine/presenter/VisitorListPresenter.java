/*
 * Presenter for the visitor and footprint list screen, built on ProgressPresenter. getVipInfo
 * checks membership and loads the first page of visitors for non-members, getTrace loads pages of
 * the user's own footprints, and clearVisitor deletes footprints and then refreshes. Every request
 * uses UserCache.userId. Each callback moves to the UI thread through getView().getActivity_()
 * before touching the view, without checking that the view still exists. mVipInfo is the only
 * field a response writes.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.user.VipInfo;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseVipInfo;
import com.android.ralrorex.sevenle.model.bean.user.request.FootPrinterDel;
import com.android.ralrorex.sevenle.module.mine.view.IViewVisitorList;
import com.android.ralrorex.sevenle.network.bean.VisitorRecordBean;
import com.android.ralrorex.sevenle.network.bean.VisitorRecordWriteBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.List;

public class VisitorListPresenter extends ProgressPresenter<IViewVisitorList> {

    private final int pageSize = 15;
    public int type;
    public int mAllSquarePages;
    /**
     * Holds the last membership info from getVipInfo and is null until that call succeeds.
     */
    VipInfo mVipInfo;

    public VisitorListPresenter(AppCompatActivity activity, IViewVisitorList iView) {
        super(activity, iView);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    /**
     * 查询VIP信息
     */
    public void getVipInfo() {
        JsonObject jsonObject = new JsonObject();
        // Only the current user id is sent.
        jsonObject.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.sample.example/userApi/member/info", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String s) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseVipInfo httpResponse = HttpUtil.parseData(s, HttpResponseVipInfo.class);
                        // The response is stored in mVipInfo before it is shown, and the same
                        // object then decides whether visitors are loaded.
                        mVipInfo = httpResponse.getDataBean();
                        getView().showOpenVipView(mVipInfo);
                        // Visitors are loaded only when isMember is not 1 or vip is not positive.
                        // For example, isMember 1 with vip 2 skips the load, while isMember 1 with
                        // vip 0, or isMember 0 with any vip, loads page 1.
                        if (mVipInfo.isMember != 1 || mVipInfo.vip <= 0) {//普通用户
                            getVisitor(1);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String s) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(s);
                    }
                });
            }
        });
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    /**
     * 我的访客
     */
    public void getVisitor(int mPage) {
        // Each page asks for 30 records, with mPage as the page number and the user id sent as a
        // string.
        VisitorRecordWriteBean bean = new VisitorRecordWriteBean();
        bean.setPageNum(mPage);
        bean.setPageSize(30);
        bean.setUserId("" + UserCache.userId);
        HttpUtil.doPost("https://api.sample.example/userApi/visitor/list", JsonUtil.getJson(bean), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        VisitorRecordBean bean = HttpUtil.parseData(result, VisitorRecordBean.class);
                        getView().visitorRecordSuccess(bean);
                        // Once visitor data has been handed to the view, the VIP prompt shown by
                        // getVipInfo is hidden.
                        getView().hideVipView();
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 101 suppresses the toast but still ends the refresh, while any
                        // other code also shows the message.
                        if (code != 101) ToastUtil.show(message);
                        getView().finishRefresh();
                    }
                });
            }
        });
    }

    /**
     * 我的足迹访问记录
     */
    public void getTrace(int mPage) {
        VisitorRecordWriteBean bean = new VisitorRecordWriteBean();
        bean.setPageNum(mPage);
        bean.setPageSize(30);
        bean.setUserId("" + UserCache.userId);
        // Uses the same paging as getVisitor but calls the footprint endpoint through
        // BaseCallback, so failures carry no code and always show a toast. The VIP prompt is left
        // as it is.
        HttpUtil.doPost("https://api.sample.example/userApi/visitor/footprint", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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
        // action 1 builds FootPrinterDel with only the action and user id, and any other action
        // also sends idList. select is not sent and is only used after success.
        HttpUtil.doPost("https://api.sample.example/userApi/visitor/footprint/del", JsonUtil.getJson(action == 1 ? new FootPrinterDel(action, UserCache.userId) : new FootPrinterDel(action, UserCache.userId, idList)), new BaseCallback() {

            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("清除成功");
                        // After a full clear, page 1 is reloaded from the server. After a partial
                        // clear, the selected items are handed to the view through refreshTrace
                        // with no reload.
                        if (action == 1) getTrace(1);
                        else getView().refreshTrace(select);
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
