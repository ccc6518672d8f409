/*
 * Shows a search box and a list of users who can be invited, each row with an invite button.
 * Typing and pull-to-refresh both read the query kept in guildInvitationSearch: with two or more
 * characters it goes to the presenter's getIn, and with fewer the list is emptied. Results come
 * back through refreshInvite, which replaces the adapter's rows. doInitViews relies on the fields
 * bound by ButterKnife.bind in doSetContentView, and every click or search goes through the
 * presenter set in doSetPresenter.
 */
package com.android.ralrorex.sevenle.module.guild;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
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
import com.android.ralrorex.sevenle.model.bean.guild.Guild;
import com.android.ralrorex.sevenle.module.guild.adapter.GuildInvateMemberAdapter;
import com.android.ralrorex.sevenle.module.guild.presenter.GuildInvateMemberPresenter;
import com.android.ralrorex.sevenle.module.guild.view.IViewGuildInvateMember;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GuildInvateMemberActivity extends BaseNewActivity<GuildInvateMemberPresenter> implements IViewGuildInvateMember {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    private GuildInvateMemberAdapter mAdapter;
    /**
     * Empty list handed to the adapter at creation; setNewData later swaps in other lists, so read
     * current rows through mAdapter.getData() rather than this field.
     */
    private List<Guild> mGuildList = new ArrayList<>();

    /**
     * Latest text from the search box, written by the TextWatcher, so that a pull-to-refresh
     * repeats the last query.
     */
    private String guildInvitationSearch;

    /**
     * Opens this screen, putting the given id in the intent under the key "id".
     */
    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, GuildInvateMemberActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }


    @Override
    protected void setStatusBar() {
        // White status bar with light mode on, so the status bar icons are dark and stay readable
        // against white.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_guild_invite_member);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.guild_info_invite));

        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GuildInvateMemberAdapter(R.layout.guild_invate_member_item, mGuildList);
        // The adapter shows this view whenever it has no rows, such as before any search or after
        // a short query clears the list.
        View view = LayoutInflater.from(this).inflate(R.layout.view_empty_data, null);
        mAdapter.setEmptyView(view);
        rv.setAdapter(mAdapter);

        // Content moves down with the refresh header; load-more is off and marked as having no
        // more data, so only pull-down refresh is active and results are not paged.
        page_refreshLayout.setEnableHeaderTranslationContent(true);
        page_refreshLayout.setEnableLoadMore(false);
        page_refreshLayout.setNoMoreData(true);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Same threshold as the watcher: "ab" (length 2) is searched, while "a", an empty
                // box or a null value from before any typing clears the list.
                if (!TextUtils.isEmpty(guildInvitationSearch) && guildInvitationSearch.length() >= 2) {
                    getPresenter().getIn(guildInvitationSearch);
                } else {
                    mAdapter.setNewData(new ArrayList<>());
                }
                // The refresh animation ends after a 200 ms delay whether or not results have
                // arrived, because refreshInvite does not finish it here.
                page_refreshLayout.finishRefresh(200);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_invate:
                        showProgress();
                        // The position indexes the adapter's current rows, so the userId sent is
                        // the one shown in the tapped row; the progress indicator is shown first.
                        getPresenter().invateMember(mAdapter.getData().get(position).userId, position);
                        break;
                }
            }
        });
        /**
         * 搜索
         */
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the EditText itself instead of s; both hold the same text at this point.
                guildInvitationSearch = etSearch.getText().toString();

                // length() > 1 equals the refresh listener's >= 2; each keystroke that passes
                // sends a new request, with no delay or cancelling of earlier ones here.
                if (!TextUtils.isEmpty(guildInvitationSearch) && guildInvitationSearch.length() > 1) {
                    getPresenter().getIn(guildInvitationSearch);
                } else {
                    mAdapter.setNewData(new ArrayList<>());
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new GuildInvateMemberPresenter(this, this));
    }

    @Override
    public void refreshInvite(List<Guild> list) {
        // A null list leaves the rows already shown in place.
        if (list != null) {
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void removeMember(int pos) {
    }

}
