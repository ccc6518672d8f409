/*
 * Pairs the topic-list screen with a presenter that requests one page of topics by two int
 * arguments and gets back either a TopicListWithPageBean or an error message.
 */
package com.android.ralrorex.sevenle.module.voice.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.TopicListWithPageBean;

public interface TopicListContract {

    interface View extends IBaseView {

        void topicListWithPageSuccess(TopicListWithPageBean bean);

        void topicListWithPageFail(String msg);
    }

    interface Presenter extends IBasePresenter {

        void topicListWithPage(String token, int topicType, int topic);
    }
}
