/*
 * Shows a ranking popup sized to the screen width with one tab per title, each backed by a
 * RoomBottleRankFragment placed in the host RoomActivity's bottle_container. gameType picks the
 * background and, together with drawType and a 1-based tab index, is passed to each fragment. The
 * back and blank views dismiss it.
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
import com.module.tools.util.ScreenUtils;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class RoomBottleRankPopup extends BasePopupWindow implements View.OnClickListener {
    private ImageView iv_blank;
    private CommonTabLayout tab;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mCustomTabEntities = new ArrayList<>();
    /**
     * Field initializers run after super(context) returns, so getContext is usable here; the array
     * length sets the tab count.
     */
    private String[] mTitles = {getContext().getString(R.string.room_activity_today), getContext().getString(R.string.room_activity_yes)};

    private int drawType = 1;

    private ImageView iv_back;

    private LinearLayout ll_content;

    private int gameType = 1;

    /**
     * Both values are stored before onCreate runs, because onCreate reads them for the background
     * and the fragments.
     */
    public RoomBottleRankPopup(@NonNull Context context, int gameType, int drawType) {
        super(context);
        this.drawType = drawType;
        this.gameType = gameType;
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_bottle_rank);
    }

    protected void onCreate() {
        iv_blank = findViewById(R.id.iv_blank);
        tab = findViewById(R.id.tab);
        iv_back = findViewById(R.id.iv_back);
        ll_content = findViewById(R.id.ll_content);
        iv_blank.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        ViewGroup.LayoutParams lp= ll_content.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(getContext());
        // Height is width*1410/1125.0; a 1080 px wide screen gives 1353.6, cast to 1353.
        lp.height = (int) (ScreenUtils.getScreenWidth(getContext())*1410/1125.0);
        ll_content.setLayoutParams(lp);

        int bgRes = R.mipmap.bg_wheel;

        // gameType 2 gets bottle_bg2, 1 or less gets bg_wheel, and 3 or more gets bg_wheel_2.
        if(gameType < 3){
            bgRes =  gameType == 2 ? R.mipmap.bottle_bg2 : R.mipmap.bg_wheel;
        }else{
            bgRes = R.mipmap.bg_wheel_2;
        }

        ll_content.setBackgroundResource(bgRes);


        for (int i = 0; i < mTitles.length; i++) {
            // i + 1 gives index 1 for the first title and 2 for the second.
            mFragments.add(RoomBottleRankFragment.newInstance(i + 1, gameType, drawType));
            mCustomTabEntities.add(new TabEntity(mTitles[i]));
        }
        // Casts the context to RoomActivity, so this popup must be created from that activity.
        tab.setTabData(mCustomTabEntities, (RoomActivity) getContext(), R.id.bottle_container, mFragments);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_blank:
            case R.id.iv_back:
                dismiss();
                break;
            default:
                break;
        }
    }
}
