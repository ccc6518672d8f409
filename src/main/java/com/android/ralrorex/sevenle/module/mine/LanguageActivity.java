/*
 * Lets the user choose between Chinese and English. The stored "key_language" preference is read
 * into sta, and two check-mark icons show the pending choice. Tapping a row only moves the check
 * mark. The finish button applies the checked language only when it differs from the stored one:
 * it saves it, recreates the activity and posts MainChangeLanguage.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.event.MainChangeLanguage;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.SharedPreferenceUtil;

import org.greenrobot.eventbus.EventBus;

public class LanguageActivity extends BaseNewActivity {


    @BindView(R.id.rl_language_cn)
    RelativeLayout rl_language_cn;
    @BindView(R.id.rl_language_en)
    RelativeLayout rl_language_en;
    @BindView(R.id.iv_right_cn)
    ImageView iv_right_cn;
    @BindView(R.id.iv_right_en)
    ImageView iv_right_en;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_comment_right)
    TextView tv_comment_right;
    /**
     * Stored language read once per doInitViews; the contains checks below require it to be
     * non-null.
     */
    String sta;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LanguageActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setDarkMode(this);
    }
    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_laguage);
        ButterKnife.bind(this);
    }

    @Override
    public void doSetPresenter() {

    }

    @Override
    public void doInitViews() {
        // Runs again after recreate, so a newly saved value is picked up there.
        sta= SharedPreferenceUtil.getString("key_language");
        tv_title.setText(R.string.set_language);
        tv_comment_right.setBackgroundResource(R.drawable.shape_blue_border_r_20);
        tv_comment_right.setText(R.string.finish);
        tv_comment_right.setTextColor(getResources().getColor(R.color.blue));
        tv_comment_right.setVisibility(View.VISIBLE);
        tv_comment_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the checked row with the stored value. For example, stored "en" with
                // the Chinese check visible calls shiftLanguage("zh"). If the checked language
                // already matches, nothing happens.
                if(iv_right_cn.getVisibility()==View.VISIBLE&&!sta.contains("zh")){
                    shiftLanguage("zh");
                }else if(iv_right_en.getVisibility()==View.VISIBLE&&!sta.contains("en")){
                    shiftLanguage("en");
                }
            }
        });
        // Any stored value not containing "zh", including an empty one, shows the English check.
        iv_right_cn.setVisibility(sta.contains("zh")?View.VISIBLE:View.INVISIBLE);
        iv_right_en.setVisibility(sta.contains("zh")?View.INVISIBLE:View.VISIBLE);
        // The row listeners change only the visible check mark; nothing is saved until finish is
        // tapped.
        rl_language_cn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_right_cn.setVisibility(View.VISIBLE);
                iv_right_en.setVisibility(View.INVISIBLE);
            }
        });
        rl_language_en.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_right_en.setVisibility(View.VISIBLE);
                iv_right_cn.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Saves before recreate so the new instance reads the chosen language, then notifies other
     * screens through the event.
     */
    private void shiftLanguage(String language){
        SharedPreferenceUtil.saveString("key_language",language);
        recreate();
        EventBus.getDefault().post(new MainChangeLanguage());
    }


    @Override
    public void doRegisterSubViews() {
        // The back view must implement IViewBase, otherwise the cast throws.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }
}
