/*
 * Lists guild invitations, with accept and decline buttons in each row and a tap on a row opening
 * that guild's info page. Pull-to-refresh asks the presenter's getInvite for the list, and
 * refreshInvite both stops the refresh animation and shows the rows. Accept and decline go to
 * joinAction with the guild id, an action code and the row position, with a progress indicator
 * shown first. removeData deletes a row by position and updates the rows below it.
 */
package com.android.ralrorex.sevenle.module.guild;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.model.bean.guild.Guild;
import com.android.ralrorex.sevenle.module.guild.adapter.GuildInviteAdapter;
import com.android.ralrorex.sevenle.module.guild.presenter.GuildInvitePresenter;
import com.android.ralrorex.sevenle.module.guild.view.IViewGuildInvite;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GuildInviteActivity extends BaseNewActivity<GuildInvitePresenter> implements IViewGuildInvite {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;
    private GuildInviteAdapter mAdapter;
    /**
     * Starting list for the adapter; after setNewData the adapter holds the new list, so use
     * mAdapter.getData() for current rows.
     */
    private List<Guild> mGuildList = new ArrayList<>();

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, GuildInviteActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_guild_invite);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.guild_invite));

        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GuildInviteAdapter(R.layout.guild_invite_item, mGuildList);
        View view = LayoutInflater.from(this).inflate(R.layout.view_empty_data, null);
        mAdapter.setEmptyView(view);
        rv.setAdapter(mAdapter);

        page_refreshLayout.setEnableHeaderTranslationContent(true);
        page_refreshLayout.setEnableLoadMore(false);
        page_refreshLayout.setNoMoreData(true);
        // Unlike the member search, the listener does not call finishRefresh; refreshInvite ends
        // the animation when the invitations arrive.
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getInvite();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The yes button sends action code 1 and the no button sends 2, each with the
                // row's guildId and its position.
                if (view.getId() == R.id.yes) {
                    showProgress();
                    getPresenter().joinAction(mAdapter.getData().get(position).guildId, 1, position);
                } else if (view.getId() == R.id.no) {
                    showProgress();
                    getPresenter().joinAction(mAdapter.getData().get(position).guildId, 2, position);
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Appending "" turns guildId into the String id that GuildInfoActivity.start
                // takes.
                GuildInfoActivity.start(getActivity_(), mAdapter.getData().get(position).guildId + "");
            }
        });
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new GuildInvitePresenter(this, this));
    }

    @Override
    public void refreshInvite(List<Guild> list) {
        // Refresh is finished before the null check, so the animation stops even when no list
        // arrives.
        page_refreshLayout.finishRefresh();
        if (list != null) {
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void removeData(int position) {
        // Removing from the adapter's own list and then notifyItemRemoved animates the row away;
        // notifyItemRangeChanged rebinds the rows after it so their positions are current. For
        // example, with 5 rows and position 1, 4 remain, and rows 1 to 3 (count 4 − 1 = 3) are
        // rebound.
        mAdapter.getData().remove(position);
        mAdapter.notifyItemRemoved(position);
        mAdapter.notifyItemRangeChanged(position, mAdapter.getData().size() - position);
    }
}
