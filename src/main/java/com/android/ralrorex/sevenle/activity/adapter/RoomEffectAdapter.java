/*
 * Shows sound effects as a picture and a name; tapping a row posts an AudioEffectEvent on the
 * default EventBus and swaps the name for the sv view for three seconds.
 */
package com.android.ralrorex.sevenle.activity.adapter;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.event.AudioEffectEvent;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.network.bean.RoomEffectBean;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RoomEffectAdapter extends QuickListAdapter<RoomEffectBean> {

    public List<RoomEffectBean> datas;

    public RoomEffectAdapter(AppCompatActivity context, List<RoomEffectBean> list) {
        super(context, list);
        datas = list;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_room_effect;
    }

    @Override
    public void doInitCustomerViews(VH holder) {

    }

    @Override
    public void bind(VH holder, List<RoomEffectBean> list, int position) {
        RoomEffectBean data = list.get(position);
        if (data == null)
            return;

        ImageLoad.loadImage(activity,data.getImage(),(ImageView)holder.getView(R.id.iv_image));
        holder.setText(R.id.tv_effect_smile,data.getName());
        // These two lines put a recycled holder back in the idle state, with the name shown and sv
        // hidden.
        holder.getView(R.id.sv).setVisibility(View.GONE);
        holder.getView(R.id.tv_effect_smile).setVisibility(View.VISIBLE);
        holder.getView(R.id.ll_item).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                holder.getView(R.id.sv).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_effect_smile).setVisibility(View.GONE);
                // The path is the effect value prefixed with /assets/, so an effect of clap.mp3
                // gives /assets/clap.mp3; the other arguments are passed as they stand.
                EventBus.getDefault().post(new AudioEffectEvent(position,"/assets/"+data.getEffect(),1,true));
                // The Handler is created on the thread running the click, the main thread, and
                // after 3000 ms it puts both views back as bind left them.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.getView(R.id.sv).setVisibility(View.GONE);
                        holder.getView(R.id.tv_effect_smile).setVisibility(View.VISIBLE);
                    }
                },3000);
            }
        });

    }
}
