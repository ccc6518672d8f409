/*
 * Shows AuthPlayInfo entries in a bottom popup as a two-column grid capped at 70% of screen
 * height. Tapping an entry serializes it to JSON, opens AuthServerActivity with it and closes the
 * popup. The list from the constructor backs both the adapter and the click handler.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.app.Activity;
import android.chico.android.image.util.GridDecoration;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.model.bean.user.AuthPlayInfo;
import com.android.ralrorex.sevenle.module.order.AuthServerActivity;
import com.android.ralrorex.sevenle.module.order.adapter.AuthPlayAdapter;
import com.module.tools.util.PXUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ScreenUtils;

import java.util.List;

public class AuthPlayListPopup extends BottomPopupView {

    List<AuthPlayInfo> data;

    AuthPlayAdapter authPlayAdapter;

    private RecyclerView rv;

    public AuthPlayListPopup(@NonNull Context context, List<AuthPlayInfo> data) {
        super(context);
        this.data = data;
    }

    @Override
    protected int getMaxHeight() {
        // For example, a 2000 px screen gives a 1400 px cap, since the cast truncates.
        return (int) (ScreenUtils.getScreenHeight(getContext()) * .7);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rv = findViewById(R.id.rv);

        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The span count of 2 matches the layout manager's column count.
        rv.addItemDecoration(new GridDecoration(2, PXUtil.dip2px(getContext(), 10), false));
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data, null);
        authPlayAdapter = new AuthPlayAdapter(R.layout.auth_play_item, data);
        // The empty view appears when the data list has no items.
        authPlayAdapter.setEmptyView(emptyView);
        rv.setAdapter(authPlayAdapter);

        authPlayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same list the adapter was built from. The cast requires
                // the popup's context to be an Activity.
                AuthServerActivity.start((Activity) getContext(), JsonUtil.getJson(data.get(position)));
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        // This layout must contain a view with id rv, which onCreate looks up.
        return R.layout.room_auth_play_popup;
    }
}
