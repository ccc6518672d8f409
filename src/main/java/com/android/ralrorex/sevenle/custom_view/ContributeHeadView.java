/*
 * Shows the top three entries of a room contribution list as three slots, each with avatar, sex
 * icon, name, level and charm value. init inflates the layout, looks up every slot's views and
 * hides all three slots. setViewData hides them again, then fills and shows one slot per available
 * entry, in list order: first, second, third. Tapping an avatar opens that entry's profile unless
 * it is flagged as a mystery user.
 */
package com.android.ralrorex.sevenle.custom_view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.network.bean.RoomContributeBean;

import java.util.List;

public class ContributeHeadView extends LinearLayout {


    /**
     * Fields are named by rank: "one" is the list's first entry, "two" the second and "three" the
     * third.
     */
    private ImageView iv_two_icon, iv_one_icon, iv_three_icon;
    private ImageView iv_two_sex, iv_three_sex, iv_one_sex;
    private TextView tv_two_name, tv_one_name, tv_three_name;
    private TextView tv_two_level, tv_one_level, tv_three_level;
    private TextView tv_two_number, tv_one_number, tv_three_number;
    private RelativeLayout rl_one, rl_three, rl_two;


    public ContributeHeadView(Context context) {
        super(context);
        init(context);
    }

    public ContributeHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ContributeHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.contribute_head_view, this, true);
        rl_one = findViewById(R.id.rl_one);
        rl_three = findViewById(R.id.rl_three);
        rl_two = findViewById(R.id.rl_two);
        iv_two_icon = findViewById(R.id.iv_two_icon);
        iv_one_icon = findViewById(R.id.iv_one_icon);
        iv_three_icon = findViewById(R.id.iv_three_icon);
        iv_two_sex = findViewById(R.id.iv_two_sex);
        iv_three_sex = findViewById(R.id.iv_three_sex);
        iv_one_sex = findViewById(R.id.iv_one_sex);
        tv_two_name = findViewById(R.id.tv_two_name);
        tv_one_name = findViewById(R.id.tv_one_name);
        tv_three_name = findViewById(R.id.tv_three_name);
        tv_two_level = findViewById(R.id.tv_two_level);
        tv_one_level = findViewById(R.id.tv_one_level);
        tv_three_level = findViewById(R.id.tv_three_level);
        tv_two_number = findViewById(R.id.tv_two_number);
        tv_one_number = findViewById(R.id.tv_one_number);
        tv_three_number = findViewById(R.id.tv_three_number);
        // INVISIBLE keeps each slot's space, so an unbound view shows an empty area of full size
        // rather than collapsing.
        rl_one.setVisibility(View.INVISIBLE);
        rl_two.setVisibility(View.INVISIBLE);
        rl_three.setVisibility(View.INVISIBLE);
    }


    /**
     * The list must not be null. An empty list leaves all three slots hidden, and entries past the
     * third are ignored. Example: with two entries, slots one and two show and three stays hidden.
     */
    public void setViewData(List<RoomContributeBean.DataBean> list) {
        // Resetting first means a shorter list after a longer one hides the slots it no longer
        // fills. A hidden slot keeps its old content and listener, but it cannot be seen or
        // tapped.
        rl_one.setVisibility(View.INVISIBLE);
        rl_two.setVisibility(View.INVISIBLE);
        rl_three.setVisibility(View.INVISIBLE);
        if (list.size() > 0) {
            rl_one.setVisibility(View.VISIBLE);
            final RoomContributeBean.DataBean dataBean = list.get(0);
            // With no avatar URL the load is skipped, so the image view keeps whatever it showed
            // before.
            if (!TextUtils.isEmpty(dataBean.getThumbIconUrl())) {
                ImageLoad.loadImageCircle(getContext(), dataBean.getThumbIconUrl(), iv_one_icon);
            }
            // Sex 1 gets the male icon. Any other value, including 0, gets the female icon.
            ImageLoad.loadImage(getContext(), dataBean.getSex() == 1 ? R.mipmap.ic_sex_man : R.mipmap.ic_sex_woman, iv_one_sex);
            tv_one_number.setText(dataBean.getCharmValue());
            tv_one_name.setText(dataBean.getNickName());
            // Level gets an Lv prefix, so level 12 shows as Lv12.
            tv_one_level.setText("Lv" + dataBean.getLevel());
            // The listener captures this entry, so each refill of the slot replaces the profile it
            // opens.
            iv_one_icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A nonzero giveUserId wins over userId. With giveUserId 0 and userId 42,
                    // profile "42" opens. The id is passed as a string.
                    if (!dataBean.isMysteryMan())
                        UserInfoActivity.start(getContext(), (dataBean.getGiveUserId() == 0 ? dataBean.getUserId() : dataBean.getGiveUserId()) + "");
                }
            });
        }
        if (list.size() > 1) {
            rl_two.setVisibility(View.VISIBLE);
            // Same binding rules as the first slot, applied to the second entry.
            final RoomContributeBean.DataBean dataBean = list.get(1);
            if (!TextUtils.isEmpty(dataBean.getThumbIconUrl())) {
                ImageLoad.loadImageCircle(getContext(), dataBean.getThumbIconUrl(), iv_two_icon);
            }
            ImageLoad.loadImage(getContext(), dataBean.getSex() == 1 ? R.mipmap.ic_sex_man : R.mipmap.ic_sex_woman, iv_two_sex);
            tv_two_number.setText(dataBean.getCharmValue());
            tv_two_name.setText(dataBean.getNickName());
            tv_two_level.setText("Lv" + dataBean.getLevel());
            iv_two_icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!dataBean.isMysteryMan())
                        UserInfoActivity.start(getContext(), (dataBean.getGiveUserId() == 0 ? dataBean.getUserId() : dataBean.getGiveUserId()) + "");
                }
            });
        }
        if (list.size() > 2) {
            rl_three.setVisibility(View.VISIBLE);
            // Same rules for the third entry. A change to one slot's binding has to be copied to
            // the other two by hand.
            final RoomContributeBean.DataBean dataBean = list.get(2);
            if (!TextUtils.isEmpty(dataBean.getThumbIconUrl())) {
                ImageLoad.loadImageCircle(getContext(), dataBean.getThumbIconUrl(), iv_three_icon);
            }
            ImageLoad.loadImage(getContext(), dataBean.getSex() == 1 ? R.mipmap.ic_sex_man : R.mipmap.ic_sex_woman, iv_three_sex);
            tv_three_number.setText(dataBean.getCharmValue());
            tv_three_name.setText(dataBean.getNickName());
            tv_three_level.setText("Lv" + dataBean.getLevel());
            iv_three_icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!dataBean.isMysteryMan())
                        UserInfoActivity.start(getContext(), (dataBean.getGiveUserId() == 0 ? dataBean.getUserId() : dataBean.getGiveUserId()) + "");
                }
            });
        }

    }

}
