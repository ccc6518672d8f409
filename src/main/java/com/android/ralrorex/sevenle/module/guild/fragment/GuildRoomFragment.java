/*
 * Shows a guild's voice rooms in a list that reloads on pull-to-refresh, on each change to the
 * search box and on each RefreshGuideDataEvent, and opens a room when a row is tapped. The guild
 * id is packed into the argument bundle by newInstance. It is copied onto the presenter in
 * onActivityCreated before the first load, so the presenter holds it for every later request. The
 * view callback refreshGuildRoom replaces the adapter's data with the list it is given. EventBus
 * registration in doInitViews is paired with unregistration in onDestroyView.
 */
package com.android.ralrorex.sevenle.module.guild.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewFragment;
import com.android.ralrorex.sevenle.event.RefreshGuideDataEvent;
import com.android.ralrorex.sevenle.model.bean.guild.Guild;
import com.android.ralrorex.sevenle.module.guild.GuildInfoActivity;
import com.android.ralrorex.sevenle.module.guild.adapter.GuildRoomAdapter;
import com.android.ralrorex.sevenle.module.guild.presenter.GuildRoomPresenter;
import com.android.ralrorex.sevenle.module.guild.view.IViewGuildRoom;
import com.android.ralrorex.sevenle.tools.RoomInManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuildRoomFragment extends BaseNewFragment<GuildRoomPresenter> implements IViewGuildRoom {
    private static final String TAG = "GuildRoomFragment";
    /**
     * Created in doInitViews and null before then, which is why refreshGuildRoom checks it.
     */
    GuildRoomAdapter mAdapter;
    /**
     * Only seeds the adapter; after setNewData the adapter holds whatever list was passed in, not
     * this one.
     */
    List<Guild> mGuildList = new ArrayList<>();
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_search_label)
    RelativeLayout rlSearchLabel;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;
    /**
     * Last text read from the search box; it stays null until the first edit, so an event-driven
     * reload before any typing sends null.
     */
    String voiceRoomSearch;

    /**
     * The id is stored under the key "id", which onActivityCreated reads back, so the fragment
     * must be built here for that lookup to find arguments.
     */
    public static GuildRoomFragment newInstance(String id) {
        GuildRoomFragment fragment = new GuildRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guild_room, container, false);
        // Fills the @BindView fields through the generated binding; doInitViews uses those fields,
        // so it depends on this having run first.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void doInitViews() {
        // Registered here and unregistered in onDestroyView, so events are only received while the
        // view exists.
        EventBus.getDefault().register(this);

        mAdapter = new GuildRoomAdapter(R.layout.guild_room_item, mGuildList);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Shown by the adapter whenever its data list is empty.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data, null);
        mAdapter.setEmptyView(view);
        rv.setAdapter(mAdapter);
        page_refreshLayout.setEnableHeaderTranslationContent(true);
        // Only pull-down refresh is enabled; there is no paging.
        page_refreshLayout.setEnableLoadMore(false);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Always passes null, so a pull reloads the unfiltered list even when text is in
                // the search box, while voiceRoomSearch keeps that text.
                getPresenter().getRoom(null);
                // Closes the header after 300 ms whether or not the request has returned.
                page_refreshLayout.finishRefresh(300);
                // When hosted by GuildInfoActivity, a pull also asks that activity's presenter to
                // run getIsTip.
                if (getActivity_() instanceof GuildInfoActivity) {
                    ((GuildInfoActivity) getActivity_()).getPresenter().getIsTip();
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data rather than mGuildList, because setNewData
                // may have swapped the list; TAG is handed over as the caller tag.
                RoomInManager.getInstance(getActivity_()).attemptEnterRoom(TAG, mAdapter.getData().get(position).roomId, null);
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reads the whole field rather than the changed span, and sends one request per
                // text change with no delay between keystrokes.
                voiceRoomSearch = etSearch.getText().toString();
                getPresenter().getRoom(voiceRoomSearch);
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
        setPresenter(new GuildRoomPresenter(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter exists once doSetPresenter has run; the id must be set here before getRoom
        // so the first request carries it.
        getPresenter().id = getArguments().getString("id");
        getPresenter().getRoom(null);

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
    public void refreshGuildRoom(List<Guild> list) {
        // Guards against a result arriving before doInitViews has created the adapter.
        if (mAdapter != null) {
            mAdapter.setNewData(list);
        }
    }

    /**
     * Every id falls through to the default branch, so clicks on these two views have no effect
     * here.
     */
    @OnClick({R.id.et_search, R.id.rl_search_label})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * MAIN mode runs the handler on the main thread; it reuses the last search text so an active
     * filter survives the refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGuideDataEvent(RefreshGuideDataEvent refreshGuideDataEvent) {

        getPresenter().getRoom(voiceRoomSearch);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in doInitViews.
        EventBus.getDefault().unregister(this);
    }
}
