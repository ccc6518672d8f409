/*
 * Lists the chat groups shown by the presenter and offers name search in a full-screen popup. The
 * presenter delivers the list through setData, which switches between the list and the empty view,
 * and a tapped row goes to the presenter's jumpToChatGroup. Tapping the search field opens the
 * popup, which is built once on first use and keeps its views in fields. searchData filters
 * mGroupUserList by group name into searchList, the list the search adapter was built with, and
 * dismissing the popup clears the query and the results.
 */
package com.android.ralrorex.sevenle.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.adapter.ChatGroupListAdapter;
import com.android.ralrorex.sevenle.activity.presenter.ChatGroupListPresenter;
import com.android.ralrorex.sevenle.activity.view.IViewChatGroupList;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.model.bean.message.GroupList;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.util.KeyboardUtils;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GroupListActivity extends BaseNewActivity<ChatGroupListPresenter> implements IViewChatGroupList, QuickListAdapter.OnItemClickListener {
    public static void start(Activity act) {
        Intent intent = new Intent(act, GroupListActivity.class);
        act.startActivity(intent);

    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.et_search)
    TextView et_search;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.tv_empty_text)
    TextView tv_empty_text;
    /**
     * Adapter for the main list; the search popup uses a second adapter of the same type.
     */
    ChatGroupListAdapter mChatGroupUserListAdapter;
    List<GroupList> mGroupUserList = new ArrayList<>();

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);

    }


    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_group_list);
        ButterKnife.bind(this);

    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.chat_group));
        mChatGroupUserListAdapter = new ChatGroupListAdapter(this, mGroupUserList);
        rv.setAdapter(mChatGroupUserListAdapter);
        mChatGroupUserListAdapter.setOnItemClickListener(this);
        // The field here only opens the popup; typing and searching happen in the popup's own
        // input.
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchPop(ll_root);
            }
        });

    }


    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new ChatGroupListPresenter(this, this));
    }


    @Override
    public void setData(List<GroupList> t) {
        mChatGroupUserListAdapter.setDatas(t);
        // The adapter receives t before this check, so a null list is passed on as is; null and
        // empty both show the empty view.
        if (t == null || t.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
            tv_empty_text.setText(getString(R.string.chat_group_join_no));
        } else {
            empty.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View view, int position, Object o) {
        getPresenter().jumpToChatGroup((GroupList) o);
    }


    PopupWindow popWindow;
    TextView tv_cancel;
    /**
     * Bound to the main looper so the delayed keyboard show and hide run on the UI thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    RecyclerView rv_search;
    ChatGroupListAdapter searchAdapter;
    List<GroupList> searchList = new ArrayList<>();
    RelativeLayout searchEmpty;
    TextView tv_empty_search_text;

    public void showSearchPop(View view) {
        // The status bar is recolored on every open, not only when the popup is first built.
        StatusBarUtil.setColor(getActivity_(), getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(getActivity_());
        // Views and listeners inside this block are set up once; later calls only show the popup
        // again and reattach the two listeners below.
        if (popWindow == null) {
            popWindow = new PopupWindow(getActivity_());
            popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            View v = getLayoutInflater().inflate(R.layout.fragment_group_list_search, null);
            popWindow.setContentView(v);
            popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Focusable so the popup's input can take keyboard input and the back key dismisses
            // the popup.
            popWindow.setFocusable(true);
            searchEmpty = (RelativeLayout) v.findViewById(R.id.empty);
            tv_empty_text = (TextView) v.findViewById(R.id.tv_empty_text);
            // From here on the et_search field refers to the popup's input, which the listeners
            // below read and onDismiss clears.
            et_search = (TextView) v.findViewById(R.id.et_search);
            tv_empty_search_text = (TextView) v.findViewById(R.id.tv_empty_text);
            et_search.requestFocus();
            rv_search = (RecyclerView) v.findViewById(R.id.rv_search);
            ImageView iv_search = (ImageView) v.findViewById(R.id.iv_search);
            tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
            searchAdapter = new ChatGroupListAdapter(getActivity_(), searchList);
            rv_search.setAdapter(searchAdapter);
            et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the keyboard's search action is consumed; any other action returns
                    // false so default handling applies.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        KeyboardUtils.hideSoftInput(et_search);
                        String s = et_search.getText().toString().trim();
                        // Blank or whitespace-only queries skip the search and leave the previous
                        // results showing.
                        if (!TextUtils.isEmpty(s)) {
                            searchData(s);
                        }

                        return true;
                    }
                    return false;
                }
            });
            // The search icon repeats the keyboard search action: hide the keyboard, trim, search
            // if not blank.
            iv_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeyboardUtils.hideSoftInput(et_search);
                    String s = et_search.getText().toString().trim();
                    if (!TextUtils.isEmpty(s)) {
                        searchData(s);
                    }
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clean-up of the query and results happens in the dismiss listener, which
                    // runs on this dismiss too.
                    popWindow.dismiss();
                    KeyboardUtil.hideSoftInput(getActivity_());
                }
            });
        }
        popWindow.showAsDropDown(view);
        // The 200 ms delay lets the popup appear before the keyboard is requested for its input.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showSoftInput(et_search);
            }}, 200);

        // Reassigned on each open, replacing the previous listener; rows whose groupId is 0 are
        // ignored.
        searchAdapter.setOnItemClickListener(new QuickListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object o) {

                if (searchAdapter.datas.get(position).groupId != 0) {
                    getPresenter().jumpToChatGroup((GroupList) o);
                }
            }
        });
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Hides the keyboard after the same 200 ms delay used when showing it, then resets
                // the popup so the next open starts with no query and no results.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtil.hideSoftInput(getActivity_());
                    }
                }, 200);
                et_search.setText("");
                searchEmpty.setVisibility(View.GONE);
                rv_search.setVisibility(View.VISIBLE);
                searchList.clear();
                searchAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Clears earlier results first, then keeps groups whose name contains s, a case-sensitive
     * match: "Run" matches "Running club" but not "running". An empty result shows the popup's
     * empty view and message instead of the list.
     */
    private void searchData(String s) {
        searchList.clear();
        if (mGroupUserList != null && mGroupUserList.size() > 0) {
            for (int i = 0; i < mGroupUserList.size(); i++) {
                if (mGroupUserList.get(i).groupName.contains(s)) {
                    searchList.add(mGroupUserList.get(i));
                }
            }
        }
        searchAdapter.notifyDataSetChanged();
        if (searchAdapter.datas == null || searchAdapter.datas.size() == 0) {
            searchEmpty.setVisibility(View.VISIBLE);
            rv_search.setVisibility(View.GONE);
            tv_empty_search_text.setText(getString(R.string.message_search_no_data));
        } else {
            searchEmpty.setVisibility(View.GONE);
            rv_search.setVisibility(View.VISIBLE);
        }

    }
}
