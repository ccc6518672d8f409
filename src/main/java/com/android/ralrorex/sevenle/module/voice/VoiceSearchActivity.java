/*
 * Backs the voice room search screen. Text from the search box goes to the presenter's getIn in
 * three ways: while typing, when the search icon is tapped, or when the user pulls to refresh.
 * Results arrive through refreshData and replace the contents of mGuildList, which
 * VoiceRoomAttenListAdapter renders. A query that is too short, or empty, clears the list instead
 * of searching. The views are bound in doSetContentView, and doInitViews reads them, so binding
 * has to happen first.
 */
package com.android.ralrorex.sevenle.module.voice;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.module.voice.adapter.VoiceRoomAttenListAdapter;
import com.android.ralrorex.sevenle.module.voice.presenter.VoiceSearchPresenter;
import com.android.ralrorex.sevenle.module.voice.view.IViewVoiceSearch;
import com.android.ralrorex.sevenle.network.bean.RoomListBean;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName VoiceSearchActivity
 * @Description 语音房 搜索
 */
public class VoiceSearchActivity extends BaseNewActivity<VoiceSearchPresenter> implements IViewVoiceSearch  {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;
    //搜索语音房
    private VoiceRoomAttenListAdapter mAdapter;
    /**
     * This is the single list instance handed to the adapter in doInitViews. Every path changes it
     * in place with clear and addAll and then notifies the adapter, rather than assigning a new
     * list.
     */
    private List<RoomListBean.DataBean.ListBean> mGuildList = new ArrayList<>();
    /**
     * Holds the most recent query. The text watcher and the search icon write it, and the
     * pull-to-refresh listener reads it to repeat the search.
     */
    private String guildInvitationSearch ;

    /**
     * The id is stored under the extra key "id" before the activity is started from the given
     * activity.
     */
    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, VoiceSearchActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 0x1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_voice_search);
        // Binding must follow setContentView so that the layout's views exist. Otherwise every
        // @BindView field would be left null.
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.search));
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VoiceRoomAttenListAdapter(this, mGuildList);
        rv.setAdapter(mAdapter);
        // Load-more is turned off and flagged as having no more data, so pull-down is the only
        // gesture that triggers onRefresh.
        page_refreshLayout.setEnableHeaderTranslationContent(true);
        page_refreshLayout.setEnableLoadMore(false);
        page_refreshLayout.setNoMoreData(true);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh repeats the last query only when it has at least two characters. For
                // example, "ab" searches again, while "a" or null empties the list.
                if (!TextUtils.isEmpty(guildInvitationSearch)&&guildInvitationSearch.length()>=2){
                    getPresenter().getIn(guildInvitationSearch);
                }else{
                    mGuildList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                // The refresh indicator is closed after 200 ms whichever branch ran, without
                // waiting for results to arrive.
                page_refreshLayout.finishRefresh(200);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole field text is read on every change, and a search runs once it is
                // longer than one character. Typing "a" clears the list, and typing "ab" calls
                // getIn("ab").
                guildInvitationSearch = etSearch.getText().toString();
                if (!TextUtils.isEmpty(guildInvitationSearch)&& guildInvitationSearch.length() > 1) {
                    getPresenter().getIn(guildInvitationSearch);
                } else {
                    mGuildList.clear();
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guildInvitationSearch = etSearch.getText().toString();
                // Unlike typing and refresh, the icon searches any non-empty text, even a single
                // character.
                if (!TextUtils.isEmpty(guildInvitationSearch)) {
                    getPresenter().getIn(guildInvitationSearch);
                } else {
                    mGuildList.clear();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public void doRegisterSubViews() {
        // The back button is found by id and registered as a sub-view through the IViewBase cast.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new VoiceSearchPresenter(this,this));
    }

    @Override
    public void refreshData(List<RoomListBean.DataBean.ListBean> list) {
        // A null result is ignored, so the previous rows stay on screen. An empty list clears the
        // display.
        if (list != null) {
            mGuildList.clear();
            mGuildList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }
}
