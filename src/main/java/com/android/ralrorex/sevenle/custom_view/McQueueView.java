/*
 * Inflates a mic-queue panel made of an action button, a count label, a horizontal list of queued
 * entries and a divider line. Tapping the button builds a start-or-cancel request for the current
 * room and user and passes it to the room activity's presenter. Which request is sent depends on
 * the button's current text, which callers set through setBtnText. The activity used for clicks is
 * public and is also set by setAdapterData; until it is set, taps send nothing.
 */
package com.android.ralrorex.sevenle.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.custom_view.adapter.McQueueAdapter;
import com.android.ralrorex.sevenle.model.bean.room.McQueue;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.module.room.RoomActivity;
import com.android.ralrorex.sevenle.network.bean.StartOrCancelQueueMcWriteBean;

import java.util.List;

public class McQueueView extends LinearLayout {
    private TextView tv_wait;
    private TextView tv_mc_model_number;
    private RecyclerView rv_mc_model;
    public AppCompatActivity activity;
    private McQueueAdapter adapter;
    private View vv_line;

    public McQueueView(Context context) {
        super(context);
        init(context);
    }

    public McQueueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public McQueueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context mContext) {
        LayoutInflater.from(mContext).inflate(R.layout.mic_queue_view, this, true);
        tv_wait=findViewById(R.id.tv_wait);
        tv_mc_model_number=findViewById(R.id.tv_mc_model_number);
        rv_mc_model=findViewById(R.id.rv_mc_model);
        vv_line=findViewById(R.id.vv_line);
        // Horizontal orientation makes queued entries run sideways in a single row.
        rv_mc_model.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL, false));

        tv_wait.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StartOrCancelQueueMcWriteBean cancelQueueMcWriteBean=new StartOrCancelQueueMcWriteBean();
                cancelQueueMcWriteBean.setRoomId(NewRoomManager.getInstance().getRoomId());
                cancelQueueMcWriteBean.setUserId(String.valueOf(UserCache.userId));
                // type 1 joins the mic queue, 0 leaves it
                if (tv_wait.getText().toString().equals("开始排麦")) {
                    cancelQueueMcWriteBean.setType(1);
                }else{
                    cancelQueueMcWriteBean.setType(0);
                }
                // If activity is null or not a RoomActivity, the request is built and then dropped
                // without notice.
                if (activity instanceof RoomActivity){
                    ((RoomActivity) activity).getPresenter().startOrCancelQueueMc(cancelQueueMcWriteBean);
                }


            }
        });
        tv_mc_model_number.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public void setBtnText(String text){
        tv_wait.setText(text);
    }

    public void setWaitText(int number){
        // The count is joined to a fixed suffix, so 3 shows as "3人排麦".
        tv_mc_model_number.setText(number+"人排麦");
    }

    public void setBtnVisibility(int vis){
        tv_wait.setVisibility(vis);
    }

    public void setAdapterData(AppCompatActivity activity, List<McQueue> data){
        this.activity=activity;
        // The adapter is built once, with the first activity passed in. Later calls only hand it a
        // new list, so a different activity passed later changes the click target but not the
        // adapter.
        if (adapter==null){
            adapter=new McQueueAdapter(activity,data);
            rv_mc_model.setAdapter(adapter);
        }else{
            adapter.setDatas(data);
        }
        // Null and empty lists both hide the divider, but the list is still passed to the adapter
        // as given.
        if (data==null||data.size()==0){
            vv_line.setVisibility(View.GONE);
        }else{
            vv_line.setVisibility(View.VISIBLE);
        }

    }
}
