/*
 * Searches the user's collected items, either by tapping one of their saved tags or by typing
 * text. initData reads the tag list that TagSettingActivity stores as JSON under its per-user key,
 * and shows each tag as a chip in a flex layout. Tapping a chip and typing non-blank text both run
 * CollectRepository.searchCollects, then replace the adapter's contents with the result. When a
 * search finds nothing, the list's empty view is shown. A back button closes the screen.
 */
package com.telvoro.carfriend.ui.group.collect;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.noober.background.view.BLEditText;
import com.util.SpUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.adapter.CollectAdapter;
import com.telvoro.carfriend.entity.CollectDao;
import com.telvoro.carfriend.singleton.CollectRepository;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.calravio.ycrefreshviewlib.YCRefreshView;

/**
 * 搜索收藏
 */
public class CollectSearchActivity extends BaseActivity {


    @BindView(R.id.searchEt)
    BLEditText searchEt;
    @BindView(R.id.fl_all_tag)
    FlexboxLayout flAllTag;
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    YCRefreshView mRecyclerView;
    private CollectAdapter adapter;
    /**
     * Holds the most recent search result, replaced on every chip tap or text change.
     */
    private List<CollectDao> searchResults;


    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_search);
    }

    private UserInfoBean userInfo;
    private List<String> tags;

    @Override
    protected void initData() {
        userInfo = UserManager.getInstance().getUserInfo();
        // The key is the shared prefix plus the user's uid, so each user has their own tag list.
        // When nothing is stored, or the JSON parses to null, the list falls back to empty and no
        // chips are drawn.
        String json = (String) SpUtils.getValue(mContext, TagSettingActivity.ALL_TAG_KEY_PREFIX + userInfo.getUid(), "");
        tags = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        if (tags == null) {
            tags = new ArrayList<>();
        }
        // Clears the chip container first, so the chips added below are the only children it
        // holds.
        flAllTag.removeAllViews();
        for (String tag : tags) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_collect_tag, flAllTag, false);
            final TextView tvTagName = view.findViewById(R.id.tv_tag_name);
            tvTagName.setVisibility(View.VISIBLE);
            tvTagName.setText(tag);
            flAllTag.addView(view);
            tvTagName.setOnClickListener((view1) -> {
                // The adapter is assigned only further down in initData. This works because a
                // click can only arrive after initData has returned.
                adapter.clear();
                // The chip's text is used as an ordinary search string, so a tag search and a
                // typed search go through the same call.
                searchResults = CollectRepository.getInstance().searchCollects(tvTagName.getText().toString());
                adapter.setData(searchResults);
                // With no results, showEmpty() is called after the adapter has been cleared.
                if (searchResults.size() == 0) {
                    mRecyclerView.showEmpty();
                }
            });
        }

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is read from the field and trimmed. Blank input, such as only spaces,
                // skips the search and leaves the previous results on screen.
                String searchStr = searchEt.getText().toString().trim();
                if (!TextUtils.isEmpty(searchStr)) {
                    adapter.clear();
                    searchResults = CollectRepository.getInstance().searchCollects(searchStr);
                    adapter.setData(searchResults);
                    if (searchResults.size() == 0) {
                        mRecyclerView.showEmpty();
                    }
                }
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty; rows appear only after the first search.
        adapter = new CollectAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    /**
     * The back view closes the activity.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
