/*
 * Backs a chat settings screen for a group or guild: it reads the target id and chat kind from the
 * launching intent, then loads settings and a member count on every resume. It also sends changes
 * to notification flags, the group name or notice, history clearing and leaving the group. All
 * requests are asynchronous HTTP posts whose callbacks switch to the UI thread before touching the
 * view or showing a toast. Successful edits call getData again, so the screen always shows what
 * the server returns rather than local guesses.
 */
package com.android.ralrorex.sevenle.activity.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.activity.view.IViewChatGroupSet;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.event.ClearChatHistoryEvent;
import com.android.ralrorex.sevenle.model.bean.guild.response.HttpReponseGuild;
import com.android.ralrorex.sevenle.model.bean.message.ChatGroupSet;
import com.android.ralrorex.sevenle.model.bean.message.GroupUser;
import com.android.ralrorex.sevenle.model.bean.message.response.HttpReponseGroupSet;
import com.android.ralrorex.sevenle.model.bean.message.response.HttpReponseGroupUser;
import com.android.ralrorex.sevenle.network.bean.ChatClearWriteBean;
import com.android.ralrorex.sevenle.network.bean.UpdateChatSetWriteBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for IViewChatGroupSet; groupId and sort are set once from the intent and shared by
 * every request method below.
 */
public class ChatGroupSetPresenter extends ProgressPresenter<IViewChatGroupSet> {
    /**
     * Id of the group or guild being configured; -1 means the intent carried none, and the screen
     * is then closed.
     */
    public int groupId;
    /**
     * Chat kind sent to the server; the code treats 2 as a group and 4 as a guild, and defaults to
     * 2 when the intent omits it.
     */
    public int sort;
    /**
     * Last member list loaded by getAllUser; stays null until the first successful load and is
     * replaced on each later one.
     */
    public List<GroupUser> groupUser;

    public ChatGroupSetPresenter(AppCompatActivity context, IViewChatGroupSet view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent data) {
        // With groupId -1 and sort 2 as defaults, an intent that carries only "sort" is still
        // rejected by the check below.
        groupId = data.getIntExtra("groupId", -1);
        sort = data.getIntExtra("sort", 2);

        // The method does not return after finish(), but nothing follows, so only the toast and
        // the close take effect.
        if(groupId == -1) {
            ToastUtil.show("获取信息失败");
            getContext().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {
    }

    /**
     * Runs on every return to the screen, so settings and member counts are fetched again after
     * any child screen closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        getData();
        // Only kinds 2 and 4 have a member count source; any other sort loads settings alone and
        // never calls setAllUser.
        if(sort == 2) {
            getAllUser();
        } else if(sort == 4) {
            getMember();
        }
    }

    /**
     * Sends the target id, kind and cached user id, and hands the parsed ChatGroupSet to the view.
     */
    public void getData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("targetId", groupId);
        jsonObject.addProperty("sort", sort);
        jsonObject.addProperty("userId", UserCache.userId);

        HttpUtil.doPost("https://api.app.example" + "/chatApi/chat/getUserChatSetting", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpReponseGroupSet reponseLine = HttpUtil.parseData(result, HttpReponseGroupSet.class);
                        ChatGroupSet chatGroupSet = reponseLine.getDataBean();
                        // Missing settings data makes the screen unusable, so it closes instead of
                        // showing empty controls.
                        if(chatGroupSet == null){
                            ToastUtil.show("获取数据异常");
                            getContext().finish();
                        }else{
                            // Stamps the bean with this presenter's groupId before the view
                            // receives it, so the view works with the id held here.
                            chatGroupSet.groupId = groupId;
                            getView().setData(chatGroupSet);
                        }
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

    /**
     * The sort argument is sent as given and can differ from the sort field, while the target is
     * always groupId.
     */
    public void clearChatHistory(int sort) {
        ChatClearWriteBean data = new ChatClearWriteBean();
        data.setSort(sort);
        data.setTargetId(groupId);
        data.setUserId(UserCache.userId);

        HttpUtil.doPost("https://api.app.example/chatApi/chat/emptyChatMessage", JsonUtil.getJson(data),
                new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show("删除成功");
                                // Other screens subscribed to ClearChatHistoryEvent can drop their
                                // displayed messages; the event carries no target id.
                                EventBus.getDefault().post(new ClearChatHistoryEvent());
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

    /**
     * Sends the three flags as given; targetId and sort come from the caller, not from this
     * presenter's fields.
     */
    public void updateChatSet(int flagTop, int flagDelete, int notDisturb, int targetId, int sort) {
        UpdateChatSetWriteBean data = new UpdateChatSetWriteBean();
        data.setUserId(UserCache.userId);
        data.setFlagTop(flagTop);
        data.setFlagDelete(flagDelete);
        data.setNotDisturb(notDisturb);

        // The kind is sent as the chat action, and it also picks which id field is filled. For
        // example, sort 4 with targetId 17 sets guildId 17 and leaves targetId and groupId unset.
        // A sort outside 1 to 4 sends no id at all.
        data.setChatAction(sort);
        // The chat kind decides which id field carries the target
        if(sort == 1 || sort == 3) {
            data.setTargetId(targetId);
        } else if(sort == 2) {
            data.setGroupId(targetId);
        } else if(sort == 4) {
            data.setGuildId(targetId);
        }

        HttpUtil.doPost("https://api.app.example/chatApi/notice/updateNoticeSetting", JsonUtil.getJson(data),
                new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show("修改成功");
                                // Reloads settings so switches reflect what the server stored
                                // after the change.
                                getData();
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

    /**
     * groupName holds the new name when type is 0 and the notice text when type is 1. Any other
     * type sends only the ids and sort.
     */
    public void updateChatINFO(int type, String groupName) {
        JsonObject jsonObject = new JsonObject();
        if (type == 0) {
            jsonObject.addProperty("groupName", groupName);
        } else if(type == 1) {
            jsonObject.addProperty("groupNotice", groupName);
        }
        jsonObject.addProperty("groupId", groupId);
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("sort", sort);

        HttpUtil.doPost("https://api.app.example/chatApi/group/updGroupInfo", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String s) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("更新成功");
                        // Only a rename is pushed to the view at once. A notice change appears
                        // through the getData refresh that follows.
                        if(type == 0) {
                            getView().updateName(groupName);
                        }
                        getData();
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

    /**
     * Leaves the group for the cached user, identified by groupId.
     */
    public void deleteGroup() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("groupId", groupId);
        jsonObject.addProperty("userId", UserCache.userId);

        HttpUtil.doPost("https://api.app.example/chatApi/group/leaveGroupChat", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String s) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("删除成功");
                        Intent intent = new Intent();
                        intent.putExtra("name", "删除成功");
                        // Hands RESULT_OK and a "name" extra back to the launching screen, then
                        // closes, since this group's settings are no longer valid.
                        getView().getActivity_().setResult(Activity.RESULT_OK, intent);
                        getView().getActivity_().finish();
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

    /**
     * Loads the group's members, keeps them in groupUser and shows their count.
     */
    public void getAllUser() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("groupId", groupId);
        jsonObject.addProperty("userId", UserCache.userId);

        HttpUtil.doPost("https://api.app.example/chatApi/group/getGroupUserList", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpReponseGroupUser reponseLine = HttpUtil.parseData(result, HttpReponseGroupUser.class);
                        // A null response or null list shows a toast and keeps the previous
                        // groupUser, so the count shown is not reset.
                        List<GroupUser> users = reponseLine == null ? null : reponseLine.getDataBean();
                        if(users == null) {
                            ToastUtil.show("获取数据异常");
                            return;
                        }
                        groupUser = users;
                        getView().setAllUser(groupUser.size());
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

    /**
     * Loads guild members for sort 4, sending groupId as the guild id. Only the count is used; the
     * list is not stored in groupUser.
     */
    public void getMember() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("guildId", groupId);

        HttpUtil.doPost("https://api.app.example/userApi/guild/member/info", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // Posts to the UI thread through the view's activity rather than getContext(),
                // unlike the other requests.
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hides the progress indicator on both success and failure, before
                        // parsing, so an empty result does not leave it spinning.
                        getView().hideProgress();
                        HttpReponseGuild reponseLine = HttpUtil.parseData(result, HttpReponseGuild.class);
                        if(reponseLine.getDataBean() == null) {
                            ToastUtil.show("获取数据异常");
                            return;
                        }
                        // Uses the size of the returned guild member data as the member count
                        // shown by the view.
                        getView().setAllUser(reponseLine.getDataBean().size());

                    }
                });
            }

            @Override
            public void onFailure(String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Failure also clears the progress indicator before showing the server
                        // message.
                        getView().hideProgress();
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

}
