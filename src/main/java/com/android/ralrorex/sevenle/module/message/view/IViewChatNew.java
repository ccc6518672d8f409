package com.android.ralrorex.sevenle.module.message.view;

import com.android.ralrorex.sevenle.model.bean.user.AuthPlayInfo;
import com.android.ralrorex.sevenle.module.message.presenter.ChatNewPresenter;
import com.android.ralrorex.sevenle.network.bean.GetChatRecordBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

/**
 * View of the 1:1 chat: the title, the bottom bar for the chat type, the history pages and the
 * other user's services.
 */
public interface IViewChatNew extends IViewProgress<ChatNewPresenter> {

    void setTitle(String title);

    /**
     * Rebuilds the bottom bar for the given chat type.
     */
    void refreshButtom(int chatType);

    /**
     * Receives one page of chat history.
     */
    void GetChatRecordBean(GetChatRecordBean bean);

    /**
     * Receives the other user's services, as shown in the chat.
     */
    void refreshServer(List<AuthPlayInfo> beanList);
}
