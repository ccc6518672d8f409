/*
 * Fetches paged capsule-egg records for a user. Each method packs the page number, page size and
 * user id into a new write bean and passes it with the token to HttpModel. It then forwards the
 * listener's success or failure to the view. Both calls return CapsuleEggRecordBean, but each
 * reports through its own pair of view callbacks.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import com.android.ralrorex.sevenle.module.mine.contract.CapsuleEggRecordContract;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggExchangeRecordWriteBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggRecordBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggRecordWriteBean;
import com.android.ralrorex.sevenle.network.http.HttpModel;
import com.android.ralrorex.sevenle.network.http.IHttpModel;

public class CapsuleEggRecordPresenter implements CapsuleEggRecordContract.Presenter {

    private final HttpModel mModel;
    private CapsuleEggRecordContract.View mView;

    public CapsuleEggRecordPresenter(CapsuleEggRecordContract.View v) {
        mView = v;
        mModel = new HttpModel();
    }

    @Override
    public void capsuleEggRecord(String token, int pageNum, int pageSize, String userId) {
        // A new bean is built on every call, so overlapping requests never share paging values.
        // The values are copied without any range check, so a page number of 0 or a negative page
        // size is sent exactly as given.
        CapsuleEggRecordWriteBean bean = new CapsuleEggRecordWriteBean();
        bean.setPageNum(pageNum);
        bean.setPageSize(pageSize);
        bean.setUserId(userId);
        // The token travels as a separate argument and is not stored in the write bean.
        mModel.capsuleEggRecord(token, bean, new IHttpModel.capsuleEggRecordListener() {
            @Override
            public void capsuleEggRecordSuccess(CapsuleEggRecordBean bean) {
                mView.capsuleEggRecordSuccess(bean);
            }

            @Override
            public void capsuleEggRecordFail(String msg) {
                mView.capsuleEggRecordFail(msg);
            }
        });
    }

    @Override
    public void capsuleEggExchangeRecord(String token, int pageNum, int pageSize, String userId) {
        // This call packs the same three values as capsuleEggRecord, but into the exchange-record
        // bean type. Its replies go to the exchange-record callbacks instead.
        CapsuleEggExchangeRecordWriteBean bean = new CapsuleEggExchangeRecordWriteBean();
        bean.setPageNum(pageNum);
        bean.setPageSize(pageSize);
        bean.setUserId(userId);
        mModel.capsuleEggExchangeRecord(token, bean, new IHttpModel.capsuleEggExchangeRecordListener() {
            @Override
            public void capsuleEggExchangeRecordSuccess(CapsuleEggRecordBean bean) {
                mView.capsuleEggExchangeRecordSuccess(bean);
            }

            @Override
            public void capsuleEggExchangeRecordFail(String msg) {
                mView.capsuleEggExchangeRecordFail(msg);
            }
        });
    }
}
