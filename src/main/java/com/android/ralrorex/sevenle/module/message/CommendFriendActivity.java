/*
 * Shows a screen of up to eight recommended users in fixed slots, next to the signed-in user's own
 * avatar, and lets the user page through the recommendations. initData reads the token and user id
 * from shared preferences, then asks the presenter for the profile and for the first page. The
 * presenter answers through the personCenter and commendFriend success/fail callbacks.
 * commendFriendSuccess stores the returned list and page count, which onClick then relies on: the
 * switch button moves to the next page and refetches, and each slot tap opens the profile of the
 * list entry at the matching index.
 */
package com.android.ralrorex.sevenle.module.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.message.contract.CommendFriendContract;
import com.android.ralrorex.sevenle.module.message.presenter.CommendFriendPresenter;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.network.bean.CommendFriendBean;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;

import java.util.List;

/**
 * The numbered view groups form eight fixed slots, where slot n always shows list entry n-1 of the
 * current page.
 */
public class CommendFriendActivity extends BaseActivity implements CommendFriendContract.View{

    /**
     * Filled only by personCenterSuccess with the signed-in user's icon, cropped to a circle.
     */
    @BindView(R.id.iv_self_icon)
    ImageView mIvSelfIcon;

    /**
     * Avatar image for each slot, loaded from the entry's thumbnail URL.
     */
    @BindView(R.id.iv_icon_1)
    ImageView mIvIcon1;
    @BindView(R.id.iv_icon_2)
    ImageView mIvIcon2;
    @BindView(R.id.iv_icon_3)
    ImageView mIvIcon3;
    @BindView(R.id.iv_icon_4)
    ImageView mIvIcon4;
    @BindView(R.id.iv_icon_5)
    ImageView mIvIcon5;
    @BindView(R.id.iv_icon_6)
    ImageView mIvIcon6;
    @BindView(R.id.iv_icon_7)
    ImageView mIvIcon7;
    @BindView(R.id.iv_icon_8)
    ImageView mIvIcon8;

    /**
     * Set to the man icon when the entry's sex is 1 and to the woman icon for any other value.
     */
    @BindView(R.id.iv_sex_1)
    ImageView mIvSex1;
    @BindView(R.id.iv_sex_2)
    ImageView mIvSex2;
    @BindView(R.id.iv_sex_3)
    ImageView mIvSex3;
    @BindView(R.id.iv_sex_4)
    ImageView mIvSex4;
    @BindView(R.id.iv_sex_5)
    ImageView mIvSex5;
    @BindView(R.id.iv_sex_6)
    ImageView mIvSex6;
    @BindView(R.id.iv_sex_7)
    ImageView mIvSex7;
    @BindView(R.id.iv_sex_8)
    ImageView mIvSex8;

    /**
     * Slot containers, which are also the click targets; a slot is made INVISIBLE when the current
     * page has no entry at its index.
     */
    @BindView(R.id.ll_item_1)
    LinearLayout mLlItem1;
    @BindView(R.id.ll_item_2)
    LinearLayout mLlItem2;
    @BindView(R.id.ll_item_3)
    LinearLayout mLlItem3;
    @BindView(R.id.ll_item_4)
    LinearLayout mLlItem4;
    @BindView(R.id.ll_item_5)
    LinearLayout mLlItem5;
    @BindView(R.id.ll_item_6)
    LinearLayout mLlItem6;
    @BindView(R.id.ll_item_7)
    LinearLayout mLlItem7;
    @BindView(R.id.ll_item_8)
    LinearLayout mLlItem8;

    /**
     * Nickname label for each slot.
     */
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.tv_3)
    TextView mTv3;
    @BindView(R.id.tv_4)
    TextView mTv4;
    @BindView(R.id.tv_5)
    TextView mTv5;
    @BindView(R.id.tv_6)
    TextView mTv6;
    @BindView(R.id.tv_7)
    TextView mTv7;
    @BindView(R.id.tv_8)
    TextView mTv8;

    /**
     * Set to null by onDestroyActivity; the switch-button handler checks for null before
     * requesting a page.
     */
    private CommendFriendPresenter mPresenter;
    /**
     * Read once in initData and reused for every request made from this screen.
     */
    private String mToken;
    private String mUserId;

    /**
     * Eight matches the number of slots, so a page never has more entries than there are slots to
     * show them.
     */
    private int mPageSize = 8;
    /**
     * Page numbers start at 1 and wrap back to 1 after the last page.
     */
    private int mPageNum = 1;
    /**
     * Total page count from the last successful response; it stays 0 until the first response
     * arrives.
     */
    private int mAllPage;

    /**
     * The list from the last successful response; slot clicks index into it by slot position.
     */
    private List<CommendFriendBean.DataBean.ListBean> mBeanList;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CommendFriendActivity.class));
    }

    @Override
    public void initToolBar() {
        // On API 23 and above the window draws its own status bar background and uses dark status
        // bar icons.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            Window window = mActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void initPresenter() {
        this.mPresenter = new CommendFriendPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both values come from shared preferences under fixed keys and are sent as-is with each
        // request.
        mToken = SharedPreferenceUtils.getInstance(getActivity()).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(getActivity()).getString("user_id");

        // Both requests go out together, and the loading indicator shown next is hidden by
        // whichever callback runs first.
        mPresenter.personCenter(mToken, mUserId);

        showLoading();
        // Requests the first page of eight.
        mPresenter.commendFriend(mToken, mUserId, mPageSize, mPageNum);

    }

    @OnClick({
            R.id.iv_back,
            R.id.ib_switch,

            R.id.ll_item_1, R.id.ll_item_2,
            R.id.ll_item_3, R.id.ll_item_4,
            R.id.ll_item_5, R.id.ll_item_6,
            R.id.ll_item_7, R.id.ll_item_8,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // isNotFastClick debounces rapid repeated taps, so a double tap does not run the
                // action twice.
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            case R.id.ib_switch:
                if (mPresenter != null && StringUtils.isNotFastClick()) {
                    // Advances while pages remain, otherwise wraps. With mAllPage = 3 the page
                    // goes 1→2→3→1. Before any response mAllPage is 0, so a click keeps the page
                    // at 1.
                    if (mPageNum < mAllPage) {
                        mPageNum = mPageNum + 1;
                    } else {
                        mPageNum = 1;
                    }
                    // The new page's entries replace the slot contents in commendFriendSuccess; no
                    // loading indicator is shown for this request.
                    mPresenter.commendFriend(mToken, mUserId, mPageSize, mPageNum);

                }
                break;

            // Opens the profile of entry 0, passing its numeric user id as a string; this depends
            // on mBeanList from the last successful page.
            case R.id.ll_item_1:
                if (StringUtils.isNotFastClick()) {
                    UserInfoActivity.start(mActivity, String.valueOf(mBeanList.get(0).getUserId()));
                }

                break;
            // Slots 2 to 8 follow the same pattern with list indices 1 to 7.
            case R.id.ll_item_2:
                if (StringUtils.isNotFastClick()) {
                    UserInfoActivity.start(mActivity, String.valueOf(mBeanList.get(1).getUserId()));
                }
                break;
            case R.id.ll_item_3:
                if (StringUtils.isNotFastClick()) {
                    UserInfoActivity.start(mActivity, String.valueOf(mBeanList.get(2).getUserId()));
                }
                break;
            case R.id.ll_item_4:
                if (StringUtils.isNotFastClick()) {
                    UserInfoActivity.start(mActivity, String.valueOf(mBeanList.get(3).getUserId()));
                }
                break;
            case R.id.ll_item_5:
                if (StringUtils.isNotFastClick()) {
                    UserInfoActivity.start(mActivity, String.valueOf(mBeanList.get(4).getUserId()));
                }
                break;
            case R.id.ll_item_6:
                if (StringUtils.isNotFastClick()) {
                    UserInfoActivity.start(mActivity, String.valueOf(mBeanList.get(5).getUserId()));
                }
                break;
            case R.id.ll_item_7:
                if (StringUtils.isNotFastClick()) {
                    UserInfoActivity.start(mActivity, String.valueOf(mBeanList.get(6).getUserId()));
                }
                break;
            case R.id.ll_item_8:
                if (StringUtils.isNotFastClick()) {
                    UserInfoActivity.start(mActivity, String.valueOf(mBeanList.get(7).getUserId()));
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void personCenterSuccess(PersonCenterBean bean) {
        // Runs for both requests started in initData, so it can also hide a loader still shown for
        // the friend list.
        hideLoading();
        // A null bound view means the views are no longer bound, so the result is dropped.
        if (mIvSelfIcon == null) {
            return;
        }
        ImageLoad.loadImageCircle(mActivity, bean.getIconUrl(), mIvSelfIcon);
    }

    @Override
    public void personCenterFail(String errorMsg) {
        hideLoading();
        showToast(errorMsg);
    }

    @Override
    public void commendFriendSuccess(CommendFriendBean bean) {
        hideLoading();
        // mLlItem1 stands in for all the bound views; if it is null, nothing is updated, including
        // the stored page data.
        if (mLlItem1 == null) {
            return;
        }
        // Saved for the switch-button wrap check and for the slot click handlers.
        mAllPage = bean.getData().getPages();
        mBeanList = bean.getData().getList();

        // Each of the eight blocks shows slot n+1 only when the list has more than n entries, and
        // otherwise makes it INVISIBLE so the layout keeps its space. For example, a five-entry
        // page shows slots 1 to 5 and hides 6 to 8. A null entry leaves that slot's previous
        // content and visibility unchanged.
        if (bean.getData().getList().size() > 0) {
            CommendFriendBean.DataBean.ListBean itemBean1 = bean.getData().getList().get(0);
            if (itemBean1 != null) {
                mLlItem1.setVisibility(View.VISIBLE);
                ImageLoad.loadImageCircle(mActivity, itemBean1.getThumbIconUrl(), mIvIcon1);
                mTv1.setText(itemBean1.getNickName());
                // Only the value 1 selects the man icon; 0, 2 or any other value gets the woman
                // icon.
                if (itemBean1.getSex() == 1) {
                    mIvSex1.setImageResource(R.mipmap.ic_sex_man);
                } else {
                    mIvSex1.setImageResource(R.mipmap.ic_sex_woman);
                }
            }
        } else {
            // An empty list hides this slot and every later one.
            mLlItem1.setVisibility(View.INVISIBLE);
        }


        // The second slot needs at least two entries.
        if (bean.getData().getList().size() > 1) {
            CommendFriendBean.DataBean.ListBean itemBean2 = bean.getData().getList().get(1);
            if (itemBean2 != null) {
                mLlItem2.setVisibility(View.VISIBLE);
                ImageLoad.loadImageCircle(mActivity, itemBean2.getThumbIconUrl(), mIvIcon2);
                mTv2.setText(itemBean2.getNickName());
                if (itemBean2.getSex() == 1) {
                    mIvSex2.setImageResource(R.mipmap.ic_sex_man);
                } else {
                    mIvSex2.setImageResource(R.mipmap.ic_sex_woman);
                }
            }
        } else {
            mLlItem2.setVisibility(View.INVISIBLE);
        }

        // The third slot needs at least three entries.
        if (bean.getData().getList().size() > 2) {
            CommendFriendBean.DataBean.ListBean itemBean3 = bean.getData().getList().get(2);
            if (itemBean3 != null) {
                mLlItem3.setVisibility(View.VISIBLE);
                ImageLoad.loadImageCircle(mActivity, itemBean3.getThumbIconUrl(), mIvIcon3);
                mTv3.setText(itemBean3.getNickName());
                if (itemBean3.getSex() == 1) {
                    mIvSex3.setImageResource(R.mipmap.ic_sex_man);
                } else {
                    mIvSex3.setImageResource(R.mipmap.ic_sex_woman);
                }
            }
        } else {
            mLlItem3.setVisibility(View.INVISIBLE);
        }

        // The fourth slot needs at least four entries.
        if (bean.getData().getList().size() > 3) {
            CommendFriendBean.DataBean.ListBean itemBean4 = bean.getData().getList().get(3);
            if (itemBean4 != null) {
                mLlItem4.setVisibility(View.VISIBLE);
                ImageLoad.loadImageCircle(mActivity, itemBean4.getThumbIconUrl(), mIvIcon4);
                mTv4.setText(itemBean4.getNickName());
                if (itemBean4.getSex() == 1) {
                    mIvSex4.setImageResource(R.mipmap.ic_sex_man);
                } else {
                    mIvSex4.setImageResource(R.mipmap.ic_sex_woman);
                }
            }
        } else {
            mLlItem4.setVisibility(View.INVISIBLE);
        }

        // The fifth slot needs at least five entries.
        if (bean.getData().getList().size() > 4) {
            CommendFriendBean.DataBean.ListBean itemBean5 = bean.getData().getList().get(4);
            if (itemBean5 != null) {
                mLlItem5.setVisibility(View.VISIBLE);
                ImageLoad.loadImageCircle(mActivity, itemBean5.getThumbIconUrl(), mIvIcon5);
                mTv5.setText(itemBean5.getNickName());
                if (itemBean5.getSex() == 1) {
                    mIvSex5.setImageResource(R.mipmap.ic_sex_man);
                } else {
                    mIvSex5.setImageResource(R.mipmap.ic_sex_woman);
                }
            }
        } else {
            mLlItem5.setVisibility(View.INVISIBLE);
        }

        // The sixth slot needs at least six entries.
        if (bean.getData().getList().size() > 5) {
            CommendFriendBean.DataBean.ListBean itemBean6 = bean.getData().getList().get(5);
            if (itemBean6 != null) {
                mLlItem6.setVisibility(View.VISIBLE);
                ImageLoad.loadImageCircle(mActivity, itemBean6.getThumbIconUrl(), mIvIcon6);
                mTv6.setText(itemBean6.getNickName());
                if (itemBean6.getSex() == 1) {
                    mIvSex6.setImageResource(R.mipmap.ic_sex_man);
                } else {
                    mIvSex6.setImageResource(R.mipmap.ic_sex_woman);
                }
            }
        } else {
            mLlItem6.setVisibility(View.INVISIBLE);
        }

        // The seventh slot needs at least seven entries.
        if (bean.getData().getList().size() > 6) {
            CommendFriendBean.DataBean.ListBean itemBean7 = bean.getData().getList().get(6);
            if (itemBean7 != null) {
                mLlItem7.setVisibility(View.VISIBLE);
                ImageLoad.loadImageCircle(mActivity, itemBean7.getThumbIconUrl(), mIvIcon7);
                mTv7.setText(itemBean7.getNickName());
                if (itemBean7.getSex() == 1) {
                    mIvSex7.setImageResource(R.mipmap.ic_sex_man);
                } else {
                    mIvSex7.setImageResource(R.mipmap.ic_sex_woman);
                }
            }
        } else {
            mLlItem7.setVisibility(View.INVISIBLE);
        }

        // The last slot is shown only on a full page of eight.
        if (bean.getData().getList().size() > 7) {
            CommendFriendBean.DataBean.ListBean itemBean8 = bean.getData().getList().get(7);
            if (itemBean8 != null) {
                mLlItem8.setVisibility(View.VISIBLE);
                ImageLoad.loadImageCircle(mActivity, itemBean8.getThumbIconUrl(), mIvIcon8);
                mTv8.setText(itemBean8.getNickName());
                if (itemBean8.getSex() == 1) {
                    mIvSex8.setImageResource(R.mipmap.ic_sex_man);
                } else {
                    mIvSex8.setImageResource(R.mipmap.ic_sex_woman);
                }
            }
        } else {
            mLlItem8.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void commendFriendFail(String errorMsg) {
        // The page number is not rolled back on failure, so the next switch click moves on from
        // the page that failed.
        hideLoading();
        showToast(errorMsg);
    }

    @Override
    public void onDestroyActivity() {
        // Dropping the presenter makes later switch-button clicks skip the request.
        this.mPresenter = null;
    }

    @Override
    public int setContentLayout() {
        // The layout must contain every view id bound by the annotations above.
        return R.layout.activity_commend_friend;
    }
}
