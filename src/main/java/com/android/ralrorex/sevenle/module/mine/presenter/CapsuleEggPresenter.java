/*
 * Relays capsule-egg requests from the view to an HttpModel and hands each outcome back to the
 * view. Each public method passes its arguments to the same-named HttpModel call along with an
 * anonymous listener. That listener's success and fail callbacks forward directly to the matching
 * View method, so the presenter keeps none of the results. The View given to the constructor
 * receives every callback, and one model instance serves all of this presenter's requests.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import com.android.ralrorex.sevenle.module.mine.contract.CapsuleEggContract;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggAttendWriteBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggExchangeWriteBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggListBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggNumberBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggResultBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggResultWriteBean;
import com.android.ralrorex.sevenle.network.http.HttpModel;
import com.android.ralrorex.sevenle.network.http.IHttpModel;

public class CapsuleEggPresenter implements CapsuleEggContract.Presenter {

    /**
     * Created once in the constructor and reused for every request this presenter sends.
     */
    private final HttpModel mModel;
    private CapsuleEggContract.View mView;

    public CapsuleEggPresenter(CapsuleEggContract.View v) {
        mView = v;
        mModel = new HttpModel();
    }

    @Override
    public void capsuleEggNumber(String token, String userId) {
        // The token and userId reach the model unchanged; nothing here checks them for null or
        // emptiness.
        mModel.capsuleEggNumber(token, userId, new IHttpModel.capsuleEggNumberListener() {
            @Override
            public void capsuleEggNumberSuccess(CapsuleEggNumberBean bean) {
                mView.capsuleEggNumberSuccess(bean);
            }

            @Override
            public void capsuleEggNumberFail(String msg) {
                mView.capsuleEggNumberFail(msg);
            }
        });
    }

    @Override
    public void capsuleEggList(String token, String userId) {
        mModel.capsuleEggList(token, userId, new IHttpModel.capsuleEggListListener() {
            @Override
            public void capsuleEggListSuccess(CapsuleEggListBean bean) {
                mView.capsuleEggListSuccess(bean);
            }

            @Override
            public void capsuleEggListFail(String msg) {
                mView.capsuleEggListFail(msg);
            }
        });
    }

    @Override
    public void exchangeList(String token, String userId) {
        // The exchange list comes back as the same CapsuleEggListBean type as capsuleEggList. It
        // is routed to the view's separate exchangeList callbacks so the view can tell the two
        // replies apart.
        mModel.exchangeList(token, userId, new IHttpModel.exchangeListListener() {
            @Override
            public void exchangeListSuccess(CapsuleEggListBean bean) {
                mView.exchangeListSuccess(bean);
            }

            @Override
            public void exchangeListFail(String msg) {
                mView.exchangeListFail(msg);
            }
        });
    }

    @Override
    public void capsuleEggAttend(String token, CapsuleEggAttendWriteBean bean) {
        // The attend success callback has no payload, so the view learns only that the request
        // succeeded, or gets the failure message.
        mModel.capsuleEggAttend(token, bean, new IHttpModel.capsuleEggAttendListener() {
            @Override
            public void capsuleEggAttendSuccess() {
                mView.capsuleEggAttendSuccess();
            }

            @Override
            public void capsuleEggAttendFail(String msg) {
                mView.capsuleEggAttendFail(msg);
            }
        });
    }

    @Override
    public void capsuleEggExchange(String token, CapsuleEggExchangeWriteBean bean) {
        // As with attend, the exchange success callback carries no data back to the view.
        mModel.capsuleEggExchange(token, bean, new IHttpModel.capsuleEggExchangeListener() {
            @Override
            public void capsuleEggExchangeSuccess() {
                mView.capsuleEggExchangeSuccess();
            }

            @Override
            public void capsuleEggExchangeFail(String msg) {
                mView.capsuleEggExchangeFail(msg);
            }
        });
    }

    /**
     * dataBean is not sent to the model. The listener captures it and returns it to the view
     * beside the result, so the view knows which list entry the result belongs to. On failure only
     * the message is passed on and dataBean is dropped.
     */
    @Override
    public void capsuleEggResult(String token, CapsuleEggResultWriteBean bean, CapsuleEggListBean.DataBean dataBean) {
        mModel.capsuleEggResult(token, bean, new IHttpModel.capsuleEggResultListener() {
            @Override
            public void capsuleEggResultSuccess(CapsuleEggResultBean bean) {
                mView.capsuleEggResultSuccess(bean, dataBean);
            }

            @Override
            public void capsuleEggResultFail(String msg) {
                mView.capsuleEggResultFail(msg);
            }
        });
    }
}
