/*
 * mFriends holds the friend list, filled from the presenter's address-book or shielded-list
 * answer, and it feeds the main adapter. search copies matching entries from mFriends into
 * mSearchFriends for a second adapter. Both adapters render rows through bindRow, so a row looks
 * and reacts the same in either list. initData reads the mode from the intent, wires up the views
 * and sends exactly one request, whose success or failure callback hides the loading view. Row
 * taps go to onFriendClick, and confirm sends the ticked ids to the server to create a group or to
 * invite friends into one.
 */
package com.android.ralrorex.sevenle.module.voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.GroupListActivity;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.custom_view.LevelView;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.message.GroupUser;
import com.android.ralrorex.sevenle.model.bean.message.request.HttpRequestAddGroup;
import com.android.ralrorex.sevenle.model.bean.message.request.HttpRequestCreateGroup;
import com.android.ralrorex.sevenle.model.bean.message.response.HttpReponseCreateGroup;
import com.android.ralrorex.sevenle.module.message.ChatGroupActivity;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.module.voice.contract.AddressBookContract;
import com.android.ralrorex.sevenle.module.voice.presenter.AddressBookPresenter;
import com.android.ralrorex.sevenle.network.bean.AddressBookBean;
import com.android.ralrorex.sevenle.network.bean.MessageListBean;
import com.android.ralrorex.sevenle.network.bean.UnBlockWriteBean;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.LetterListView;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录: the friend list by letter, with a search. Opened to create a group chat (type 1) or to
 * invite friends into one (type 2) it ticks friends; opened for a result it picks one friend to
 * mention; from the privacy settings it lists the blocked or shielded users, who can be let back.
 */
public class AddressBookActivity extends BaseActivity implements AddressBookContract.View {

    /**
     * Extra keys shared by the start overloads and initData; the one-argument start uses the
     * literal "showGroup" instead.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_GROUP_ID = "groupId";
    private static final String KEY_GROUP_USER = "groupUser";
    private static final String KEY_REQUEST = "request";
    private static final String KEY_BLACK = "black";
    private static final String KEY_SHIELD = "shield";

    @BindView(R.id.ib_back)
    ImageView mIbBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.lv_letter)
    LetterListView mLvLetter;
    @BindView(R.id.rv_search_data)
    RecyclerView mRvSearchData;
    @BindView(R.id.tv_no_search_result)
    TextView mTvNoSearchResult;
    @BindView(R.id.rl_group_chat)
    RelativeLayout rl_group_chat;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.tv_empty_text)
    TextView tv_empty_text;

    private AddressBookPresenter mPresenter;
    /**
     * The login token and user id from shared preferences, sent with every presenter request.
     */
    private String mToken;
    private String mUserId;
    /** 0 the plain list, 1 create a group chat, 2 invite into the group mGroupId. */
    private int mType;
    /**
     * The group to invite into, read from the intent; it is 0 when the extra is absent.
     */
    private int mGroupId;
    /**
     * Members of the group being invited into; null in every other mode, which isMember treats as
     * having no members.
     */
    private List<GroupUser> mGroupUsers;
    /** Picks one friend for the caller. */
    private boolean mForResult;
    /** The blocked (rating 0) or shielded (rating 1) users instead of the friends; -1 for friends. */
    private int mRating = -1;

    /**
     * Both lists are final and filled in place, because each adapter keeps the list it was given;
     * assigning a new list would leave the adapter showing the old one.
     */
    private final List<AddressBookBean.DataBean> mFriends = new ArrayList<>();
    /**
     * Holds the same bean objects as mFriends, so a tick made in the search results is seen by
     * confirm, which reads mFriends.
     */
    private final List<AddressBookBean.DataBean> mSearchFriends = new ArrayList<>();
    private AddressBookAdapter mAdapter;
    private SearchAdapter mSearchAdapter;

    /** The friend list; isShowGroup shows the row to the user's group chats. */
    public static void start(Activity activity, boolean isShowGroup) {
        Intent intent = new Intent(activity, AddressBookActivity.class);
        intent.putExtra("showGroup", isShowGroup);
        activity.startActivity(intent);
    }

    /** type 1 ticks friends for a new group chat. */
    public static void start(Activity activity, int type, boolean isShowGroup) {
        Intent intent = new Intent(activity, AddressBookActivity.class);
        intent.putExtra(KEY_TYPE, type);
        activity.startActivity(intent);
    }

    /** type 2 ticks friends to invite into the group; its members can't be ticked. */
    public static void start(Activity activity, int type, boolean isShowGroup, int groupId, List<GroupUser> groupUsers) {
        Intent intent = new Intent(activity, AddressBookActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_GROUP_ID, groupId);
        // The members are copied into an ArrayList so the list itself can be put into the intent
        // as a Serializable extra.
        intent.putExtra(KEY_GROUP_USER, (Serializable) new ArrayList<>(groupUsers));
        activity.startActivity(intent);
    }

    /** Picks one friend; the result carries "nickName" and "userId". */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AddressBookActivity.class);
        intent.putExtra(KEY_REQUEST, true);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The blocked users (black) or the shielded ones (shield). */
    public static void start(Activity activity, boolean black, boolean shield) {
        Intent intent = new Intent(activity, AddressBookActivity.class);
        intent.putExtra(KEY_BLACK, black);
        intent.putExtra(KEY_SHIELD, shield);
        activity.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_address_book;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initPresenter() {
        mPresenter = new AddressBookPresenter(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initData(Bundle savedInstanceState) {
        // Read once per opening and reused by the requests and by the unblock call.
        mToken = SharedPreferenceUtils.getInstance(getActivity()).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(getActivity()).getString("user_id");
        Intent intent = getIntent();
        // Missing extras give type 0, the plain list, and group id 0.
        mType = intent.getIntExtra(KEY_TYPE, 0);
        mGroupId = intent.getIntExtra(KEY_GROUP_ID, 0);
        // Unchecked cast; the list is null unless the screen was started through the invite
        // overload.
        mGroupUsers = (List<GroupUser>) intent.getSerializableExtra(KEY_GROUP_USER);
        mForResult = intent.getBooleanExtra(KEY_REQUEST, false);
        // If both black and shield are set, black wins and the screen lists the blocked users.
        if (intent.getBooleanExtra(KEY_BLACK, false)) {
            mRating = 0;
        } else if (intent.getBooleanExtra(KEY_SHIELD, false)) {
            mRating = 1;
        }

        mTvTitle.setText(getString(mRating == 0 ? R.string.address_book_black
                : mRating == 1 ? R.string.address_book_shield : R.string.address_book));
        rl_group_chat.setVisibility(intent.getBooleanExtra("showGroup", false) ? View.VISIBLE : View.GONE);
        // The OK action is shown only in the modes where friends can be ticked, since confirm
        // reads nothing but the ticks.
        mTvConfirm.setVisibility(isTicking() ? View.VISIBLE : View.GONE);
        mTvConfirm.setText(getString(R.string.ok));

        mAdapter = new AddressBookAdapter(mFriends);
        mRvData.setLayoutManager(new LinearLayoutManager(this));
        mRvData.setAdapter(mAdapter);
        mSearchAdapter = new SearchAdapter(mSearchFriends);
        mRvSearchData.setLayoutManager(new LinearLayoutManager(this));
        mRvSearchData.setAdapter(mSearchAdapter);
        // The search list and its no-result text stay hidden until the first non-empty search.
        mRvSearchData.setVisibility(View.GONE);
        mTvNoSearchResult.setVisibility(View.GONE);

        // Scrolls the main list so the first friend under the touched letter is at the top; a
        // letter that no friend has leaves the list where it is.
        mLvLetter.setOnTouchingLetterChangedListener(letter -> {
            for (int i = 0; i < mFriends.size(); i++) {
                if (letter.equals(mFriends.get(i).getLetter())) {
                    ((LinearLayoutManager) mRvData.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit with surrounding spaces removed, so typing " an " searches
                // for "an".
                search(s.toString().trim());
            }
        });
        mIbBack.setOnClickListener(v -> finish());
        rl_group_chat.setOnClickListener(v -> {
            if (StringUtils.isNotFastClick()) {
                GroupListActivity.start(this);
            }
        });
        mTvConfirm.setOnClickListener(v -> {
            if (StringUtils.isNotFastClick()) {
                confirm();
            }
        });

        // Exactly one request goes out, chosen by mRating, and whichever callback answers hides
        // this loading view.
        showLoading();
        if (mRating >= 0) {
            mPresenter.shieldList(mToken, mUserId, mRating);
        } else {
            mPresenter.addressBook(mToken, mUserId, "");
        }
    }

    /** Creating or inviting into a group ticks friends instead of opening them. */
    private boolean isTicking() {
        return mType == 1 || mType == 2;
    }

    /** A member of the group being invited into can't be ticked again. */
    private boolean isMember(AddressBookBean.DataBean bean) {
        // Ids are compared as text: a member id of 42 becomes "42" and matches a friend whose id
        // is "42".
        if (mGroupUsers == null) {
            return false;
        }
        for (GroupUser user : mGroupUsers) {
            if (String.valueOf(user.userId).equals(bean.getUserId())) {
                return true;
            }
        }
        return false;
    }

    /** Friends whose name or remark holds the text; an empty text shows the whole list again. */
    private void search(String text) {
        // Old matches are cleared first, so an emptied box leaves no stale rows behind.
        mSearchFriends.clear();
        if (TextUtils.isEmpty(text)) {
            mRvSearchData.setVisibility(View.GONE);
            mTvNoSearchResult.setVisibility(View.GONE);
            mRvData.setVisibility(View.VISIBLE);
            return;
        }
        for (AddressBookBean.DataBean bean : mFriends) {
            // Plain case-sensitive substring match: "an" finds "Dan" but not "AN", and a null name
            // or remark is skipped instead of causing an error.
            if ((bean.getNickName() != null && bean.getNickName().contains(text))
                    || (bean.getRemark() != null && bean.getRemark().contains(text))) {
                mSearchFriends.add(bean);
            }
        }
        mSearchAdapter.notifyDataSetChanged();
        // While a search is active, the main list is hidden and either the results or the
        // no-result text is shown, never both.
        mRvData.setVisibility(View.GONE);
        mRvSearchData.setVisibility(mSearchFriends.isEmpty() ? View.GONE : View.VISIBLE);
        mTvNoSearchResult.setVisibility(mSearchFriends.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** What a tap on a row does in each mode. */
    private void onFriendClick(AddressBookBean.DataBean bean, int position) {
        // Taps that isNotFastClick rejects are ignored in every mode.
        if (!StringUtils.isNotFastClick()) {
            return;
        }
        if (mRating >= 0) {
            UnBlockWriteBean write = new UnBlockWriteBean();
            write.setUserId(mUserId);
            write.setToUserId(bean.getUserId());
            write.setRating(mRating);
            // The index is looked up in mFriends instead of being taken from position, because the
            // row may come from the search list and unBlockSuccess removes from mFriends; for
            // example, the first search row may be the fourth friend, at index 3.
            mPresenter.unBlock(mToken, write, mFriends.indexOf(bean));
        } else if (isTicking()) {
            if (!isMember(bean)) {
                // The flag lives on the shared bean, so both adapters are refreshed in case the
                // friend is shown in both lists.
                bean.setSelect(!bean.isSelect());
                mAdapter.notifyDataSetChanged();
                mSearchAdapter.notifyDataSetChanged();
            }
        } else if (mForResult) {
            Intent data = new Intent();
            data.putExtra("nickName", bean.getNickName());
            data.putExtra("userId", bean.getUserId());
            setResult(RESULT_OK, data);
            finish();
        } else {
            UserInfoActivity.start(this, bean.getUserId());
        }
    }

    /** Creates the group chat with the ticked friends, or invites them into the group. */
    private void confirm() {
        // Ids are gathered in list order, not in the order they were ticked, and are parsed from
        // the friends' id strings.
        List<Integer> ids = new ArrayList<>();
        for (AddressBookBean.DataBean bean : mFriends) {
            if (bean.isSelect()) {
                ids.add(Integer.parseInt(bean.getUserId()));
            }
        }
        if (ids.isEmpty()) {
            // If nothing is ticked, a toast asks the user to choose and no request is sent.
            showToast(getString(R.string.address_book_choose));
            return;
        }
        // Copied into an int array, the type the request beans take.
        int[] userIds = new int[ids.size()];
        for (int i = 0; i < userIds.length; i++) {
            userIds[i] = ids.get(i);
        }
        showLoading();
        // Type 1 creates a group; otherwise friends are added to mGroupId, which here means type
        // 2, since confirm can only be reached while ticking.
        if (mType == 1) {
            HttpRequestCreateGroup request = new HttpRequestCreateGroup();
            request.sponsorId = UserCache.userId;
            request.userIds = userIds;
            HttpUtil.doPost(HttpUtil.CREATEGROUP, JsonUtil.getJson(request), new BaseStringCallback() {
                @Override
                public void onSuccess(String response) {
                    // Views are touched only on the UI thread, whichever thread the callback
                    // arrives on.
                    runOnUiThread(() -> {
                        hideLoading();
                        HttpReponseCreateGroup group = JsonUtil.getBean(response, HttpReponseCreateGroup.class);
                        MessageListBean.DataBean.ChatListBean chat = new MessageListBean.DataBean.ChatListBean();
                        // A minimal chat entry is enough to open the new group: the group id from
                        // the response and sort 2.
                        chat.setGroupId(Integer.parseInt(group.getGroupId()));
                        chat.setSort(2);
                        ChatGroupActivity.start(AddressBookActivity.this, chat);
                        finish();
                    });
                }

                @Override
                public void onFailure(int code, String errorMessage) {
                    runOnUiThread(() -> {
                        hideLoading();
                        // On failure the screen stays open with the ticks kept, so the user can
                        // try again.
                        showToast(errorMessage);
                    });
                }
            });
        } else {
            HttpRequestAddGroup request = new HttpRequestAddGroup();
            request.groupId = mGroupId;
            request.userId = UserCache.userId;
            request.userIds = userIds;
            HttpUtil.doPost(HttpUtil.ADDGROUP, JsonUtil.getJson(request), new BaseStringCallback() {
                @Override
                public void onSuccess(String response) {
                    runOnUiThread(() -> {
                        hideLoading();
                        // Inviting just closes the screen and returns nothing to the caller.
                        finish();
                    });
                }

                @Override
                public void onFailure(int code, String errorMessage) {
                    runOnUiThread(() -> {
                        hideLoading();
                        showToast(errorMessage);
                    });
                }
            });
        }
    }

    /**
     * A null answer or missing data gives an empty list, and the empty view appears whenever no
     * rows remain.
     */
    private void setList(AddressBookBean bean) {
        mFriends.clear();
        if (bean != null && bean.getData() != null && bean.getData().friendList != null) {
            mFriends.addAll(bean.getData().friendList);
        }
        mAdapter.notifyDataSetChanged();
        empty.setVisibility(mFriends.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void addressBookSuccess(AddressBookBean bean) {
        hideLoading();
        setList(bean);
    }

    @Override
    public void addressBookFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void shieldListSuccess(AddressBookBean bean) {
        // The shielded-list answer fills the same list in the same way as the address-book answer.
        hideLoading();
        setList(bean);
    }

    @Override
    public void shieldListFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void unBlockSuccess(int pos) {
        // A stale or -1 index removes nothing, but the empty view is still brought up to date.
        if (pos >= 0 && pos < mFriends.size()) {
            mFriends.remove(pos);
            mAdapter.notifyDataSetChanged();
        }
        empty.setVisibility(mFriends.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void unBlockFail(String msg) {
        // A failed unblock leaves the row in place.
        showToast(msg);
    }

    @Override
    public void onDestroyActivity() {
        mPresenter = null;
    }

    /** Fills one row; the letter heads the first friend under it. */
    private void bindRow(Holder holder, List<AddressBookBean.DataBean> list, int position) {
        AddressBookBean.DataBean bean = list.get(position);
        String letter = bean.getLetter();
        // Example with letters A, A, B: rows 0 and 2 show a header and row 1 does not; in the
        // search list the check runs against the filtered rows, so the headers follow the results.
        boolean first = position == 0 || !TextUtils.equals(letter, list.get(position - 1).getLetter());
        holder.mTvType.setVisibility(first && !TextUtils.isEmpty(letter) ? View.VISIBLE : View.GONE);
        holder.mTvType.setText(letter);
        ImageLoad.loadImageCircle(this, bean.getThumbIconUrl(), holder.mIvIcon);
        holder.mTvName.setText(TextUtils.isEmpty(bean.getRemark()) ? bean.getNickName() : bean.getRemark());
        // Sex value 2 shows the woman icon, and any other value shows the man icon.
        holder.mIvSex.setImageResource(bean.getSex() == 2 ? R.mipmap.ic_sex_woman : R.mipmap.ic_sex_man);
        holder.mLevelView.setLevelView(bean.getLevel());
        holder.cb_choice.setVisibility(isTicking() ? View.VISIBLE : View.GONE);
        // Group members are shown ticked but disabled, whatever their own flag says.
        holder.cb_choice.setChecked(bean.isSelect() || isMember(bean));
        holder.cb_choice.setEnabled(!isMember(bean));
        // The box itself is not clickable, so every toggle goes through the row click and
        // onFriendClick.
        holder.cb_choice.setClickable(false);
        holder.ll_play.setVisibility(View.GONE);
        // The listener captures this row's bean, which is the friend onFriendClick acts on.
        holder.mRlItem.setOnClickListener(v -> onFriendClick(bean, position));
    }

    /** The views of one friend row, bound by ButterKnife. */
    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_sex)
        ImageView mIvSex;
        @BindView(R.id.rl_item)
        RelativeLayout mRlItem;
        @BindView(R.id.level_view)
        LevelView mLevelView;
        @BindView(R.id.cb_choice)
        CheckBox cb_choice;
        @BindView(R.id.ll_play)
        LinearLayout ll_play;
        @BindView(R.id.iv_play)
        ImageView iv_play;
        @BindView(R.id.tv_play)
        TextView tv_play;

        Holder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Renders mFriends with the main row layout; it keeps the list reference, so changes to
     * mFriends appear after a notify.
     */
    class AddressBookAdapter extends RecyclerView.Adapter<AddressBookAdapter.AddressBookViewHolder> {
        private final List<AddressBookBean.DataBean> datas;

        AddressBookAdapter(List<AddressBookBean.DataBean> datas) {
            this.datas = datas;
        }

        @NonNull
        @Override
        public AddressBookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AddressBookViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_book, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AddressBookViewHolder holder, int position) {
            bindRow(holder, datas, position);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        class AddressBookViewHolder extends Holder {
            AddressBookViewHolder(@NonNull View itemView) {
                super(itemView);
                // Fills the fields declared on Holder from this row's view.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Renders mSearchFriends with its own row layout but the same bindRow, so taps behave as they
     * do in the main list.
     */
    class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {
        private final List<AddressBookBean.DataBean> datas;

        SearchAdapter(List<AddressBookBean.DataBean> datas) {
            this.datas = datas;
        }

        @NonNull
        @Override
        public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_book_search, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
            bindRow(holder, datas, position);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        class SearchViewHolder extends Holder {
            SearchViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
