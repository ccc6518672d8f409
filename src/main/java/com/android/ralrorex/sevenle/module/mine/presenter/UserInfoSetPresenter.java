/*
 * Presenter for a per-user chat settings screen: it reads the current chat setting, clears chat
 * history, removes a friend, blocks and unblocks the user, updates notice flags, and loads the
 * other user's profile, each with one HTTP POST through HttpUtil. Every callback first checks that
 * the view and its activity still exist and drops the result if not, then moves to the UI thread
 * with runOnUiThread before calling the view. Apart from the global UserCache.userId, the only
 * state the calls share is the view reference set in the constructor. Successful changes also post
 * EventBus events for any registered subscriber.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.event.ClearChatHistoryEvent;
import com.android.ralrorex.sevenle.event.MessageUpdateItemEvent;
import com.android.ralrorex.sevenle.module.mine.contract.UserInfoSetContract;
import com.android.ralrorex.sevenle.network.bean.BlockShieldWriteBean;
import com.android.ralrorex.sevenle.network.bean.ChatClearWriteBean;
import com.android.ralrorex.sevenle.network.bean.DeleteFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.GetChatSetWriteBean;
import com.android.ralrorex.sevenle.network.bean.StrangerBean;
import com.android.ralrorex.sevenle.network.bean.UnBlockWriteBean;
import com.android.ralrorex.sevenle.network.bean.UpdateChatSetWriteBean;
import com.android.ralrorex.sevenle.network.bean.room.GetChatSetResponse;
import com.android.ralrorex.sevenle.network.bean.user.StrangerResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class UserInfoSetPresenter implements UserInfoSetContract.Presenter {

    /**
     * Set once in the constructor and read by every callback; if it is null, every response is
     * ignored.
     */
    private UserInfoSetContract.View mView;
    int sort = 1;
    public UserInfoSetPresenter(UserInfoSetContract.View view, int type) {
        mView = view;
    }

    @Override
    public void getChatSet(String tag, GetChatSetWriteBean bean) {

        // The request body is built by hand rather than serialized from the bean: only the bean's
        // targetId is read, sort is sent as the constant 1, and userId comes from UserCache.
        JsonObject object = new JsonObject();
        object.addProperty("targetId", bean.getTargetId());
        object.addProperty("sort", 1);
        object.addProperty("userId", UserCache.userId);

        HttpUtil.doPost("https://api.sample.example/chatApi/chat/getUserChatSetting", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // This guard is repeated in every callback, so a response that arrives after the
                // view or its activity is gone is ignored and no view method runs on a closed
                // screen.
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing runs on the UI thread. A null parse result ends the screen: an
                        // error toast is shown and the activity is finished instead of showing
                        // partial settings.
                        GetChatSetResponse response = HttpUtil.parseData(result, GetChatSetResponse.class);
                        if (response == null) {
                            ToastUtil.show("获取数据异常");
                            mView.getActivity().finish();
                            return;
                        }
                        mView.getChatSetSuccess(response.getData());
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                // A failure here only shows the server message as a toast, and the view gets no
                // callback.
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }

        });
    }

    @Override
    public void chatClear(String tag, ChatClearWriteBean bean) {
        // JsonUtil serializes the whole bean, so every field it holds is sent to the
        // emptyChatMessage endpoint.
        HttpUtil.doPost("https://api.sample.example/chatApi/chat/emptyChatMessage", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The view is told first. Then ClearChatHistoryEvent and
                        // MessageUpdateItemEvent are posted on the default EventBus, in that
                        // order, for any registered subscriber.
                        mView.chatClearSuccess();
                        ToastUtil.show("删除成功");
                        EventBus.getDefault().post(new ClearChatHistoryEvent());
                        EventBus.getDefault().post(new MessageUpdateItemEvent());
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failure is passed to the view and also shown as a toast.
                        mView.chatClearFail(message);
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    @Override
    public void deleteFriend(String tag, DeleteFriendWriteBean bean) {
        // BaseStringCallback's onFailure also carries a numeric code, but here the code is ignored
        // and only the message reaches the view.
        HttpUtil.doPost("https://api.sample.example/userApi/friend/unFriend", JsonUtil.getJson(bean), new BaseStringCallback() {

            @Override
            public void onSuccess(String result) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // No toast is shown here, so the view decides what the user sees.
                        // MessageUpdateItemEvent is posted after the view is told.
                        mView.deleteFriendSuccess();
                        EventBus.getDefault().post(new MessageUpdateItemEvent());
                    }
                });
            }

            @Override
            public void onFailure(final int code, final String message) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.deleteFriendFail(message);
                    }
                });
            }
        });
    }

    @Override
    public void blockOrShield(String tag, BlockShieldWriteBean bean) {
        // The whole bean is posted. On success the view is notified and MessageUpdateItemEvent is
        // posted, and on failure the message goes to the view with no toast.
        HttpUtil.doPost("https://api.sample.example/userApi/blacklist/pullBlack", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.blockOrShieldSuccess();
                        EventBus.getDefault().post(new MessageUpdateItemEvent());
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.blockOrShieldFail(message);
                    }
                });
            }
        });
    }

    @Override
    public void unBlock(String tag, UnBlockWriteBean bean) {
        // Same pattern as blockOrShield but against the unBlack endpoint: success notifies the
        // view and posts MessageUpdateItemEvent, and failure forwards the message to the view.
        HttpUtil.doPost("https://api.sample.example/userApi/blacklist/unBlack", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.unBlockSuccess();
                        EventBus.getDefault().post(new MessageUpdateItemEvent());
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.unBlockFail(message);
                    }
                });
            }
        });
    }

    @Override
    public void updateChatSet(String tag, int userId, int targetId, int flagTop, int flagDelete, int notDisturb, int id, int chatAction) {
        // userId and the three flags are always copied, but which identifier is sent depends on
        // chatAction.
        UpdateChatSetWriteBean bean = new UpdateChatSetWriteBean();
        bean.setUserId(userId);
        bean.setFlagTop(flagTop);
        bean.setFlagDelete(flagDelete);
        bean.setNotDisturb(notDisturb);
        bean.setChatAction(chatAction);
        // At most one identifier is set per request: chatAction 1 or 3 sends targetId, 2 puts id
        // into groupId, and 4 puts id into guildId. For example, chatAction 2 with id 57 sends
        // groupId 57 and leaves targetId unset. Any other chatAction sends no identifier.
        if (chatAction == 1 || chatAction == 3) {
            bean.setTargetId(targetId);
        } else if (chatAction == 2) {
            bean.setGroupId(id);
        } else if (chatAction == 4) {
            bean.setGuildId(id);
        }

        HttpUtil.doPost("https://api.sample.example/chatApi/notice/updateNoticeSetting", JsonUtil.getJson(bean), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After the view is told, MessageUpdateItemEvent is posted so subscribers
                        // can pick up the changed setting.
                        mView.updateChatSetSuccess();
                        EventBus.getDefault().post(new MessageUpdateItemEvent());
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                // Like the success path, this calls the view through runOnUiThread.
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.updateChatSetFail(message);
                    }
                });
            }
        });
    }

    public void getPersonString(int toUserId) {

        JsonObject object = new JsonObject();

        object.addProperty("userId", UserCache.userId);
        object.addProperty("toUserId", toUserId);

        HttpUtil.doPost("https://api.sample.example/userApi/user/getStrangerDetail", object.toString(), new BaseStringCallback() {

            @Override
            public void onSuccess(String result) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parses with JsonUtil.getBean rather than HttpUtil.parseData and passes
                        // the data field straight to the view.
                        StrangerResponse bean = JsonUtil.getBean(result, StrangerResponse.class);
                        mView.successPersionStrang(bean.getData());
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                // The code is copied into a local that the Runnable captures. Code 1024 is not
                // shown as an error and instead gives the view an empty StrangerBean, while any
                // other code, for example 500, shows only a toast and does not call the view.
                int codes = code;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (codes == 1024) {
                            StrangerBean bean = new StrangerBean();
                            mView.successPersionStrang(bean);
                        } else {
                            ToastUtil.show(message);
                        }
                    }
                });

            }
        });
    }
}
