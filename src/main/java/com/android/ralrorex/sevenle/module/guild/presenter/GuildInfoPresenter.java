/*
 * Drives a guild detail screen. On creation it asks the server which guild the current user
 * belongs to. Only when that guild matches the id passed in the intent does it fetch the user's
 * role and remaining time before telling the view to update its extra options. Each request posts
 * a JSON body holding the cached user id. Results come back on the main thread, where progress is
 * hidden and errors are shown as toasts. joinGuildId, memberRole and remainingTime are public
 * state that the view can read after setMoreVisibility, while guideQuit and the tip check run on
 * their own.
 */
package com.android.ralrorex.sevenle.module.guild.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.guild.response.HttpReponseGuildInfo;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseHotTip;
import com.android.ralrorex.sevenle.model.bean.user.request.TipRequest;
import com.android.ralrorex.sevenle.module.guild.view.IViewGuildInfo;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class GuildInfoPresenter extends ProgressPresenter<IViewGuildInfo> {

    /**
     * Guild id the server reports for the current user. It stays 0 until isJoinGuild succeeds, and
     * a value of 0 or less is treated as being in no guild.
     */
    public int joinGuildId;
    /**
     * Role in this guild. It keeps -1 unless getMemberRole succeeds, and getMemberRole only runs
     * when the user's guild is the one shown.
     */
    public int memberRole = -1;
    /**
     * Also -1 until getMemberRole succeeds. guideQuit overwrites it locally with a fixed value
     * instead of reloading it.
     */
    public int remainingTime = -1;
    /**
     * Guild id as a string from the intent. It is sent as-is in request bodies and parsed to int
     * only to compare it with joinGuildId.
     */
    public String id;

    public GuildInfoPresenter(AppCompatActivity context, IViewGuildInfo view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        id = intent.getStringExtra("id");
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // Starts the chain isJoinGuild, then getMemberRole. Nothing else in this class triggers
        // it, so role data loads once per creation.
        isJoinGuild();
    }

    @Override
    public void onStart() {

    }

    private void isJoinGuild(){
        JsonObject root = new JsonObject();
        // The body holds only the user id, so the server answers with that user's guild, whatever
        // guild id is being shown.
        root.addProperty("userId", Integer.valueOf(UserCache.userId));
        HttpUtil.doPost("https://api.guild-app.example/userApi/guild/isJoinGuild", root.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                // runOnUiThread makes the view calls and the field writes run on the main thread,
                // whichever thread delivers the callback.
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        HttpReponseGuildInfo bean = (HttpReponseGuildInfo) HttpUtil.parseData(result, HttpReponseGuildInfo.class);
                        joinGuildId = bean.getDataBean().guildId;
                        // Example: the server returns guildId 12 and the intent id is "12", so
                        // getMemberRole runs and the view updates after it. With id "15", or with
                        // guildId 0, the view updates at once with memberRole and remainingTime
                        // still -1.
                        if(joinGuildId > 0){
                            // parseInt throws NumberFormatException if id is null or not a decimal
                            // integer, so the intent must carry a numeric id.
                            if(joinGuildId == Integer.parseInt(id)){
                                getMemberRole();
                            }else{
                                getView().setMoreVisibility();
                            }
                        }else{
                            getView().setMoreVisibility();
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(result);
                    }
                });
            }
        });
    }

    /**
     * Second step of the load, reached only from isJoinGuild when the user belongs to this guild.
     * It fills memberRole and remainingTime from the same response type that isJoinGuild parses.
     */
    private void getMemberRole(){
        JsonObject root = new JsonObject();
        root.addProperty("userId", Integer.valueOf(UserCache.userId));
        root.addProperty("guildId", id);
        HttpUtil.doPost("https://api.guild-app.example/userApi/guild/member/role", root.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        HttpReponseGuildInfo bean = (HttpReponseGuildInfo) HttpUtil.parseData(result, HttpReponseGuildInfo.class);
                        memberRole = bean.getDataBean().memberRole;
                        remainingTime = bean.getDataBean().remainingTime;
                        // Called after both fields are written, so the view sees the loaded role
                        // and time rather than the -1 defaults.
                        getView().setMoreVisibility();
                    }
                });
            }

            @Override
            public void onFailure(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(result);
                    }
                });
            }
        });
    }

    /**
     * Sends a quit request for the shown guild. On success only a toast appears and remainingTime
     * changes; memberRole and the view's options are not refreshed here.
     */
    public void guideQuit(){
        JsonObject root = new JsonObject();
        root.addProperty("userId", Integer.valueOf(UserCache.userId));
        root.addProperty("guildId", id);
        HttpUtil.doPost("https://api.guild-app.example/userApi/guild/quit", root.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("申请退出成功,等待审核");
                        // Set locally so that later reads of remainingTime get a non-negative
                        // value without another getMemberRole request.
                        remainingTime = 604799;
                    }
                });
            }

            @Override
            public void onFailure(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(result);
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the tip check on every resume, not just on creation, so the view gets the
        // current tip state each time the screen returns.
        getIsTip();
    }

    /**
     * Unlike the other requests here, the body is built from a TipRequest through JsonUtil, the
     * reply is parsed with JsonUtil.getBean, and no progress is hidden.
     */
    public void getIsTip(){
        // A single category value is sent as the whole list.
        int[] categoryList = {9};
        TipRequest request = new TipRequest();
        request.categoryList = categoryList;
        request.userId = UserCache.userId;
        HttpUtil.doPost("https://api.guild-app.example/userApi/tip/isTip", JsonUtil.getJson(request), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                // The try covers only posting the Runnable. An exception while parsing or updating
                // the view inside run() happens later on the main thread and is not caught here.
                try {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseHotTip bean = (HttpResponseHotTip) JsonUtil.getBean(result, HttpResponseHotTip.class);
                            getView().setHotTip(bean.getDataBean());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(final String result) {
                try {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(result);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
