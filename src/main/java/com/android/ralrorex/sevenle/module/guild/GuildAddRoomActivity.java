/*
 * Shows the rooms the presenter loads and queries again with the search text after each edit.
 * Tapping a row's add view shows progress and passes both the room id and the row position to the
 * presenter. refreshInvite replaces the whole list, and removeData drops one row by position.
 */
package com.android.ralrorex.sevenle.module.guild;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.model.bean.guild.Guild;
import com.android.ralrorex.sevenle.module.guild.adapter.GuildAddRoomAdapter;
import com.android.ralrorex.sevenle.module.guild.presenter.GuildAddRoomPresenter;
import com.android.ralrorex.sevenle.module.guild.view.IViewGuildAddRoom;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Rooms that can be added to a guild, filtered by the search box; each row's add button adds its
 * room and drops the row.
 */
public class GuildAddRoomActivity extends BaseNewActivity<GuildAddRoomPresenter> implements IViewGuildAddRoom {
    private GuildAddRoomAdapter mAdapter;
    /**
     * Starts empty and is handed to the adapter; setNewData later puts a new list in place instead
     * of filling this one.
     */
    private List<Guild> mGuildList = new ArrayList<>();

    /**
     * The guild id travels as the "id" extra of the intent.
     */
    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, GuildAddRoomActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        // A white status bar in light mode, so its icons show dark on the white background.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_guild_add_room);
    }

    @Override
    public void doInitViews() {
        ((TextView) find_view(R.id.tv_title)).setText(getString(R.string.guild_add_room));
        RecyclerView rv = find_view(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GuildAddRoomAdapter(R.layout.guild_add_room_item, mGuildList);
        // Shown whenever the adapter has no rows, including before the first result arrives.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty_data, null));
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.add) {
                    showProgress();
                    // The position is passed along so the matching row can later be removed by
                    // position; it is read from getData at the moment of the tap.
                    getPresenter().addGuildRoom(mAdapter.getData().get(position).roomId, position);
                }
            }
        });
        final EditText etSearch = find_view(R.id.et_search);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every keystroke and sends the full current text, so typing "ab" sends
                // "a" then "ab", and clearing the box sends an empty string.
                getPresenter().getRoom(etSearch.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new GuildAddRoomPresenter(this, this));
    }

    @Override
    public void refreshInvite(List<Guild> list) {
        // A null result leaves the current rows in place.
        if (list != null) {
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void removeData(int position) {
        // Removes one row and moves later rows up by one, so a position taken before this call no
        // longer points to the same room.
        mAdapter.remove(position);
    }
}
