/*
 * Shows the microphone queue as rows of circular avatars, using one layout for every entry;
 * tapping an avatar asks the room presenter for that user's info.
 */
package com.android.ralrorex.sevenle.custom_view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.room.McQueue;
import com.android.ralrorex.sevenle.module.room.RoomActivity;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class McQueueAdapter extends QuickListAdapter<McQueue> {
	
	public McQueueAdapter(AppCompatActivity activity, List<McQueue> mQueueMcListBean) {
		super(activity, mQueueMcListBean);
	}

	@Override
	public void doInitCustomerViews(VH vh) {

	}

	@Override
	public int getLayoutId(int i) {
		return R.layout.item_wait_mc_model;
	}

	@Override
	public void bind(VH vh, List<McQueue> mQueueMcListBean, int i) {
		// A null or empty thumbnail URL skips loading, leaving the image view with whatever it
		// already showed.
		if (!TextUtils.isEmpty(mQueueMcListBean.get(i).getThumbIconUrl())){
			ImageLoad.loadImageCircle(activity, mQueueMcListBean.get(i).getThumbIconUrl(), (ImageView)vh.getView(R.id.iv_icon));
		}
		vh.getView(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens user info only when the host is a RoomActivity and
				// StringUtils.isNotFastClick allows it; the user id is read from the list at click
				// time using the bound index.
				if(activity != null && activity instanceof RoomActivity && StringUtils.isNotFastClick()){
					String userId = mQueueMcListBean.get(i).getUserId();
					((RoomActivity)activity).getPresenter().roomUserInfo(userId);
				}
			}
		});
	}
	
}
