/*
 * Loads the phone area entries for the area picker and passes them to the IViewPhoneArea view. The
 * request is made from onStart, so it repeats each time onStart is called. Both callbacks move to
 * the UI thread through the presenter's context before touching the view or showing a toast.
 */
package com.android.ralrorex.sevenle.module.login.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.model.bean.active.response.HttpReponsePhoneArea;
import com.android.ralrorex.sevenle.module.login.view.IViewPhoneArea;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class PhoneAreaPresenter extends ProgressPresenter<IViewPhoneArea> {

    public PhoneAreaPresenter(AppCompatActivity context, IViewPhoneArea view) {
        super(context, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {
        getData();
    }

    public void getData() {
        // Posts with no request body; the callbacks use getContext() and getView() directly, with
        // no null check first.
        HttpUtil.doPost("https://api.app.example/userApi/common/attribution", new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpReponsePhoneArea httpReponsePhoneArea = HttpUtil.parseData(result, HttpReponsePhoneArea.class);
                        // Only the data part of the parsed response is passed to refreshPhone.
                        getView().refreshPhone(httpReponsePhoneArea.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }
}
