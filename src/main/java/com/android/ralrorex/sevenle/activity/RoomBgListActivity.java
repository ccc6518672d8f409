/*
 * Shows a grid of room backgrounds and returns the one the user taps to the activity that started
 * it. A caller opens it with startForResult. The do* hooks set the layout, wire the list and
 * adapter, register the back button and attach a RoomBgListPresenter, which delivers loaded
 * backgrounds through setData. A tap ends the activity with RESULT_OK and the chosen RoomBg under
 * the extra "selectBg". The lifecycle overrides only wrap the superclass calls with
 * instrumentation.
 */
package com.android.ralrorex.sevenle.activity;

import android.app.Activity;
import android.chico.android.image.util.GridDecoration;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.adapter.RoomBgAdapter;
import com.android.ralrorex.sevenle.activity.presenter.RoomBgListPresenter;
import com.android.ralrorex.sevenle.activity.view.IViewRoomBgList;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.model.bean.room.RoomBg;
import com.module.tools.util.PXUtil;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.uiframe.adapter.QuickListAdapter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

public class RoomBgListActivity extends BaseNewActivity<RoomBgListPresenter> implements IViewRoomBgList, QuickListAdapter.OnItemClickListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Extra name under which startForResult passes the caller's current background string.
     */
    public static final String KEY_ROOM_BG = "roomBg";
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Empty list the adapter starts with; setData passes new lists straight to the adapter instead
     * of updating this field.
     */
    List<RoomBg> list = new ArrayList<>();
    private RoomBgAdapter mBgAdapter;

    /**
     * The result reaches from's onActivityResult with the same requestCode; on RESULT_OK the data
     * carries a RoomBg under "selectBg".
     */
    public static void startForResult(Activity from, String roomBg, int requestCode){
        Intent intent = new Intent(from, RoomBgListActivity.class);
        intent.putExtra(KEY_ROOM_BG, roomBg);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setStatusBar() {
        // White status bar with light mode, so the status bar icons are drawn dark and stay
        // visible on the white background.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_romm_bg);
        // bind must follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);

    }

    @Override
    public void doInitViews() {
        tvTitle.setText("房间背景");
        // Item spacing is converted from 10dp to pixels for the screen density before it is given
        // to the 2-column decoration.
        rv.addItemDecoration(new GridDecoration(2, PXUtil.dip2px(this, 10.0F), false));
        // mBgAdapter is created here, and setData and onItemClick both depend on it, so they must
        // not run before doInitViews.
        mBgAdapter = new RoomBgAdapter(this, list);
        rv.setAdapter(mBgAdapter);
        mBgAdapter.setOnItemClickListener(this);
    }

    @Override
    public void doRegisterSubViews() {
        // The back button is registered with the base class as a sub-view instead of getting a
        // listener here.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new RoomBgListPresenter(this, this));

    }

    @Override
    public void setData(List<RoomBg> list) {
        mBgAdapter.setDatas(list);
    }

    @Override
    public void onItemClick(View view, int position, Object o) {
        // Reads from the adapter's data rather than the o argument, so position must index the
        // list the adapter currently holds.
        RoomBg item = mBgAdapter.datas.get(position);
        Intent intent = new Intent();
        // RoomBg goes into the Intent as an extra, so it has to stay Parcelable or Serializable
        // for this call to compile.
        intent.putExtra("selectBg", item);
        // The result is set before finish so that it is delivered to the caller.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the base class's setup falls inside the
        // measured span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
