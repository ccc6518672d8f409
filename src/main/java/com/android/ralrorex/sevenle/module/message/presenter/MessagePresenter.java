package com.android.ralrorex.sevenle.module.message.presenter;

import com.android.ralrorex.sevenle.module.message.contract.MessageContract;
import com.android.ralrorex.sevenle.network.bean.AddFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.MessageListBean;
import com.android.ralrorex.sevenle.network.bean.MessageListWriteBean;
import com.android.ralrorex.sevenle.network.bean.PeopleNearbyBean;
import com.android.ralrorex.sevenle.network.bean.UpdateChatSetWriteBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

/**
 * Presenter of the message tab: the conversation list with its notice headers, the people nearby,
 * adding one of them as a friend, and pinning or deleting a conversation.
 */
public class MessagePresenter implements MessageContract.Presenter {

    private MessageContract.View mView;

    public MessagePresenter(MessageContract.View view) {
        mView = view;
    }

    /**
     * Runs the answer on the UI thread, or drops it once the view has no activity any more.
     */
    private void runOnUi(Runnable runnable) {
        // An answer that arrives after the screen has lost its activity is dropped. It reaches the
        // view only on the UI thread.
        if (mView != null && mView.getActivity() != null) {
            mView.getActivity().runOnUiThread(runnable);
        }
    }

    @Override
    public void messageList(String accessToken, String userId, int page, int pageSize) {
        MessageListWriteBean write = new MessageListWriteBean();
        // userId must be a decimal integer. Anything else throws NumberFormatException before any
        // request is sent.
        write.setUserId(Integer.parseInt(userId));
        write.setPageNum(page);
        write.setPageSize(pageSize);
        HttpUtil.doPost(HttpUtil.GETNOTICELIST, JsonUtil.getJson(write), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                // The answer is parsed inside the runnable, so parsing happens on the UI thread.
                runOnUi(() -> mView.messageListSuccess(HttpUtil.parseData(result, MessageListBean.class)));
            }

            @Override
            public void onFailure(int code, String message) {
                runOnUi(() -> mView.messageListFail(message));
            }
        });
    }

    /**
     * type is the row of the nearby list the request is for; it comes back in addFriendSuccess.
     */
    @Override
    public void addFriend(String accessToken, AddFriendWriteBean params, int type) {
        HttpUtil.doPost(HttpUtil.ADDFRIEND, JsonUtil.getJson(params), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                // The answer body is not read. Only the row index goes back to the view.
                runOnUi(() -> mView.addFriendSuccess(type));
            }

            @Override
            public void onFailure(int code, String message) {
                runOnUi(() -> mView.addFriendFail(message));
            }
        });
    }

    /**
     * Pins or deletes one conversation (the message list passes user, target, top flag, delete
     * flag, do-not-disturb, group, chat sort and row). A deleted row leaves the list at once;
     * any other change reloads it.
     */
    @Override
    public void updateChatSet(String accessToken, int userId, int targetId, int flagTop, int flagDelete,
                              int notDisturb, int groupId, int sort, int position) {
        UpdateChatSetWriteBean data = new UpdateChatSetWriteBean();
        data.setUserId(userId);
        data.setFlagTop(flagTop);
        data.setFlagDelete(flagDelete);
        data.setNotDisturb(notDisturb);
        data.setChatAction(sort);
        // Sort 2 addresses a group by groupId. Any other value addresses a user by targetId, and
        // the other id is left unset.
        if (sort == 2) {
            data.setGroupId(groupId);
        } else {
            data.setTargetId(targetId);
        }
        HttpUtil.doPost(HttpUtil.CHATGROUPSETTING, JsonUtil.getJson(data), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                runOnUi(() -> {
                    // flagDelete 1 removes the row by its position. Every other change lets the
                    // view reload.
                    if (flagDelete == 1) {
                        mView.removeChat(position);
                    } else {
                        mView.updateChatSetSuccess(position);
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                runOnUi(() -> mView.updateChatSetFail(message));
            }
        });
    }

    @Override
    public void peopleNearby(String accessToken, String userId) {
        JsonObject params = new JsonObject();
        // userId is sent here as a JSON string, while messageList sends it as a number.
        params.addProperty("userId", userId);
        HttpUtil.doPost(HttpUtil.NERABYLIST, params.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                runOnUi(() -> mView.peopleNearbySuccess(HttpUtil.parseData(result, PeopleNearbyBean.class)));
            }

            @Override
            public void onFailure(int code, String message) {
                runOnUi(() -> mView.peopleNearbyFail(message));
            }
        });
    }
}
