/*
 * Lists a guild's members and lets the user filter them, refresh them and act on a member's row.
 * Searching stores the text in memberSearch and asks the presenter for matching members.
 * Pull-to-refresh repeats that query and, when the host is GuildInfoActivity, also asks it to
 * recheck its tip. A row tap either opens the user's profile or sends a role change together with
 * the row position, and updateItem later applies that change to the row. The id from newInstance
 * must reach the presenter in onActivityCreated before the first query.
 */
package com.android.ralrorex.sevenle.module.guild.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewFragment;
import com.android.ralrorex.sevenle.model.bean.guild.Guild;
import com.android.ralrorex.sevenle.module.guild.GuildInfoActivity;
import com.android.ralrorex.sevenle.module.guild.adapter.GuildMemberAdapter;
import com.android.ralrorex.sevenle.module.guild.presenter.GuildMemberPresenter;
import com.android.ralrorex.sevenle.module.guild.view.IViewGuildMember;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Members of one guild, filtered by the search box; the president appoints or removes managers and
 * removes members from the rows (action 1 appoint, 2 cancel, 3 remove).
 */
public class GuildMemberFragment extends BaseNewFragment<GuildMemberPresenter> implements IViewGuildMember {
    GuildMemberAdapter mAdapter;
    List<Guild> mGuildList = new ArrayList<>();
    EditText etSearch;
    RecyclerView rv;
    SmartRefreshLayout page_refreshLayout;
    /**
     * The last search text; null until the user types, so a refresh before any typing repeats the
     * unfiltered query.
     */
    String memberSearch;

    public static GuildMemberFragment newInstance(String id) {
        GuildMemberFragment fragment = new GuildMemberFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guild_member, container, false);
        etSearch = view.findViewById(R.id.et_search);
        rv = view.findViewById(R.id.rv);
        page_refreshLayout = view.findViewById(R.id.page_refreshLayout);
        return view;
    }

    @Override
    public void doInitViews() {
        mAdapter = new GuildMemberAdapter(R.layout.guild_member_item, mGuildList);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data, null));
        rv.setAdapter(mAdapter);
        // Only pull-down refresh is used; there is no paging.
        page_refreshLayout.setEnableLoadMore(false);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getMember(memberSearch);
                // Ends the refresh animation after 300 ms, whatever the request's outcome.
                page_refreshLayout.finishRefresh(300);
                // Only a GuildInfoActivity host gets the tip check; any other host skips it.
                if (getActivity_() instanceof GuildInfoActivity) {
                    ((GuildInfoActivity) getActivity_()).getPresenter().getIsTip();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Read before the switch, so every branch uses the tapped row's member.
                Guild item = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_ren_min:
                        showProgress();
                        getPresenter().updateRole(item.userId, 1, position);
                        break;
                    case R.id.tv_cancel:
                        showProgress();
                        getPresenter().updateRole(item.userId, 2, position);
                        break;
                    case R.id.tv_kick_out:
                        showProgress();
                        getPresenter().updateRole(item.userId, 3, position);
                        break;
                    case R.id.iv:
                        // Concatenating with "" turns userId into the string that start expects.
                        UserInfoActivity.start(getActivity(), item.userId + "");
                        break;
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke with the full text; clearing the box stores an empty
                // string, not null.
                memberSearch = etSearch.getText().toString();
                getPresenter().getMember(memberSearch);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new GuildMemberPresenter(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getPresenter().id = getArguments().getString("id");
        // The first load uses no filter.
        getPresenter().getMember(null);
    }

    @Override
    public void refreshGuildMember(List<Guild> list) {
        // The adapter is null until doInitViews creates it, so a result arriving earlier is
        // dropped.
        if (mAdapter != null) {
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void setHotTip(String hot) {
    }

    /**
     * GuildMemberPresenter passes the action first and the row second.
     */
    @Override
    public void updateItem(int action, int position) {
        // Ignores positions outside the current list, e.g. a row that a refresh removed before the
        // answer came back.
        if (position < 0 || position >= mAdapter.getData().size()) {
            return;
        }
        if (action == 3) {
            mAdapter.remove(position);
        } else {
            // Action 1 sets memberRole to 1, and action 2 sets it to 0; e.g. updateItem(2, 4) sets
            // row 4's memberRole to 0 and redraws only that row.
            mAdapter.getData().get(position).memberRole = action == 1 ? 1 : 0;
            mAdapter.notifyItemChanged(position);
        }
    }
}
