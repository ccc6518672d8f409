/*
 * Shows a room ranking popup with two lists chosen by rankType (1 for the tv_meiLi tab, fetched
 * with getCharm; 2 for the tv_contribute tab, fetched with getRank) and four periods chosen by
 * type (1 day, 2 week, 3 month, 4 total). Tab clicks and pull-to-refresh call roomContribute,
 * which asks the hosting RoomActivity's presenter for data. The result comes back through
 * freshRank, which is called from outside. freshRank hands the whole list to the head view and the
 * entries after the third to the RecyclerView. The popup's context must be a RoomActivity, because
 * every request and progress call casts to it.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.ContributeHeadView;
import com.android.ralrorex.sevenle.module.room.RoomActivity;
import com.android.ralrorex.sevenle.module.room.adapter.RoomContributeAdapter;
import com.android.ralrorex.sevenle.network.bean.RoomContributeBean;
import com.lxj.xpopup.util.XPopupUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomRankPopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * Field initializers run right after super(context) returns and before the constructor body,
     * so these view lookups rely on the layout from onCreateContentView already being in place by
     * then.
     */
    private TextView tv_meiLi = findViewById(R.id.tv_meiLi);
    private TextView tv_contribute = findViewById(R.id.tv_contribute);
    private View vv_meiLi_line = findViewById(R.id.vv_meiLi_line);
    private SmartRefreshLayout page_refreshLayout = findViewById(R.id.page_refreshLayout);
    private View vv_contribute_line = findViewById(R.id.vv_contribute_line);
    private RecyclerView mRvItem = findViewById(R.id.rv_item);
    private NestedScrollView ntc = findViewById(R.id.ntc);
    private RelativeLayout empty = findViewById(R.id.empty);

    /**
     * Backing list shared with mAdapter. freshRank clears and refills this same instance in place,
     * so reassigning the field would leave the adapter showing the old list.
     */
    private List<RoomContributeBean.DataBean> mBeanList = new ArrayList<>();
    private RoomContributeAdapter mAdapter;

    private LinearLayout ll_content = findViewById(R.id.ll_content);
    private ImageView iv_blank = findViewById(R.id.iv_blank);

    private ContributeHeadView contributeHeadView = findViewById(R.id.contributeHeadView);
    private LinearLayout ll_day = findViewById(R.id.ll_day);
    private LinearLayout ll_week = findViewById(R.id.ll_week);
    private LinearLayout ll_month = findViewById(R.id.ll_month);
    private LinearLayout ll_total = findViewById(R.id.ll_total);
    private TextView tv_week = findViewById(R.id.tv_week);
    private TextView tv_day = findViewById(R.id.tv_day);
    private TextView tv_month = findViewById(R.id.tv_month);
    private TextView tv_total = findViewById(R.id.tv_total);

    public RoomRankPopup(Context context) {
        super(context);
        iv_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ll_day.setOnClickListener(this);
        ll_week.setOnClickListener(this);
        ll_month.setOnClickListener(this);
        ll_total.setOnClickListener(this);
        tv_meiLi.setOnClickListener(this);
        tv_contribute.setOnClickListener(this);

        ((RoomActivity) (getContext())).showProgress();
        mAdapter = new RoomContributeAdapter(getContext(), mBeanList);
        mRvItem.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvItem.setAdapter(mAdapter);
        // Syncs the tab highlights with the initial field values (day period, tv_meiLi list)
        // before the first request goes out.
        setType(1);
        setRankType(1);

        page_refreshLayout.setEnableHeaderTranslationContent(true);
        // Only pull-down refresh is used. It repeats the request for the current tabs, and
        // freshRank ends the refresh animation.
        page_refreshLayout.setEnableLoadMore(false);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                roomContribute();
            }
        });


        roomContribute();

    }

    /**
     * Period code: 1 day, 2 week, 3 month, 4 total. Like all field initializers it runs before the
     * constructor body, so the setType(1) call above already sees it.
     */
    int type = 1;
    /**
     * List code: 1 selects the tv_meiLi list, 2 the tv_contribute list.
     */
    int rankType = 1;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_room_rank);
    }

    /**
     * 70 percent of the screen height, truncated to int; on a 2000 px tall screen this gives 1400
     * px.
     */
    public int getMaxHeight() {
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.7f);
    }


    /**
     * The argument is ignored, so any requested max height is replaced by getMaxHeight().
     */
    @Override
    public BasePopupWindow setMaxHeight(int maxHeight) {
        return super.setMaxHeight(getMaxHeight());
    }

    /**
     * Chooses the presenter call by rankType (2 goes to getRank, any other value to getCharm) and
     * passes the period code. Total is rewritten to 0 in the field itself. After total is chosen
     * the field therefore reads 0, so another tap on ll_total passes its type != 4 check and
     * requests again, and refreshes send 0.
     */
    private void roomContribute() {
        // the total ranking is requested with type 0
        if (type == 4) {
            type = 0;
        }
        if (rankType == 2) {
            ((RoomActivity) (getContext())).getPresenter().getRank(type);
        } else {
            ((RoomActivity) (getContext())).getPresenter().getCharm(type);
        }
    }

    /**
     * beanList must be non-null. The refresh animation and progress are stopped first, so both end
     * even when the result is empty; an empty list then swaps the scroll area for the empty view.
     */
    public void freshRank(List<RoomContributeBean.DataBean> beanList) {
        if (page_refreshLayout!=null){
            page_refreshLayout.finishRefresh();
        }
        ((RoomActivity) (getContext())).hideProgress();
        if (beanList.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            ntc.setVisibility(View.GONE);
            return;
        }
        empty.setVisibility(View.GONE);
        ntc.setVisibility(View.VISIBLE);
        // The head view receives the full list, not just its first three entries.
        contributeHeadView.setViewData(beanList);
        // Cleared even when three or fewer entries arrive, so stale rows disappear. With 5 entries
        // the adapter ends with 2 rows (indices 3 and 4).
        mBeanList.clear();
        // the first three entries are shown by the head view
        if (beanList.size() > 3) {
            for (int i = 3; i < beanList.size(); i++) {
                mBeanList.add(beanList.get(i));
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab requests only when it changes the current selection, so tapping the already
        // active tab does nothing.
        switch (v.getId()) {
            case R.id.tv_meiLi:
                if (rankType != 1) {
                    setRankType(1);
                    roomContribute();
                }
                break;
            case R.id.tv_contribute:
                if (rankType != 2) {
                    setRankType(2);
                    roomContribute();
                }
                break;
            case R.id.ll_day:
                if (type != 1) {
                    setType(1);
                    roomContribute();
                }
                break;
            case R.id.ll_month:
                if (type != 3) {
                    setType(3);
                    roomContribute();
                }
                break;
            case R.id.ll_total:
                if (type != 4) {
                    setType(4);
                    roomContribute();
                }
                break;
            case R.id.ll_week:
                if (type != 2) {
                    setType(2);
                    roomContribute();
                }
                break;
        }
    }

    /**
     * The parameter shadows the type field; this method writes rankType. The active list tab gets
     * 17sp text and a visible underline, the other gets 15sp and an INVISIBLE underline, which
     * still takes its layout space so the tabs don't shift.
     */
    private void setRankType(int type) {
        tv_meiLi.setSelected(type == 1);
        tv_meiLi.setTextSize(TypedValue.COMPLEX_UNIT_PX, type == 1 ? getContext().getResources().getDimensionPixelSize(R.dimen.text_size_17sp) : getContext().getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
        vv_meiLi_line.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
        tv_contribute.setSelected(type == 2);
        tv_contribute.setTextSize(TypedValue.COMPLEX_UNIT_PX, type == 2 ? getContext().getResources().getDimensionPixelSize(R.dimen.text_size_17sp) : getContext().getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
        vv_contribute_line.setVisibility(type == 2 ? View.VISIBLE : View.INVISIBLE);
        rankType = type;
    }

    /**
     * The active period tab gets 15sp text and the rest 14sp. The this. qualifier is needed
     * because the parameter shadows the field.
     */
    private void setType(int type) {
        tv_day.setSelected(type == 1);
        tv_day.setTextSize(TypedValue.COMPLEX_UNIT_PX, type == 1 ? getContext().getResources().getDimensionPixelSize(R.dimen.text_size_15sp) : getContext().getResources().getDimensionPixelSize(R.dimen.text_size_14sp));
        tv_week.setSelected(type == 2);
        tv_week.setTextSize(TypedValue.COMPLEX_UNIT_PX, type == 2 ? getContext().getResources().getDimensionPixelSize(R.dimen.text_size_15sp) : getContext().getResources().getDimensionPixelSize(R.dimen.text_size_14sp));
        tv_month.setSelected(type == 3);
        tv_month.setTextSize(TypedValue.COMPLEX_UNIT_PX, type == 3 ? getContext().getResources().getDimensionPixelSize(R.dimen.text_size_15sp) : getContext().getResources().getDimensionPixelSize(R.dimen.text_size_14sp));
        tv_total.setSelected(type == 4);
        tv_total.setTextSize(TypedValue.COMPLEX_UNIT_PX, type == 4 ? getContext().getResources().getDimensionPixelSize(R.dimen.text_size_15sp) : getContext().getResources().getDimensionPixelSize(R.dimen.text_size_14sp));
        this.type = type;
    }
}
