/*
 * Loads the list of banks when the screen is created and submits a card binding. Both requests
 * post JSON carrying the cached user id. Their callbacks switch to the UI thread through the
 * view's activity before touching the view, and each path hides the progress indicator first. A
 * successful list load passes the parsed data to refreshBankList. A successful bind shows a toast,
 * posts BindCardSuccessEvent and closes the activity. Failures show the returned message as a
 * toast.
 */
package com.android.ralrorex.sevenle.module.guild.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.event.BindCardSuccessEvent;
import com.android.ralrorex.sevenle.model.bean.guild.response.HttpReponseCard;
import com.android.ralrorex.sevenle.module.guild.view.IViewBankBind;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import org.greenrobot.eventbus.EventBus;

public class BankBindPresenter extends ProgressPresenter<IViewBankBind> {

    /**
     * Sent as bindType by bindCard; holds 0 when the intent has no "type" extra.
     */
    public int type;
    public String id;

    public BankBindPresenter(AppCompatActivity activity, IViewBankBind iView) {
        super(activity, iView);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        // Defaults to 0 when the extra is missing.
        type = intent.getIntExtra("type", 0);
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // The bank list is requested as soon as the presenter is created, with no argument other
        // than the user id.
        getBankList();
    }

    private void getBankList() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        // HttpUtil callbacks are dispatched back through runOnUiThread, since view methods must
        // run on the main thread.
        HttpUtil.doPost("https://api.example/orderApi/convert/wx/bankList", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        // parseData returns an untyped object, so it is cast to the response class
                        // before its data is handed to the view.
                        HttpReponseCard httpReponseCard = (HttpReponseCard) HttpUtil.parseData(result, HttpReponseCard.class);
                        getView().refreshBankList(httpReponseCard.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    /**
     * The three values go into the request as given; only the user id and type are added from
     * presenter state.
     */
    public void bindCard(String name, String cardNo, String bankCode) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("trueName", name);
        jsonObject.addProperty("bankNo", cardNo);
        jsonObject.addProperty("bankCode", bankCode);
        jsonObject.addProperty("bindType", type);
        HttpUtil.doPost("https://api.example/userApi/bind/wx/bankCard", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("绑定成功");

                        // The event is posted before finish so subscribers elsewhere can refresh
                        // while this screen closes.
                        EventBus.getDefault().post(new BindCardSuccessEvent());
                        getView().getActivity_().finish();

                    }
                });
            }

            @Override
            public void onFailure(String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        // Shows the failure message as given, with nothing added.
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }
}
