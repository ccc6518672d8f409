/*
 * Narrows VoiceContract to the shared-label request alone. The view gets a LabelBean or an error
 * message, and keeps the auth-dialog and room-set hooks.
 */
package com.android.ralrorex.sevenle.module.voice.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.LabelBean;

public interface VoiceContractNew {

    interface View extends IBaseView {

        void commonLabelSuccess(LabelBean bean);

        void commonLabelFail(String msg);

        void showAuthDialog();

        void jumpToRoomSet();
    }

    interface Presenter extends IBasePresenter {

        void commonLabel();
    }
}
