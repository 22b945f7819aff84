/*
 * Shows a search input screen whose behaviour depends on a "type" extra, and returns the chosen
 * keyword to the caller as an activity result. initData loads up to eight past searches for that
 * type from the LitePal table into removable tags, then fills a two-column hot-word list from one
 * of three sources. Tapping a tag or hot word, pressing the search button, or pressing the
 * keyboard's search or enter action all end in search(), which records the keyword, puts it in the
 * launching intent and finishes. The tab position chosen on type "2" is written into the same
 * intent, so it goes back with both the search and the cancel results.
 */
package com.telvoro.carfriend.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.bean.SearchHistoryBean;
import com.google.android.material.tabs.TabLayout;
import com.util.ToastUtil;
import com.view.ClearWriteEditText;
import com.view.roundview.RoundTextView;
import com.view.tagView.TagContainerLayout;
import com.view.tagView.TagView;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.TbkGoodsBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.calravio.ycrefreshviewlib.YCRefreshView;
import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.AdManager;
import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpCallback;

public class SearchInputActivity extends BaseActivity {


    @BindView(R.id.input)
    ClearWriteEditText input;
    @BindView(R.id.search)
    RoundTextView search;
    @BindView(R.id.tagContainerLayout)
    TagContainerLayout tagContainerLayout;
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    YCRefreshView mRecyclerView;
    /**
     * Holds the hot-word rows; it is filled from hotWords in the same order, so a clicked row
     * index is also an index into hotWords.
     */
    private RecyclerArrayAdapter adapter;
    private List<String> hotWords = new ArrayList<>();
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    /**
     * The launching intent, which is reused as the result intent for both search and back.
     */
    private Intent intent;
    /**
     * Falls back to "1" when the extra is missing or empty, and selects both the hot-word source
     * and which history rows are shown and saved.
     */
    private String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_input);
    }


    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        intent = getIntent();
        type = intent.getStringExtra("type");
        if (TextUtils.isEmpty(type)) {
            type = "1";
        }
        //---先用历史记录---///
        List<SearchHistoryBean> usrInfo = LitePal.where("type = ?", type).order("sysTime desc").limit(8).find(SearchHistoryBean.class);
        List<String> mTags = new ArrayList<>();
        if (usrInfo != null && usrInfo.size() > 0) {
            for (SearchHistoryBean bean : usrInfo) {
                mTags.add(bean.getContent());
            }
            tagContainerLayout.setEnableCross(true);
            tagContainerLayout.setTags(mTags);
            tagContainerLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(int position, String text) {
                    search(text);
                }

                @Override
                public void onTagCrossClick(int position) {
                    tagContainerLayout.removeTag(position);
                    // The bounds check keeps a tag position that has no matching row from failing.
                    // Removing the row from usrInfo keeps later tag positions lined up with their
                    // rows.
                    if (position < usrInfo.size()) {
                        usrInfo.get(position).delete();
                        usrInfo.remove(position);
                    }
                }

                @Override
                public void onTagLongClick(int position, String text) {
                }

                @Override
                public void onSelectedTagDrag(int position, String text) {
                }
            });
        } else {
            // With no history for this type, the tag area is hidden and no tag listener is set.
            tagContainerLayout.setVisibility(View.GONE);
        }

        //--用热词---//
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new RecyclerArrayAdapter<String>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new HotWordViewHolder(parent);
            }
        };
        mRecyclerView.setAdapterWithProgress(adapter);
        adapter.setOnItemClickListener(this::onHotWordClick);
        // The value returned by onEditorAction is passed back to the editor as is.
        input.setOnEditorActionListener((v, i, k) -> SearchInputActivity.this.onEditorAction(v, i, k));

        // Type "1" uses a fixed list and hides the tabs.
        if (type.equals("1")) {
            mTabLayout.setVisibility(View.GONE);
            hotWords.add("搬家");
            hotWords.add("跑腿代办");
            hotWords.add("货运");
            hotWords.add("代购");
            hotWords.add("中医推拿");
            hotWords.add("王者荣耀");
            hotWords.add("美容");
            hotWords.add("家电维修");
            hotWords.add("家装设计");
            hotWords.add("汽车美容");
            adapter.addAll(hotWords);
        } else if (type.equals("2")) {
            mTabLayout.setVisibility(View.VISIBLE);
            int tab = intent.getIntExtra("tab", 0);
            // Selects the tab passed in, if that index is below the tab count. The listener is
            // added after this, so the starting selection is not written back into the intent.
            if (tab < mTabLayout.getTabCount()) mTabLayout.getTabAt(tab).select();
            mRecyclerView.showRecycler();
            // Type "2" is the only type whose hot words come from the network.
            loadHotWords();
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    intent.putExtra("tab", tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } else if (type.equals("3")) {
            mTabLayout.setVisibility(View.GONE);
            // Type "3" uses the caller's "hot_words" list when it is present, or three built-in
            // words otherwise.
            ArrayList<String> words = intent.getStringArrayListExtra("hot_words");
            if (words != null) {
                hotWords.addAll(words);
            } else {
                hotWords.add("洗衣液");
                hotWords.add("面膜");
                hotWords.add("洗发水");
            }
            adapter.addAll(hotWords);
        }
        loadAd();
    }

    /**
     * Looks the word up in hotWords and not in the adapter. This works because both hold the same
     * list in the same order.
     */
    private void onHotWordClick(int i) {
        String word = hotWords.get(i);
        search(word);
    }

    /**
     * Handles the search action, and enter sent as IME_NULL with a key event. A non-empty trimmed
     * input is searched. An empty input is still searched on type "3" and only shows a prompt on
     * the other types. The method returns false on every path, so the event is never marked as
     * consumed.
     */
    private boolean onEditorAction(TextView v, int i, KeyEvent k) {

        if (i == EditorInfo.IME_NULL || i == EditorInfo.IME_ACTION_SEARCH) {
            // An IME_NULL action that arrives without a KeyEvent is not handled here.
            if (k == null && i == EditorInfo.IME_NULL) {
                return false;
            }
            //判断是否是按下ENTER键
            String input_content = input.getText().toString().trim();
            if (!TextUtils.isEmpty(input_content)) {
                hideKeyboard(input);
                search(input_content);
            } else {
                if (type.equals("3")){
                    hideKeyboard(input);
                    search(input_content);
                }else {
                    ToastUtil.show(mContext, "请输入关键字搜索");
                }
            }
        }
        return false;
    }

    /**
     * Requests hot words with the request path as the cache key. On success the previous list is
     * cleared in both hotWords and the adapter, and the returned keywords take its place. On error
     * nothing changes, so on type "2" the list stays empty.
     */
    protected void loadHotWords() {
        String function = "marketing/v1/media/getHotWord";
        GetRequest request = EasyHttp.get(function)
                .cacheKey(function)
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);


        request.execute(new HttpCallback<TbkGoodsBean>() {
            @Override
            public void onSuccess(TbkGoodsBean tbkGoodsBean) {
                hotWords.clear();
                hotWords.addAll(tbkGoodsBean.getKeywords());

                adapter.clear();
                adapter.addAll(hotWords);
            }

            @Override
            public void onError(ApiException error) {
            }
        });
    }

    /**
     * Empty keywords are returned but not saved to history. saveOrUpdate matches on content and
     * type, so repeating a word under the same type updates that row instead of adding another.
     */
    private void search(String keyWord) {
        if (!TextUtils.isEmpty(keyWord)) {
            SearchHistoryBean bean = new SearchHistoryBean(keyWord, type);
            bean.saveOrUpdate("content = ? and type = ?", keyWord, type);
        }
        // The same intent object is passed to setResult and then given the "search" extra, and any
        // "tab" extra set earlier stays on it.
        setResult(RESULT_OK, intent);
        intent.putExtra("search", keyWord);
        finish();
    }

    /**
     * The search button follows the same rule as the keyboard action: empty input is accepted only
     * on type "3".
     */
    @OnClick({R.id.back, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.search:
                String input_content = input.getText().toString().trim();
                if (!TextUtils.isEmpty(input_content)) {
                    hideKeyboard(input);
                    search(input_content);
                } else {
                    if (type.equals("3")){
                        hideKeyboard(input);
                        search(input_content);
                    }else {
                        ToastUtil.show(mContext, "请输入关键字搜索");
                    }
                }
                break;
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param v 持有焦点的 View
     */
    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);//隐藏键盘
        }
    }

    /**
     * Each row shows the word and its 1-based rank, with the avatar hidden. For example, index 0
     * shows "1" in red, index 1 shows "2" in amber800, index 2 shows "3" in amber400, and every
     * later row is grey500.
     */
    class HotWordViewHolder extends BaseViewHolder<String> {

        ImageView avatarView;
        TextView positionView;

        public HotWordViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_search);
            avatarView = (ImageView) getView(R.id.iv_avatar);
            positionView = (TextView) getView(R.id.position);
        }

        @Override
        public void bindData(String bean, int index) {
            super.setData(bean);
            setText(R.id.tv_name, bean);
            avatarView.setVisibility(View.GONE);
            setVisible(R.id.position, true);
            positionView.setText((index + 1) + "");
            switch (index) {
                case 0:
                    positionView.setTextColor(getResources().getColor(R.color.red));
                    break;
                case 1:
                    positionView.setTextColor(getResources().getColor(R.color.amber800));
                    break;
                case 2:
                    positionView.setTextColor(getResources().getColor(R.color.amber400));
                    break;
                default:
                    positionView.setTextColor(getResources().getColor(R.color.grey500));
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Places a banner ad into the flContainer frame of the layout.
     */
    private void loadAd() {
        FrameLayout flContainer = (FrameLayout) findViewById(R.id.flContainer);
        AdManager.getInstance().showBannerAd(mContext, flContainer, "YOUR_BANNER_AD_ID");
    }

}
