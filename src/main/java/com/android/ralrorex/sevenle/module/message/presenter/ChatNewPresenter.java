/*
 * Drives a one-to-one chat screen: it reads the conversation from the launching intent, keeps the
 * chat type in step with the friendship state the server reports, and loads history pages through
 * a loader. onCreate must run first, since it sets the target id, user id and chat type that
 * personCenter and getChatRecord read. Network callbacks hop onto the view's activity thread
 * before touching the view, so their updates to mChatType and mPersonCenterBean happen on that
 * thread.
 */
package com.android.ralrorex.sevenle.module.message.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseAuthPlay;
import com.android.ralrorex.sevenle.model.loader.ChatRecordLoader;
import com.android.ralrorex.sevenle.module.message.view.IViewChatNew;
import com.android.ralrorex.sevenle.network.bean.CommonPlayGameBean;
import com.android.ralrorex.sevenle.network.bean.GetChatRecordBean;
import com.android.ralrorex.sevenle.network.bean.GetChatRecordWriteBean;
import com.android.ralrorex.sevenle.network.bean.MessageListBean;
import com.android.ralrorex.sevenle.network.bean.StrangerBean;
import com.android.ralrorex.sevenle.network.bean.user.StrangerResponse;
import com.android.ralrorex.sevenle.tool.room.ChatRoomManager;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class ChatNewPresenter extends ProgressPresenter<IViewChatNew> {

    /**
     * Intent extra key for the Serializable conversation entry read in onCreate.
     */
    public static final String KEY_DATA_BEAN = "data_bean";
    private static final String KEY_DATA_GAME = "data_game";


    /**
     * Number of records requested for each history page.
     */
    private static final int PAGESIZE = 20;
    public String mNickName, mUserId, mTargetUserId, mToken;
    /**
     * Taken from the entry's sort in onCreate; personCenter switches it to 1 when the target
     * becomes a friend and to 3 otherwise, and it is sent as the sort of history requests.
     */
    public int mChatType;
    public MessageListBean.DataBean.ChatListBean mChatListBean;
    /**
     * Last friendship details returned for the target; null until the first response arrives.
     */
    public StrangerBean mPersonCenterBean;
    public CommonPlayGameBean.DataBean gamedata;

    public ChatNewPresenter(AppCompatActivity activityOfPresenter, IViewChatNew iViewOfPresenter) {
        super(activityOfPresenter, iViewOfPresenter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
    }

    @Override
    public void onCreate(Bundle state, Intent intent) {
        super.onCreate(state, intent);

        if (intent != null && intent.getExtras() != null) {
            mChatListBean = (MessageListBean.DataBean.ChatListBean) intent.getExtras().getSerializable(KEY_DATA_BEAN);
            gamedata =(CommonPlayGameBean.DataBean)intent.getExtras().getSerializable(KEY_DATA_GAME);

            // Without a conversation entry there is no target, so the screen shows a notice and
            // closes before anything else is set up.
            if (mChatListBean == null) {
                ToastUtil.show(get_str(R.string.no_date));
                getView().getActivity_().finish();
                return;
            }

            mNickName = mChatListBean.getAlias();

            // A sort of 0 is treated as 1, so the buttons, the room join and later history
            // requests all use type 1.
            if (mChatListBean.getSort() == 0) {
                mChatListBean.setSort(1);
            }

            mChatType = mChatListBean.getSort();
            mTargetUserId = String.valueOf(mChatListBean.getTargetId());

            getView().setTitle(mNickName);
            getView().refreshButtom(mChatType);

            // Joins the room for this type and target; personCenter rejoins with the new type if
            // the friendship state changes.
            ChatRoomManager.joinChatRoom(mChatType, mTargetUserId);
        }

        mToken = SharedPreferenceUtils.getInstance(getContext()).getString("login_token");

        mUserId = SharedPreferenceUtils.getInstance(getContext()).getString("user_id");
        // Queries the target's details once here so that the first response can seed
        // mPersonCenterBean.
        personCenter(mTargetUserId);
    }

    @Override
    public void onStart() {

    }

    public void personCenter(String userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("toUserId", userId);

        // The request names the current user through UserCache.userId, not the mUserId read from
        // preferences.
        HttpUtil.doPost("https://api.chatapp.example/userApi/user/getStrangerDetail", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        StrangerResponse strangerBean = JsonUtil.getBean(result, StrangerResponse.class);

                        // The first response only records the details, because mPersonCenterBean
                        // is still null; later ones are compared with it. Example: stored isFriend
                        // 0, new isFriend 1, so the type becomes 1, the entry's sort is updated,
                        // the buttons refresh and the room is rejoined.
                        if (mPersonCenterBean != null &&
                                strangerBean.getData().getIsFriend() != mPersonCenterBean.getIsFriend()) {

                            if (strangerBean.getData().getIsFriend() == 1) {
                                mChatType = 1;
                            } else {
                                mChatType = 3;
                            }

                            mChatListBean.setSort(mChatType);
                            getView().refreshButtom(mChatType);
                            ChatRoomManager.joinChatRoom(mChatType, mTargetUserId);
                        }

                        // Stored after the comparison so the next response is checked against this
                        // one.
                        mPersonCenterBean = strangerBean.getData();
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Failure messages containing this text are not shown; every other message
                        // appears as a toast.
                        if (!message.contains("注销")) {
                            ToastUtil.show(message);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //获取聊天记录
    public void getChatRecord(int pageNum) {
        GetChatRecordWriteBean getChatRecordWriteBean = new GetChatRecordWriteBean();
        getChatRecordWriteBean.setUserId(Integer.valueOf(mUserId));
        getChatRecordWriteBean.setPageNum(pageNum);
        getChatRecordWriteBean.setPageSize(PAGESIZE);
        getChatRecordWriteBean.setSort(mChatType);
        // Type 3 requests additionally carry filter type 1; other types send no filter type.
        if (mChatType == 3) {
            getChatRecordWriteBean.setFilterType(1);
        }
        getChatRecordWriteBean.setTargetId(Integer.valueOf(mTargetUserId));
        Bundle bundle = new Bundle();
        // The request reaches ChatRecordLoader as JSON in the bundle under the key data, with this
        // presenter passed alongside it.
        bundle.putString("data", JsonUtil.getJson(getChatRecordWriteBean));
        restartLoader(R.id.dialog_user, bundle, new ChatRecordLoader(getContext(), this));
    }

    /**
     * Forwards a loaded page of history to the view unchanged.
     */
    public void setRecordList(GetChatRecordBean chatRecordBean) {
        getView().GetChatRecordBean(chatRecordBean);
    }

    /**
     * Posts the current user and target ids to the skills info endpoint and passes the parsed data
     * to refreshServer; a failure is shown as a toast.
     */
    public void getServer(String userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("toUserId", userId);
        HttpUtil.doPost("https://api.chatapp.example/userApi/player/skills/info", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        // Unlike personCenter, this response is parsed with HttpUtil.parseData
                        // instead of JsonUtil.getBean.
                        HttpResponseAuthPlay bean = HttpUtil.parseData(result, HttpResponseAuthPlay.class);

                        getView().refreshServer(bean.getDataBean());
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
