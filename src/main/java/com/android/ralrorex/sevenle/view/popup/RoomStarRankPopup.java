/*
 * Shows a full-screen-width ranking popup with two tabs, each backed by a RoomBottleRankFragment.
 * Each fragment is built from its tab index plus 1 and from the gameType and drawType given to the
 * constructor. onCreate sizes the content block, builds the tab entities and fragments in the same
 * loop, and hands both lists to the tab layout, which places the fragments in
 * R.id.bottle_container of the hosting RoomActivity. The selected tab shows its icon and the other
 * tab shows its title. Tapping the blank area or the back button dismisses the popup.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.module.room.RoomActivity;
import com.android.ralrorex.sevenle.module.room.TabEntity;
import com.android.ralrorex.sevenle.module.room.fragment.RoomBottleRankFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.module.tools.util.ScreenUtils;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class RoomStarRankPopup extends BasePopupWindow implements View.OnClickListener {
    private ImageView iv_blank,iv_back;
    private CommonTabLayout tab;
    private LinearLayout ll_content;
    /**
     * This field initializer runs after super(context) has returned, which is why getContext() can
     * be used here.
     */
    private String[] mTitles = {getContext().getString(R.string.room_activity_today), getContext().getString(R.string.room_activity_yes)};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mCustomTabEntities = new ArrayList<>();
    /**
     * These defaults of 1 are always overwritten by the constructor before onCreate reads them.
     */
    private int drawType = 1;
    private int gameType = 1;

    public RoomStarRankPopup(@NonNull Context context, int gameType, int drawType) {
        super(context);
        // Both values are assigned before onCreate, because onCreate passes them into each
        // fragment.
        this.drawType = drawType;
        this.gameType = gameType;
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_star_rank);
    }

    protected void onCreate() {
        iv_blank = findViewById(R.id.iv_blank);
        tab = findViewById(R.id.tab);
        iv_back = findViewById(R.id.iv_back);
        ll_content = findViewById(R.id.ll_content);
        iv_blank.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        //适配
        ViewGroup.LayoutParams layoutParams = ll_content.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        // The same 1410:1125 height-to-width ratio as the other star popups. A 1080 px screen
        // gives a height of 1353 px.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(getContext()) * 1410 / 1125d);
        ll_content.setLayoutParams(layoutParams);

        for (int i = 0; i < mTitles.length; i++) {
            // Fragments and tab entities are added in the same order, so index 0 pairs the first
            // title with the first fragment. The first fragment gets 1 and the second gets 2.
            mFragments.add(RoomBottleRankFragment.newInstance(i+1,gameType,drawType));
            mCustomTabEntities.add(new TabEntity(mTitles[i],i==0?R.mipmap.star_rank_today_ic:R.mipmap.star_rank_yestoday_ic,R.color.transparent));
        }
        // The context must be a RoomActivity, because the cast is unchecked and its fragment
        // manager hosts the fragments.
        tab.setTabData(mCustomTabEntities, (RoomActivity)getContext(), R.id.bottle_container, mFragments);
        // This sets the initial state for tab 0 being selected: tab 0 shows only its icon and tab
        // 1 shows only its title.
        tab.getIconView(1).setVisibility(View.GONE);
        tab.getIconView(0).setVisibility(View.VISIBLE);
        tab.getTitleView(1).setVisibility(View.VISIBLE);
        tab.getTitleView(0).setVisibility(View.GONE);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // This mirrors the initial setup. Selecting tab 1 shows icon 1 and title 0 and
                // hides icon 0 and title 1, and selecting tab 0 reverses that.
                tab.getIconView(1).setVisibility(position==0?View.GONE:View.VISIBLE);
                tab.getIconView(0).setVisibility(position==0?View.VISIBLE:View.GONE);
                tab.getTitleView(1).setVisibility(position==0?View.VISIBLE:View.GONE);
                tab.getTitleView(0).setVisibility(position==0?View.GONE:View.VISIBLE);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }
    @Override
    public void onClick(View v) {
        // Both the back button and the blank backdrop close the popup.
        switch (v.getId()){
            case R.id.iv_back:
            case R.id.iv_blank:
                dismiss();
                break;
        }
    }

}
