/*
 * Defines the view and presenter roles for the account-safety screen. The presenter fetches the
 * bind list for a token and user id, looks up WeChat info from an app id, secret and code, looks
 * up WeChat user info from an access token and open id, and binds an account from an
 * AccountBindWriteBean. The view gets a success or fail callback for each request, and each fail
 * callback carries an error string.
 */
package com.android.ralrorex.sevenle.module.mine.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.AccountBindWriteBean;
import com.android.ralrorex.sevenle.network.bean.BindListBean;
import com.android.ralrorex.sevenle.network.bean.WeChatInfoBean;
import com.android.ralrorex.sevenle.network.bean.WeChatUserBean;

public interface AccountSafeContract {

    interface View extends IBaseView {
        void bindListSuccess(BindListBean model);//根据平台获取绑定信息

        void bindListFail(String error);

        void getWeChatInfoSuccess(WeChatInfoBean weChatInfoBean);

        void getWeChatInfoFail(String error);

        void getWeChatUserInfoSuccess(WeChatUserBean weChatUserBean);

        void getWeChatUserInfoFail(String error);

        /**
         * Takes no result bean, so any updated bind state has to be fetched again, for instance
         * through the presenter's bindList.
         */
        void accountBindSuccess();

        void accountBindFail(String error);

    }

    interface Presenter extends IBasePresenter {
        void bindList(String token, String userId);//根据平台获取绑定信息

        void getWeChatInfo(String appid, String secret, String code);

        void getWeChatUserInfo(String accessToken, String openId);

        void accountBind(String token, AccountBindWriteBean accountBindWriteBean);
    }
}
