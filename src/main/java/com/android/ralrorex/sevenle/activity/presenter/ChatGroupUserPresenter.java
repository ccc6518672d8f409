/*
 * Backs a chat-group member screen: it reads the group id and a mode from the launching intent,
 * loads the member list on every onStart, and sends delete, hand-over and admin requests. Every
 * request posts a JSON body built from groupId and UserCache.userId, and each callback switches to
 * the UI thread before touching the view or showing a toast. The type field picks the data source:
 * type 3 loads guild members and converts them to GroupUser rows, and any other type loads group
 * users. A successful delete reloads the list, while hand-over and admin changes close the screen.
 */
package com.android.ralrorex.sevenle.activity.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.activity.view.IViewChatGroupUser;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.guild.Guild;
import com.android.ralrorex.sevenle.model.bean.guild.response.HttpReponseGuild;
import com.android.ralrorex.sevenle.model.bean.message.GroupUser;
import com.android.ralrorex.sevenle.model.bean.message.request.HttpRequestDeteleUser;
import com.android.ralrorex.sevenle.model.bean.message.response.HttpReponseGroupUser;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupUserPresenter extends ProgressPresenter<IViewChatGroupUser> {

    /**
     * Sent as groupId for group calls and as guildId when type is 3; -1 means the intent did not
     * carry it.
     */
    public int groupId;
    /**
     * True when the screen is opened to pick a new owner; here it only changes the title and hides
     * the right button.
     */
    public boolean selectPeo;
    /**
     * Mode from the intent, -1 when absent: 1 retitles the screen for picking admins, and 3 makes
     * getData load guild members instead of group users.
     */
    public int type;

    public ChatGroupUserPresenter(AppCompatActivity activity, IViewChatGroupUser view) {
        super(activity, view);
    }


    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }


    @Override
    public void doGetArgsFromIntent(Intent intent) {
        // The defaults of -1 and false mark an extra that was not supplied.
        groupId = intent.getIntExtra("groupId", -1);
        selectPeo = intent.getBooleanExtra("selectPeo", false);
        type = intent.getIntExtra("type", -1);
        if (groupId == -1) {
            ToastUtil.show("获取信息失败");
            // finish() only asks the activity to close and does not return from this method, so
            // the title checks below still run.
            getContext().finish();
        }

        if (selectPeo) {
            getView().setTitle("选择新群主");
            getView().hideRightBtn();
        }

        // Checked after selectPeo, so when both are set the admin title is the one that stays.
        if (type == 1) {//选择管理员
            getView().setTitle("选择管理员");
            getView().hideRightBtn();
        }
    }

    @Override
    public void onStart() {
        // Runs on every onStart, so coming back to the screen reloads the list.
        getData(groupId);
    }


    /**
     * Branches on the field type rather than a parameter, while the id comes from the argument;
     * deleteUser relies on this to reload whichever list is showing.
     */
    public void getData(int groupId) {
        if (this.type != 3) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("groupId", groupId);
            jsonObject.addProperty("userId", UserCache.userId);
            HttpUtil.doPost("https://api.game.example/chatApi/group/getGroupUserList", jsonObject.toString(), new BaseCallback() {
                @Override
                public void onSuccess(String string) {
                    // The parsed result is applied inside runOnUiThread so the view is only
                    // touched on the UI thread.
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpReponseGroupUser reponseGroupUser = HttpUtil.parseData(string, HttpReponseGroupUser.class);
                            // Hands the parsed list to the view as is; unlike getMember, this path
                            // does not call hideProgress.
                            getView().setData(reponseGroupUser.getDataBean());
                        }
                    });
                }

                @Override
                public void onFailure(String string) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(string);
                        }
                    });
                }
            });
        } else {
            getMember(groupId);
        }
    }


    /**
     * Loads the members of the guild whose id is groupId and reshapes them into GroupUser rows so
     * the same view can show them.
     */
    public void getMember(int groupId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("guildId", groupId);

        HttpUtil.doPost("https://api.game.example/userApi/guild/member/info", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String string) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hidden before parsing, so the indicator goes away for any reply that
                        // reaches this point.
                        getView().hideProgress();
                        HttpReponseGuild reponseGuild = HttpUtil.parseData(string, HttpReponseGuild.class);
                        List<Guild> guildList = reponseGuild.getDataBean();
                        // Each Guild entry becomes one GroupUser built with 0, with memberRole
                        // copied into flagAuthority, so 5 guild members give 5 rows in the same
                        // order.
                        List<GroupUser> datas = new ArrayList<>();
                        for (int i = 0; i < guildList.size(); i++) {
                            GroupUser groupUser = new GroupUser(0);
                            groupUser.level = guildList.get(i).level;
                            groupUser.nickName = guildList.get(i).nickName;
                            groupUser.thumbIconUrl = guildList.get(i).thumbIconUrl;
                            groupUser.flagAuthority = guildList.get(i).memberRole;
                            groupUser.userId = guildList.get(i).userId;
                            groupUser.sex = guildList.get(i).sex;
                            datas.add(groupUser);

                        }
                        getView().setData(datas);
                    }
                });
            }

            @Override
            public void onFailure(String string) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The failure path also hides progress, so a failed request does not leave
                        // the indicator showing.
                        getView().hideProgress();
                        ToastUtil.show(string);
                    }
                });
            }
        });
    }


    /**
     * desc:
     * 删除群成员
     * param:
     * return:
     **/
    public void deleteUser(List<GroupUser> users) {
        // One request carries the group, the acting user and the ids of every user to remove.
        HttpRequestDeteleUser httpRequestDeteleUser = new HttpRequestDeteleUser();
        httpRequestDeteleUser.groupId = groupId;
        httpRequestDeteleUser.userId = UserCache.userId;
        // The ids keep the list order: users with ids 7 and 9 give userIds [7, 9], and an empty
        // list sends an empty array.
        int[] ids = new int[users.size()];
        for (int i = 0; i < users.size(); i++) {
            ids[i] = users.get(i).userId;
        }
        httpRequestDeteleUser.userIds = ids;


        HttpUtil.doPost("https://api.game.example/chatApi/group/deleteGroupUser", JsonUtil.getJson(httpRequestDeteleUser), new BaseCallback() {
            @Override
            public void onSuccess(String string) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("删除成功");
                        // Reloads through getData so the list reflects the removal, using the same
                        // type-based source as before.
                        getData(groupId);
                    }
                });

            }

            @Override
            public void onFailure(String string) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(string);
                    }
                });
            }
        });
    }


    /**
     * desc:
     * 转让群主
     * param:
     * return:
     **/
    public void chageGroupHost(GroupUser user) {
        // userId is the current user making the change, and targetId is the user chosen as the new
        // owner.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("groupId", groupId);
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("targetId", user.userId);
        HttpUtil.doPost("https://api.game.example/chatApi/group/handOverGroupAdmin", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String string) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("操作成功");
                        // RESULT_OK tells the calling screen that ownership changed before this
                        // screen closes.
                        getView().getActivity_().setResult(Activity.RESULT_OK);
                        getView().getActivity_().finish();
                    }
                });
            }

            @Override
            public void onFailure(String string) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(string);
                    }
                });
            }
        });
    }


    /**
     * desc:
     * 设置和取消管理员
     * param:
     * return:
     **/
    public void updateAmin(GroupUser user) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("groupId", groupId);
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("targetId", user.userId);
        // The request always sends type 1.
        jsonObject.addProperty("type", 1);

        HttpUtil.doPost("https://api.game.example/chatApi/group/updateGroupAdmin", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String string) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("操作成功");
                        // Closes without setting a result, unlike chageGroupHost.
                        getView().getActivity_().finish();
                    }
                });
            }

            @Override
            public void onFailure(String string) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(string);
                    }
                });
            }
        });
    }

}
