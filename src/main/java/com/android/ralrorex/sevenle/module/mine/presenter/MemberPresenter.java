/*
 * Loads data for the member screen through two posts keyed by UserCache.userId. memberCenter
 * fetches the member-center payload, and getUserBase fetches the user's base record. Each success
 * parses the reply with HttpUtil.parseData on the UI thread and hands only its data bean to the
 * MemberContract.View, through memberCenterSuccess or updateVip. Each failure just shows the error
 * as a toast.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.member.response.HttpResponseMember;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseUserBase;
import com.android.ralrorex.sevenle.module.mine.contract.MemberContract;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;

public class MemberPresenter implements MemberContract.Presenter {

    /**
     * Target of both callbacks, also used through getActivity() to post work to the UI thread.
     */
    private MemberContract.View mView;

    public MemberPresenter(MemberContract.View v) {
        this.mView = v;
    }

    /**
     * The user id in the body comes from UserCache, not from the uid argument.
     */
    @Override
    public void memberCenter(String token, String uid) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);

        HttpUtil.doPost("https://api.app.example/userApi/member/center", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseMember httpResponseMember = HttpUtil.parseData(result, HttpResponseMember.class);
                        // getDataBean() is unwrapped here, so the view receives the inner data
                        // rather than the response wrapper.
                        mView.memberCenterSuccess(httpResponseMember.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(error);
                    }
                });
            }
        });

    }

    /**
     * Refreshes the user's base record, whose data bean is passed to updateVip.
     */
    public void getUserBase() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);

        HttpUtil.doPost("https://api.app.example/userApi/user/getBase", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {

                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseUserBase base = HttpUtil.parseData(result, HttpResponseUserBase.class);
                        mView.updateVip(base.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(error);
                    }
                });
            }
        });

    }

}
