/*
 * Builds a popup that hosts two rank fragments under a tab layout and lets the user switch between
 * them with two text buttons. The constructor stores gameType and drawType and then calls
 * onCreate. onCreate finds the views and sizes the content area from the screen width. It then
 * creates one RoomBottleRankFragment per title and gives them to the tab layout through the host
 * activity. onClick either closes the popup or moves rankType and the current tab together, with
 * rankType 1 going with tab 0 and rankType 2 with tab 1.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.module.room.RoomActivity;
import com.android.ralrorex.sevenle.module.room.TabEntity;
import com.android.ralrorex.sevenle.module.room.fragment.RoomBottleRankFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class RoomBottleRankPopupNew extends BasePopupWindow implements View.OnClickListener {

    private ImageView iv_blank;
    private CommonTabLayout tab;
    private RelativeLayout rl_content;
    private FrameLayout bottle_container;
    private ImageView iv_back;
    private LinearLayout ll_content;
    private ImageView iv_tab;
    private TextView tv_chu, tv_gao;
    private ImageView iv_pool_text;
    private RelativeLayout rl_type;
    private ImageView iv_bg;
    private String[] mTitles = {"今日榜", "昨日榜"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mCustomTabEntities = new ArrayList<>();
    private int drawType = 1;
    private int gameType = 1;
    int rankType = 1; // 1 初级  2 高级

    public RoomBottleRankPopupNew(@NonNull Context context, int gameType, int drawType) {
        super(context);
        this.drawType = drawType;
        this.gameType = gameType;
        // onCreate runs last so that drawType and gameType are already set when the fragments are
        // built from them.
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_bottle_rank_new);
    }

    protected void onCreate() {
        iv_blank = findViewById(R.id.iv_blank);
        tab = findViewById(R.id.tab);
        iv_back = findViewById(R.id.iv_back);
        ll_content = findViewById(R.id.ll_content);
        iv_tab = findViewById(R.id.iv_tab);
        tv_chu = findViewById(R.id.tv_chu);
        tv_gao = findViewById(R.id.tv_gao);
        iv_pool_text = findViewById(R.id.iv_pool_text);
        rl_content = findViewById(R.id.rl_content);
        bottle_container = findViewById(R.id.bottle_container);
        rl_type = findViewById(R.id.rl_type);
        iv_bg = findViewById(R.id.iv_bg);
        iv_blank.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_tab.setOnClickListener(this);
        tv_chu.setOnClickListener(this);
        tv_gao.setOnClickListener(this);

        ViewGroup.LayoutParams rl_contentLayoutParams = rl_content.getLayoutParams();
        rl_contentLayoutParams.width = ScreenUtils.getScreenWidth(getContext());
        rl_contentLayoutParams.width = ScreenUtils.getScreenWidth(getContext());
        // Height is the screen width scaled by 994/750 plus 15 dp. On a 1080 px wide screen that
        // is 1431 px (1080 * 994 / 750.0 = 1431.36, truncated) plus 15 dp in pixels.
        rl_contentLayoutParams.height = (int) (ScreenUtils.getScreenWidth(getContext()) * 994 / 750.0) + PXUtil.dip2px(15f);
        rl_content.setLayoutParams(rl_contentLayoutParams);

        for (int i = 0; i < mTitles.length; i++) {
            // Each fragment gets its 1-based position as its first argument, so index 0 gets 1 and
            // index 1 gets 2, and both get the same gameType and drawType.
            mFragments.add(RoomBottleRankFragment.newInstance(i + 1, gameType, drawType));
            mCustomTabEntities.add(new TabEntity(mTitles[i]));
        }
        // The context must be a RoomActivity or the cast throws; the fragments are placed into
        // bottle_container through that activity.
        tab.setTabData(mCustomTabEntities, (RoomActivity) getContext(), R.id.bottle_container, mFragments);
        // iv_bg is selected only when drawType is 2, and iv_tab only when rankType is 2, which is
        // false when the popup opens.
        iv_bg.setSelected(drawType == 2);
        iv_tab.setSelected(rankType == 2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_blank:
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.tv_chu:
                // The guard skips the work when the lower rank is already showing; otherwise
                // rankType, iv_tab's selected state and tab 0 change together.
                if (rankType != 1) {
                    rankType = 1;
                    iv_tab.setSelected(rankType == 2);
                    tab.setCurrentTab(0);
                }
                break;
            case R.id.tv_gao:
                // Same pattern for the higher rank, which goes with tab 1.
                if (rankType != 2) {
                    rankType = 2;
                    iv_tab.setSelected(rankType == 2);
                    tab.setCurrentTab(1);
                }
                break;

        }
    }

}
