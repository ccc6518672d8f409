/*
 * Shows one guild's name and icon and opens its edit and withdrawal screens. The guild id travels
 * from newInstance through the arguments into the presenter in onActivityCreated. onResume then
 * asks the presenter for the guild, and the answer arrives in setGuildInfo, so the id is set
 * before that first request.
 */
package com.android.ralrorex.sevenle.module.guild.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewFragment;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.guild.Guild;
import com.android.ralrorex.sevenle.module.guild.GuildCrashActivity;
import com.android.ralrorex.sevenle.module.guild.GuildEditActivity;
import com.android.ralrorex.sevenle.module.guild.presenter.GuildManagePresenter;
import com.android.ralrorex.sevenle.module.guild.view.IViewGuildManage;

/**
 * Management tab of a guild: its name and icon, editing it and the guild's withdrawal. The edit
 * screen answers request code 1, on which GuildInfoActivity closes.
 */
public class GuildManageFragment extends BaseNewFragment<GuildManagePresenter> implements IViewGuildManage {
    /**
     * Found in doInflateContentView; setGuildInfo writes to them, so it must not run before the
     * view is inflated.
     */
    ImageView ivIcon;
    TextView tvName;

    public static GuildManageFragment newInstance(String id) {
        GuildManageFragment fragment = new GuildManageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guild_manage, container, false);
        ivIcon = view.findViewById(R.id.iv_icon);
        tvName = view.findViewById(R.id.tv_name);
        view.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuildEditActivity.startForResult(getActivity(), getPresenter().id, 1);
            }
        });
        view.findViewById(R.id.tv_crash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the withdrawal screen without passing the guild id.
                GuildCrashActivity.start(getActivity());
            }
        });
        return view;
    }

    @Override
    public void doInitViews() {

    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new GuildManagePresenter(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments exist only when the fragment was made through newInstance; a fragment made
        // another way has null arguments here.
        getPresenter().id = getArguments().getString("id");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every return, so changes made on the edit screen show.
        getPresenter().getGuildInfo();
    }

    @Override
    public void setGuildInfo(Guild bean) {
        // A null guild leaves the previous name and icon on screen.
        if (bean != null) {
            tvName.setText(bean.guildName);
            ImageLoad.loadImage(getContext(), bean.guildIcon, ivIcon);
        }
    }
}
