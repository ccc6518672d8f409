/*
 * Shows a guild's join requests, and for any role other than 1 also its leave requests, as
 * swipeable tabs with one fragment per list. start packs the guild id and role into the launching
 * intent. doInitViews reads them back, picks matching titles and fragments from the role, and
 * hands both to the sliding tab bar, which then drives the ViewPager.
 */
package com.android.ralrorex.sevenle.module.guild;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.module.guild.fragment.GuildInAndOutFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;

import java.util.ArrayList;

public class GuildInAndOutActivity extends BaseNewActivity {
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;


    /**
     * Callers pass the viewer's role; doInitViews treats 1 as "join list only" and any other value
     * as both lists.
     */
    public static void start(Activity activity,String guildId, int role) {
        Intent intent = new Intent(activity, GuildInAndOutActivity.class);
        intent.putExtra("id",guildId);
        intent.putExtra("role",role);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);

    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_guild_in_and_out);
        ButterKnife.bind(this);

    }

    @Override
    public void doSetPresenter() {

    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doInitViews() {
        String guildId = getIntent().getStringExtra("id");
        // A missing "role" extra defaults to 1, giving the single join tab.
        int role = getIntent().getIntExtra("role", 1);
        // start never puts "currentPos", so launches through it open on tab 0; with role 1 only
        // position 0 exists.
        int currPos = getIntent().getIntExtra("currentPos", 0);


        String[] titles;
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Titles and fragments must keep the same length and order because the tab bar pairs them
        // by index. The fragments differ only in the second argument: 1 for the first tab, 2 for
        // the second.
        if (role==1){
            titles = new String[]{getString(R.string.guild_in_title)};
            fragments.add(GuildInAndOutFragment.newInstance(guildId, 1));
        }else {
            titles = new String[]{getString(R.string.guild_in_title),getString(R.string.guild_out_title)};
            fragments.add(GuildInAndOutFragment.newInstance(guildId, 1));
            fragments.add(GuildInAndOutFragment.newInstance(guildId, 2));
        }

        tab.setViewPager(vp, titles, this, fragments);
        tab.setCurrentTab(currPos,true);
    }
}
