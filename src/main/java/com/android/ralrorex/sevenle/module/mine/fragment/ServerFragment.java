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
 * Services tab of a user's profile: the skills the user offers (the profile screen itself opens
 * the order popup).
 */
public class ServerFragment extends BaseNewFragment<ServerPresenter> implements IViewServer {
    private ServerListAdapter mAdapter;
    private int mUserId;

    public static ServerFragment newInstance(int userId) {
        ServerFragment fragment = new ServerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_server, container, false);
    }

    @Override
    public void doInitViews() {
        mUserId = getArguments().getInt("userId");
        RecyclerView rv = find_view(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ServerListAdapter(R.layout.server_skill_item, new ArrayList<AuthPlayInfo>());
        mAdapter.userId = mUserId;
        rv.setAdapter(mAdapter);
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new ServerPresenter(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getPresenter().getServer(mUserId + "");
    }

    @Override
    public void refreshPlayList(List<AuthPlayInfo> data) {
        mAdapter.setNewData(data);
    }
}
