/*
 * Lets the user pick one of three visibility levels and returns the pick to the calling activity.
 * A caller launches it through start with the current level. initData shows a checkmark beside the
 * matching row, and each row click moves that single checkmark. The finish label reads which
 * checkmark is visible and sends it back under the extra "type". While the screen is open the
 * checkmark images are the only selection state; mNewChoiceType is just the value handed back.
 */
package com.android.ralrorex.sevenle.module.voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;

public class VisibilityTypeActivity extends BaseActivity {

    private final static String KEY_TYPE = "key_type";
    private static final int DYNAMIC_PUBLISH_VISIBILITY_TYPE = 0x67;

    /**
     * Passes the current level under KEY_TYPE and starts for a result, so the caller gets the pick
     * in onActivityResult with the same requestCode; note the result extra is named "type", not
     * KEY_TYPE.
     */
    public static void start(Activity activity, int currentType, int requestCode) {
        Intent intent = new Intent(activity, VisibilityTypeActivity.class);
        intent.putExtra(KEY_TYPE, currentType);
        activity.startActivityForResult(intent, requestCode);

    }

    @BindView(R.id.ib_back)
    ImageButton mIbBack;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;
    @BindView(R.id.iv_all_people)
    ImageView mIvAllPeople;
    @BindView(R.id.rl_all_people)
    RelativeLayout mRlAllPeople;
    @BindView(R.id.iv_friend_people)
    ImageView mIvFriendPeople;
    @BindView(R.id.rl_friend)
    RelativeLayout mRlFriend;
    @BindView(R.id.iv_self_people)
    ImageView mIvSelfPeople;
    @BindView(R.id.rl_self)
    RelativeLayout mRlSelf;

    /**
     * Level received from the caller; it stays 0 when the intent carries no extras, so the
     * all-people row is then shown as chosen.
     */
    private int mType;
    /**
     * Seeded with mType so that, if no checkmark is visible at finish, the incoming level is
     * returned unchanged.
     */
    private int mNewChoiceType = 0;

    @Override
    public int setContentLayout() {
        return R.layout.activity_visibility_type;
    }

    @Override
    public void initToolBar() {
        // The light status bar flag needs API 23 and gives dark status bar icons on a light
        // background; setSystemUiVisibility replaces the decor view's earlier flags rather than
        // adding to them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = mActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if(getIntent()!=null&&getIntent().getExtras()!=null){
            this.mType = getIntent().getExtras().getInt(KEY_TYPE);
        }
        mTvFinish.setSelected(true);
        mNewChoiceType = mType;
        // 0 maps to all people, 1 to friends and any other value to self; for example an incoming
        // 5 shows the self checkmark, and finish then returns 2, not 5.
        if(mType==0){
            mIvAllPeople.setVisibility(View.VISIBLE);
            mIvFriendPeople.setVisibility(View.INVISIBLE);
            mIvSelfPeople.setVisibility(View.INVISIBLE);
        }else if(mType==1){
            mIvAllPeople.setVisibility(View.INVISIBLE);
            mIvFriendPeople.setVisibility(View.VISIBLE);
            mIvSelfPeople.setVisibility(View.INVISIBLE);
        }else{
            mIvAllPeople.setVisibility(View.INVISIBLE);
            mIvFriendPeople.setVisibility(View.INVISIBLE);
            mIvSelfPeople.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onDestroyActivity() {

    }


    @OnClick({R.id.ib_back, R.id.tv_finish, R.id.rl_all_people, R.id.rl_friend, R.id.rl_self})
    public void onClick(View view) {
        // Back closes without setResult, so the caller gets RESULT_CANCELED and no "type" extra.
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;

            case R.id.tv_finish:
                // Reads the choice back from the checkmarks in all, friend, self order; the first
                // visible one wins and gives 0, 1 or 2.
                int already=mIvAllPeople.getVisibility();
                int friend=mIvFriendPeople.getVisibility();
                int self=mIvSelfPeople.getVisibility();
                if(already==View.VISIBLE){
                    mNewChoiceType=0;
                }else if(friend==View.VISIBLE){
                    mNewChoiceType=1;
                }else if(self==View.VISIBLE){
                    mNewChoiceType=2;
                }
                Intent intent = new Intent();
                intent.putExtra("type", mNewChoiceType);
                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.rl_all_people:
                // The three rows behave as a radio group: each branch makes its own checkmark
                // visible and the other two invisible, keeping exactly one shown, and clicking the
                // already chosen row changes nothing.
                if (mIvAllPeople.getVisibility() != View.VISIBLE) {
                    mIvAllPeople.setVisibility(View.VISIBLE);
                    mIvFriendPeople.setVisibility(View.INVISIBLE);
                    mIvSelfPeople.setVisibility(View.INVISIBLE);
                }
                break;

            case R.id.rl_friend:
                if (mIvFriendPeople.getVisibility() != View.VISIBLE) {
                    mIvAllPeople.setVisibility(View.INVISIBLE);
                    mIvFriendPeople.setVisibility(View.VISIBLE);
                    mIvSelfPeople.setVisibility(View.INVISIBLE);
                }
                break;

            case R.id.rl_self:
                if (mIvSelfPeople.getVisibility() != View.VISIBLE) {
                    mIvAllPeople.setVisibility(View.INVISIBLE);
                    mIvFriendPeople.setVisibility(View.INVISIBLE);
                    mIvSelfPeople.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
