/*
 * Shows a RecyclerView, built in code, of the play services that belong to one user id.
 * doInflateContentView reads the id and creates the adapter. doSetPresenter creates a
 * ServerPresenter and asks it for that user's services. The presenter delivers the list through
 * refreshPlayList, which replaces the adapter's contents.
 */
package com.android.ralrorex.sevenle.module.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewFragment;
import com.android.ralrorex.sevenle.model.bean.user.AuthPlayInfo;
import com.android.ralrorex.sevenle.module.mine.adapter.ServerListAdapter;
import com.android.ralrorex.sevenle.module.mine.presenter.ServerPresenter;
import com.android.ralrorex.sevenle.module.mine.view.IViewServer;

import java.util.ArrayList;
import java.util.List;

/**
 * The skills tab of a profile: the play services of the user passed to newInstance, loaded when
 * the tab is created and again each time the profile selects it.
 */
public class ServerFragment extends BaseNewFragment<ServerPresenter> implements IViewServer {

    /**
     * Set from the fragment arguments in doInflateContentView; it stays 0 until then.
     */
    private int userId;
    private ServerListAdapter mAdapter;

    public static ServerFragment newInstance(int userId) {
        ServerFragment fragment = new ServerFragment();
        Bundle bundle = new Bundle();
        // The key "userId" must match the one read back in doInflateContentView.
        bundle.putInt("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // Requires creation through newInstance; without arguments, getArguments() returns null
        // and this call throws.
        userId = getArguments().getInt("userId");
        // The adapter starts with an empty list and is filled only through refreshPlayList.
        mAdapter = new ServerListAdapter(R.layout.item_server_skill, new ArrayList<>());
        // The adapter receives the same user id that the request uses.
        mAdapter.userId = userId;
        recyclerView.setAdapter(mAdapter);
        return recyclerView;
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doInitViews() {

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new ServerPresenter(getActivity_(), this));
        // The id is sent as a decimal string. It is only correct if doInflateContentView has
        // already set userId; otherwise 0 is sent.
        getPresenter().getServer(String.valueOf(userId));
    }

    @Override
    public void refreshPlayList(List<AuthPlayInfo> data) {
        // setNewData replaces the adapter's whole list instead of appending to it.
        mAdapter.setNewData(data);
    }
}
