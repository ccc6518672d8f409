/*
 * Shows the recommended guild list, with pull-to-refresh, a full-screen search popup, and entry
 * points for inviting and creating. GuildPresenter returns list data through refreshRecommend and
 * search results through refreshSearch. Tapping an item in either list opens GuildInfoActivity
 * with the guild id as a string. Create shows progress and asks the presenter to check account
 * binding, and the presenter may answer with showAuthenticationDialog. The activity registers with
 * EventBus in doInitViews, unregisters in onDestroy, and closes itself when a FinishGuideViewEvent
 * arrives.
 */
package com.android.ralrorex.sevenle.module.guild;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.event.FinishGuideViewEvent;
import com.android.ralrorex.sevenle.model.bean.guild.Guild;
import com.android.ralrorex.sevenle.module.auth.AuthActivity;
import com.android.ralrorex.sevenle.module.guild.adapter.GuildListAdapter;
import com.android.ralrorex.sevenle.module.guild.presenter.GuildPresenter;
import com.android.ralrorex.sevenle.module.guild.view.IViewGuild;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.util.KeyboardUtils;
import com.module.mvpframe.view.IViewBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 公会页面
 */
public class GuildActivity extends BaseNewActivity<GuildPresenter> implements IViewGuild {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.rl_search_label)
    RelativeLayout rlSearchLabel;
    @BindView(R.id.iv_unread)
    ImageView ivUnread;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;

    //recommended guilds
    private List<Guild> mGuildList = new ArrayList<>();
    //adapter of the recommended list
    private GuildListAdapter mAdapter;

    /**
     * Jump to this page
     *
     * @param activity
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, GuildActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_guild);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.guild_name));
        // Registered here and unregistered in onDestroy; the subscriber method below needs this
        // registration to receive FinishGuideViewEvent.
        EventBus.getDefault().register(this);


        //The recommended list
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GuildListAdapter(R.layout.guild_item, mGuildList);
        // The adapter shows this view while its data list is empty, including before the first
        // response arrives.
        View view = LayoutInflater.from(this).inflate(R.layout.view_empty_data, null);
        mAdapter.setEmptyView(view);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which setNewData may have replaced;
                // concatenating with "" turns guildId into a string.
                GuildInfoActivity.start(getActivity_(), mAdapter.getData().get(position).guildId + "");
            }
        });
        // Load-more is turned off and marked as having no more data, so only pull-down refresh is
        // offered.
        page_refreshLayout.setEnableHeaderTranslationContent(true);
        page_refreshLayout.setEnableLoadMore(false);
        page_refreshLayout.setNoMoreData(true);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh asks for guilds with a null keyword, while the search popup passes the
                // typed text.
                getPresenter().getRecommendGuild(null);
                // The spinner closes after 300 ms whatever the outcome of the request; the list
                // updates later, when refreshRecommend is called.
                page_refreshLayout.finishRefresh(300);
            }
        });
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new GuildPresenter(this, this));
    }

    @OnClick({R.id.invate, R.id.create, R.id.rl_search_label})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invate:
                GuildInviteActivity.start(this);
                break;
            case R.id.create:
                // Progress is shown before the account-bind check; the presenter's answer decides
                // whether the verification dialog appears.
                showProgress();
                getPresenter().accountBind();
                break;
            case R.id.rl_search_label:
                showSearchPop(rlSearchLabel);
                break;
        }
    }


    /* refresh the page list */
    @Override
    public void refreshRecommend(List<Guild> guilds) {
        // A null result keeps the current list on screen; an empty one makes the adapter show its
        // empty view.
        if (guilds != null)
            mAdapter.setNewData(guilds);
    }

    // asks the user to verify and opens the verification page
    @Override
    public void showAuthenticationDialog() {
        ConfirmNoTitleDialog dialog = new ConfirmNoTitleDialog(this);
        dialog.show(R.id.dialog_auth, getString(R.string.auth_before_info), null, getString(R.string.dialog_verify), null);
        dialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
            @Override
            public void ok(int requestCode, Object o) {
                // Only the confirm button navigates; cancel does nothing here.
                getPresenter().jump_to(AuthActivity.class);
            }

            @Override
            public void cancel(int requestCode, Object o) {

            }
        });
    }


    /**
     * Runs the delayed keyboard show and hide calls for the search popup.
     */
    Handler mHandler = new Handler();
    /**
     * These popup fields stay null until showSearchPop builds the popup for the first time, so
     * refreshSearch expects the popup to have been opened already.
     */
    GuildListAdapter mSearchAdapter;
    EditText et_search;
    RelativeLayout searchEmpty;
    RecyclerView rv_message;
    PopupWindow popWindow;
    private List<Guild> mGuildListSearch = new ArrayList<>();
    TextView tv_cancel;

    @Override
    public void refreshSearch(List<Guild> guilds) {
        // Null or empty results hide the list and show the empty-state view; otherwise the new
        // results replace the old ones and the list becomes visible.
        if (guilds != null && guilds.size() != 0) {
            mSearchAdapter.setNewData(guilds);
            rv_message.setVisibility(View.VISIBLE);
            searchEmpty.setVisibility(View.GONE);
        } else {
            rv_message.setVisibility(View.GONE);
            searchEmpty.setVisibility(View.VISIBLE);
        }
    }

    //Shows the unread dot when the tip contains "true"
    @Override
    public void setHotTip(String b) {
        // Any substring match counts, so "true" anywhere in the text shows the dot.
        if (b.contains("true")) {
            ivUnread.setVisibility(View.VISIBLE);
        } else {
            ivUnread.setVisibility(View.GONE);

        }
    }

    /**
     * Pop-up search box
     *
     * @param view
     */
    public void showSearchPop(View view) {
        // The popup, its views and its text listeners are built only on the first call and reused
        // when the popup opens again.
        if (popWindow == null) {
            popWindow = new PopupWindow(this);
            popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            View pv = getLayoutInflater().inflate(R.layout.popup_guild_search, null);
            popWindow.setContentView(pv);
            popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Focusable lets the search box inside the popup receive keyboard input.
            popWindow.setFocusable(true);
            searchEmpty = pv.findViewById(R.id.search_empty);
            et_search = pv.findViewById(R.id.et_search);
            et_search.requestFocus();
            rv_message = pv.findViewById(R.id.rv_message_search);
            ImageView iv_search = pv.findViewById(R.id.iv_search);
            tv_cancel = pv.findViewById(R.id.tv_cancel);

            rv_message.setLayoutManager(new LinearLayoutManager(this));
            mSearchAdapter = new GuildListAdapter(R.layout.guild_item, mGuildListSearch);
            rv_message.setAdapter(mSearchAdapter);


            //Triggers when the soft keyboard button is clicked
            et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the keyboard's search action is consumed; other actions return false,
                    // so default handling still runs.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        KeyboardUtils.hideSoftInput(et_search);
                        String valeu = et_search.getText().toString().trim();
                        getPresenter().getRecommendGuild(valeu);
                        return true;
                    }

                    return false;
                }
            });

            // When the input text
            et_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {


                }

                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    // Each keystroke queries with the untrimmed text, while the search action and
                    // the icon send trimmed text; clearing the box empties the results without a
                    // request.
                    String valeu = et_search.getText().toString();
                    if (TextUtils.isEmpty(valeu)) {//If the search box is cleared
                        mSearchAdapter.setNewData(new ArrayList<>());
                    } else {
                        getPresenter().getRecommendGuild(valeu);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            //Search key
            iv_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    KeyboardUtils.hideSoftInput(et_search);
                    String valeu = et_search.getText().toString().trim();
                    getPresenter().getRecommendGuild(valeu);
                }
            });

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing runs the dismiss listener set below, which resets the search
                    // state.
                    popWindow.dismiss();
                    KeyboardUtil.hideSoftInput(getActivity_());
                }
            });
        }

        // Anchored below the search label; at match-parent size it covers the screen below it.
        popWindow.showAsDropDown(view);

        // The keyboard is posted 200 ms after the popup is shown, so the search box is already
        // displayed when it asks for input.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showSoftInput(et_search);

            }
        }, 200);


        // Set again on every open, replacing the previous listener; tapping an item opens the
        // guild details, as in the main list.
        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GuildInfoActivity.start(getActivity_(), mSearchAdapter.getData().get(position).guildId + "");
            }
        });
        // This listener is also replaced on every open. setText("") fires onTextChanged with an
        // empty value, which already empties the adapter; the explicit clear and the visibility
        // reset make the next open start from a blank, visible list.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtil.hideSoftInput(getActivity_());

                    }
                }, 200);
                et_search.setText("");
                mSearchAdapter.setNewData(new ArrayList<>());//Clear the previous results
                searchEmpty.setVisibility(View.GONE);
                rv_message.setVisibility(View.VISIBLE);
            }
        });
    }

    // close this page when the guide view finishes
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishGuideViewEvent(FinishGuideViewEvent event) {
        // Any FinishGuideViewEvent that is posted closes this page, and it is handled on the main
        // thread.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
