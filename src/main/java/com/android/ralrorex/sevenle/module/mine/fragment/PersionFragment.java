/*
 * Profile page for one user: age, star sign, location, ID, signature, a gift preview, badge icons
 * and commonly played games. newInstance puts userId in the arguments. doInitViews reads it and
 * builds two five-column grids, and onActivityCreated hands it to PersionPresenter, which answers
 * through refreshGiftWall, refreshHuiZhang and commonPlaySuccess. setPersionInfo is called from
 * outside with a StrangerBean, and a LocationEvent on the default EventBus can overwrite the
 * location text. In the gift, badge and game sections, a profile whose userId equals
 * UserCache.userId keeps the section visible even when empty; for other users an empty section is
 * hidden.
 */
package com.android.ralrorex.sevenle.module.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewFragment;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.event.LocationEvent;
import com.android.ralrorex.sevenle.model.bean.user.WarRecorderInfo;
import com.android.ralrorex.sevenle.model.bean.user.WearBg;
import com.android.ralrorex.sevenle.module.mine.AchievementActivity;
import com.android.ralrorex.sevenle.module.mine.GiftWallActivity;
import com.android.ralrorex.sevenle.module.mine.WarRecordActivity;
import com.android.ralrorex.sevenle.module.mine.adapter.AchievementAdapter;
import com.android.ralrorex.sevenle.module.mine.adapter.GiftWallAdapter;
import com.android.ralrorex.sevenle.module.mine.adapter.WarRecorderUserInfoAdapter;
import com.android.ralrorex.sevenle.module.mine.presenter.PersionPresenter;
import com.android.ralrorex.sevenle.module.mine.view.IViewPersion;
import com.android.ralrorex.sevenle.network.bean.RoomGiftListBean;
import com.android.ralrorex.sevenle.network.bean.StrangerBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersionFragment extends BaseNewFragment<PersionPresenter> implements IViewPersion {
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.tv_achievement_label)
    TextView tvAchievementLabel;
    @BindView(R.id.iv_achievement)
    ImageView ivAchievement;
    @BindView(R.id.rv_achievement)
    RecyclerView rvAchievement;
    @BindView(R.id.rl_achievement)
    RelativeLayout rlAchievement;
    @BindView(R.id.rv_common_game)
    RecyclerView rvCommonGame;
    @BindView(R.id.ll_often_game)
    LinearLayout llOftenGame;
    @BindView(R.id.tv_gift_label)
    TextView tvGiftLabel;
    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.iv_pretty)
    ImageView iv_pretty;
    @BindView(R.id.rv_gift)
    RecyclerView rvGift;
    @BindView(R.id.rl_gift)
    RelativeLayout rlGift;
    @BindView(R.id.tv_user_id)
    TextView tv_user_id;

    private GiftWallAdapter mAdapter;
    private AchievementAdapter mAchievementAdapter;
    private WarRecorderUserInfoAdapter mWarRecorderUserInfoAdapter;

    /**
     * Shared by reference with mAdapter; refreshGiftWall keeps it to at most ten entries.
     */
    private List<RoomGiftListBean.DataBean> mGiftListBean = new ArrayList<>();
    /**
     * Holds only the iconUrl strings taken from WearBg items, in response order;
     * AchievementAdapter reads this list directly.
     */
    private List<String> mAchievementUrlBean = new ArrayList<>();
    /**
     * Read from the arguments in doInitViews; Bundle.getInt gives 0 when the key is absent.
     * Compared with UserCache.userId to decide own-profile behaviour.
     */
    private int userId;

    public static PersionFragment newInstance(int userId) {
        PersionFragment fragment = new PersionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.persion_fragment, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The isRegistered check stops a second onViewCreated on the same instance from
        // registering again, which EventBus rejects by throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doInitViews() {
        // onActivityCreated copies this field to the presenter as it stands, so the presenter gets
        // 0 if this line has not run yet.
        userId = getArguments().getInt("userId");

        rvGift.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // Five columns combined with the ten-item cap in refreshGiftWall give at most two rows of
        // gifts.
        mAdapter = new GiftWallAdapter(getContext(), mGiftListBean, 1);
        rvGift.setAdapter(mAdapter);

        rvAchievement.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mAchievementAdapter = new AchievementAdapter(getContext(), mAchievementUrlBean);
        rvAchievement.setAdapter(mAchievementAdapter);
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new PersionPresenter(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getPresenter().userId = userId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends LocationEvent delivery to this fragment, pairing with the registration in
        // onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Each branch opens a screen for this profile's userId: as a string for WarRecordActivity and
     * as an int for GiftWallActivity. The badge screen opens only on the signed-in user's own
     * profile; a tap on someone else's badge row does nothing.
     */
    @OnClick({R.id.ll_often_game, R.id.rl_achievement, R.id.rl_gift})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_often_game:
                WarRecordActivity.start(getActivity(),userId + "");
                break;
            case R.id.rl_achievement:
                if (userId == UserCache.userId){
                    AchievementActivity.start(getActivity(),1);
                }
                break;
            case R.id.rl_gift:
                GiftWallActivity.start(getActivity(),userId);
                break;
        }
    }


    /**
     * Keeps only the first ten gifts. With 14 items, subList(0, 10) copies indices 0 to 9; with 7,
     * all seven are copied. The list is cleared first, so nothing from an earlier response
     * remains. On one's own profile the row stays visible even with zero gifts.
     */
    @Override
    public void refreshGiftWall(RoomGiftListBean responseBody) {
        mGiftListBean.clear();
        if (responseBody.getData().size() > 10) {
            mGiftListBean.addAll(responseBody.getData().subList(0, 10));
        } else {
            mGiftListBean.addAll(responseBody.getData());
        }
        mAdapter.notifyDataSetChanged();
        if (userId == UserCache.userId) {
            rlGift.setVisibility(View.VISIBLE);
        } else {
            rlGift.setVisibility(mGiftListBean.size() <= 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Collects each badge's iconUrl in order. The row is hidden only when there are no badges and
     * the profile belongs to someone else. ivAchievement appears only on one's own profile.
     */
    @Override
    public void refreshHuiZhang(List<WearBg> responseBody) {
        mAchievementUrlBean.clear();
        for (int i = 0; i< responseBody.size(); i++){
            mAchievementUrlBean.add(responseBody.get(i).iconUrl);
        }
        mAchievementAdapter.notifyDataSetChanged();
        if (mAchievementUrlBean.size() > 0 || userId == UserCache.userId){
            rlAchievement.setVisibility(View.VISIBLE);
        }else {
            rlAchievement.setVisibility(View.GONE);
        }
        ivAchievement.setVisibility(userId == UserCache.userId ? View.VISIBLE : View.GONE);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so tvLocation can be touched directly. A null
     * location is ignored and keeps the old text. Only the text changes here, so a location view
     * hidden by setPersionInfo stays hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationEvent(LocationEvent event) {
        if (event.location != null){
            tvLocation.setText(event.location);
        }
    }

    /**
     * Returns early when rvCommonGame is null, as it is after unbind. The grid gets three columns
     * and a new adapter only when there is data; for an empty list any earlier adapter stays
     * attached. Exceptions are caught and printed so a failed update does not end the app.
     */
    @Override
    public void commonPlaySuccess(List<WarRecorderInfo> dataBeans) {
        try {
            if (rvCommonGame == null) {
                return;
            }
            mWarRecorderUserInfoAdapter = new WarRecorderUserInfoAdapter(getContext(), R.layout.war_recorder_item, dataBeans);
            if (dataBeans.size() > 0) {
                rvCommonGame.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                rvCommonGame.setAdapter(new WarRecorderUserInfoAdapter(R.layout.war_recorder_userinfo_item, dataBeans));
            }
            if (userId == UserCache.userId) {
                llOftenGame.setVisibility(View.VISIBLE);
            } else {
                llOftenGame.setVisibility(dataBeans.size() <= 0 ? View.GONE : View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each text view is shown only when its value is non-empty. The ID line needs getUserId() > 0,
     * and a non-empty prettyId other than "0" replaces the numeric ID and shows iv_pretty. For
     * example, userId 123 with prettyId "0" shows "ID：123" with no badge, while prettyId "888"
     * shows "ID：888" with the badge. Any exception is caught and printed.
     */
    public void setPersionInfo(StrangerBean bean) {
        try {
            if (!TextUtils.isEmpty(bean.getArea())){
                tvLocation.setVisibility(View.VISIBLE);
                tvLocation.setText(bean.getArea());
            }else {
                tvLocation.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getAge())){
                tvAge.setVisibility(View.VISIBLE);
                tvAge.setText(bean.getAge());
            }else {
                tvAge.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getConstellation())){
                tvStar.setVisibility(View.VISIBLE);
                tvStar.setText(bean.getConstellation());
            }else {
                tvStar.setVisibility(View.GONE);
            }
            if (bean.getUserId() > 0){
                tv_user_id.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(bean.getPrettyId()) || bean.getPrettyId().equals("0")){
                    iv_pretty.setVisibility(View.GONE);
                    tv_user_id.setText("ID："+bean.getUserId());
                }else {
                    iv_pretty.setVisibility(View.VISIBLE);
                    tv_user_id.setText("ID："+bean.getPrettyId());
                }
            }else {
                tv_user_id.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getSignature())){
                llSign.setVisibility(View.VISIBLE);
                tvSign.setText(bean.getSignature());
            }else {
                llSign.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
