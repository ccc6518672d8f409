/*
 * Shows a pull-to-refresh list of guild entries for the id and type passed in the fragment
 * arguments, and lets the user answer each entry with a yes or no button. newInstance stores id
 * and type, doInitViews builds the adapter and listeners, and onActivityCreated copies both values
 * into the presenter and issues the first getIn request. The presenter answers through
 * refreshInvite, which swaps in the new rows. After a yes/no action the presenter calls
 * removeData, which reloads the whole list instead of deleting one row.
 */
package com.android.ralrorex.sevenle.module.guild.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewFragment;
import com.android.ralrorex.sevenle.model.bean.guild.Guild;
import com.android.ralrorex.sevenle.module.guild.adapter.GuildInAdapter;
import com.android.ralrorex.sevenle.module.guild.presenter.GuildInPresenter;
import com.android.ralrorex.sevenle.module.guild.view.IViewGuildIn;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GuildInAndOutFragment extends BaseNewFragment<GuildInPresenter> implements IViewGuildIn {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;

    private GuildInAdapter mAdapter;
    /**
     * Starting (empty) list handed to the adapter; the click handler reads rows through
     * mAdapter.getData() rather than this field, because refreshInvite replaces the adapter's
     * data.
     */
    private List<Guild> mGuildList = new ArrayList<>();

    /**
     * The "id" and "type" keys written here are read back in doInitViews and onActivityCreated, so
     * the fragment should be created through this factory for getArguments() to hold them.
     */
    public static GuildInAndOutFragment newInstance(String id, int type){
        GuildInAndOutFragment fragment = new GuildInAndOutFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guild_in_and_out, container,false);
        ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doInitViews() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The same type value is later given to the presenter in onActivityCreated, so the adapter
        // and the request agree on which list is shown.
        mAdapter = new GuildInAdapter(R.layout.guild_in_item, mGuildList,getArguments().getInt("type"));

        // Shown by the adapter while the list has no rows; inflated with a null parent because the
        // adapter attaches it itself.
        View emptyData = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data, null);
        mAdapter.setEmptyView(emptyData);
        rv.setAdapter(mAdapter);

        page_refreshLayout.setEnableHeaderTranslationContent(true);
        // Only pull-down refresh is used: load-more is switched off and marked as having no more
        // data.
        page_refreshLayout.setEnableLoadMore(false);
        page_refreshLayout.setNoMoreData(true);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getIn();
                // The header animation is closed after 300 ms whether or not the getIn response
                // has arrived yet.
                page_refreshLayout.finishRefresh(300);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The yes button sends action 1 and the no button sends action 2, both with the
                // userId of the row at the clicked position; the position is passed on so the
                // presenter can report back through removeData.
                if (view.getId() == R.id.yes) {
                    showProgress();
                    getPresenter().joinAction(1, mAdapter.getData().get(position).userId,position);
                } else if (view.getId() == R.id.no) {
                    showProgress();
                    getPresenter().joinAction(2, mAdapter.getData().get(position).userId,position);
                }
            }
        });
    }


    @Override
    public void doSetPresenter() {
        setPresenter(new GuildInPresenter(getActivity_(),this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both fields must be set before getIn, since the request is built from them.
        getPresenter().id = getArguments().getString("id");
        getPresenter().type = getArguments().getInt("type");
        getPresenter().getIn();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void refreshInvite(List<Guild> list) {
        // A null list is ignored, leaving the previously shown rows in place.
        if (list != null) {
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void removeData(int position) {
        // The position is not used; the full list is fetched again so the view matches the server
        // state.
        getPresenter().getIn();
    }
}
