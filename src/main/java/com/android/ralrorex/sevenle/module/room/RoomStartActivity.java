/*
 * Screen for opening a room: the user types a room name and picks a theme from a horizontal list.
 * Tapping start validates the name and asks RoomStartPresenter to create the room with the
 * selected theme id. Theme data arrives through roomThemeSuccess, which refills the list shared
 * with ThemeAdapter and preselects the first theme. doInitViews uses the fields that
 * doSetContentView binds, so doSetContentView must run first.
 */
package com.android.ralrorex.sevenle.module.room;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.module.room.adapter.ThemeAdapter;
import com.android.ralrorex.sevenle.module.room.presenter.RoomStartPresenter;
import com.android.ralrorex.sevenle.module.room.view.IViewRoomStart;
import com.android.ralrorex.sevenle.network.bean.RoomThemeBean;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RoomStartActivity extends BaseNewActivity<RoomStartPresenter> implements IViewRoomStart {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.comm_ll_title)
    LinearLayout commLlTitle;
    @BindView(R.id.rv_theme)
    RecyclerView rvTheme;

    /**
     * Shared by reference with ThemeAdapter, so it is changed in place and never reassigned, and
     * the adapter only needs a notify afterwards.
     */
    private List<RoomThemeBean.DataBean> mRoomTheme = new ArrayList<>();
    private ThemeAdapter mThemeAdapter;

    public static void start(Activity fromActivity) {
        fromActivity.startActivity(new Intent(fromActivity, RoomStartActivity.class));
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    public void doSetContentView() {
        // ButterKnife.bind must follow setContentView, since it looks up the bound views in the
        // inflated layout.
        setContentView(R.layout.activity_romm_start);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.room_open));
        // The adapter holds both the theme list and the selected mThemeId that the start button
        // later sends.
        mThemeAdapter = new ThemeAdapter(getActivity_(), mRoomTheme);
        rvTheme.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rvTheme.setAdapter(mThemeAdapter);

        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed first, so a name of only spaces counts as empty, and the
                // 12-character limit applies to the trimmed text; for example, "  abc  " is sent
                // as "abc".
                String roomName = et_name.getText().toString().trim();
                if (TextUtils.isEmpty(roomName)) {
                    ToastUtil.show(getString(R.string.room_set_room_name));
                    return;
                }
                if(roomName.length() > 12){
                    ToastUtil.show(getString(R.string.room_set_room_name_12));
                    return;
                }
                // The progress indicator appears only once both checks have passed, just before
                // the request.
                showProgress();
                // If no themes have loaded yet, whatever mThemeId the adapter currently holds is
                // sent.
                getPresenter().startRoom(roomName, mThemeAdapter.mThemeId);
            }
        });
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new RoomStartPresenter(this,this));
    }

    @Override
    public void roomThemeFail(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void roomThemeSuccess(RoomThemeBean roomThemeBean) {
        // A null response or null data leaves the current list and selection unchanged.
        if (roomThemeBean != null && roomThemeBean.getData() != null) {
            mRoomTheme.clear();
            mRoomTheme.addAll(roomThemeBean.getData());
            mThemeAdapter.notifyDataSetChanged();
            if (!mRoomTheme.isEmpty()) {
                // Selects the first theme by default, so a start tap has a theme id once any theme
                // has loaded; an empty list keeps the previous id.
                mThemeAdapter.mThemeId = mRoomTheme.get(0).getId();
            }
            mThemeAdapter.notifyDataSetChanged();
        }
    }
}
