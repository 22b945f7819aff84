/*
 * Shows news channels as swipeable tabs, one NewsListFragment per channel, with a popup for
 * jumping to a channel. initData wires up the title bar and the channel button, then loadChannels
 * fetches the channel list. Its success callback builds index-aligned fragment and title lists on
 * the UI thread and hands them to setupTabs. The popup reads that same channel list, so a tag's
 * position is also its tab index, and the popup cannot open until the list has arrived.
 */
package com.telvoro.carfriend.ui.discover.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.android.material.tabs.TabLayout;
import com.util.AppUtils;
import com.util.ToastUtil;
import com.view.TabPagerBuilder;
import com.view.tagView.TagView;
import com.telvoro.carfriend.LauncherActivity;
import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.news.NewsDataBean;
import com.telvoro.carfriend.popup.news.NewsChannelPopup;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.cache.model.CacheResult;

import java.util.ArrayList;
import java.util.List;

import unnamed.CacheConverter;
import unnamed.ChatUiHelper;
import unnamed.HttpCallback;
import unnamed.RequestException;

public class NewsListActivity extends BaseActivity {
    @BindView(R.id.mTabLayout) TabLayout mTabLayout;
    @BindView(R.id.more_channel) ImageView more_channel;
    @BindView(R.id.mViewPager) ViewPager mViewPager;
    private List<Fragment> fragmentList;
    private List<String> channelTitles;
    private NewsChannelPopup channelPopup;
    private List<NewsDataBean> newsChannels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
    }

    @Override
    protected void initData() {
        // When the intent carries a data URI and there is no stored user, or the user's token is
        // empty, the launcher screen is started and this one is finished.
        if (getIntent().getData() != null) {
            UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
            if (userInfoBean == null || TextUtils.isEmpty(userInfoBean.getToken())) {
                startActivity(new Intent(this, LauncherActivity.class));
                finish();
            }
        }
        setTitle("随时快报");
        setRightTitle("我的评论");
        // The right title opens the user's comment list, and the more_channel icon opens the
        // channel popup.
        getRightView().setOnClickListener(v -> openMyComment(v));
        more_channel.setOnClickListener(View -> showChannelPopup(View));
        loadChannels();
    }

    @Override
    public Presenter initPresenter() {
        // No presenter is used; this screen issues its requests itself.
        return null;
    }

    private void openMyComment(View view) {
        startActivity(new Intent(mContext, NewMyCommentActivity.class));
    }

    private void showChannelPopup(View View) {
        // Until loadChannels has delivered a list there is nothing to show, so the tap is ignored.
        if(newsChannels == null) return;
        // The popup is built on the first tap after loading and is reused for every later tap.
        if(channelPopup == null){
            channelPopup = new NewsChannelPopup(mContext, newsChannels, new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(int position, String text) {
                    // Tags follow the order of newsChannels, which is the order the tabs were
                    // built in, so position maps straight to a tab; a position with no tab only
                    // dismisses the popup.
                    if(mTabLayout.getTabAt(position) != null){
                        mTabLayout.getTabAt(position).select();
                    }
                    channelPopup.dismiss();
                }

                @Override
                public void onTagCrossClick(int position) {

                }

                @Override
                public void onTagLongClick(int position, String text) {

                }

                @Override
                public void onSelectedTagDrag(int position, String text) {

                }
            });
        }
        channelPopup.showBelow(mTabLayout);
    }


    /**
     * 加载返回值为{@link CacheResult}类型的普通请求接口，根据缓存模式返回最终请求结果
     */
    private void loadChannels() {
        // With CACHEANDREMOTEDISTINCT the callback can run twice, once with the cached list and
        // again with the network list when it differs, and each delivery rebuilds the tabs; the
        // cache key equals the URL, so later requests find the stored channel list.
        addDisposable(EasyHttp.get("news/v1/news_channel")
                .cacheKey("news/v1/news_channel")
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .diskConverter(new CacheConverter())
                .execute(new HttpCallback<CacheResult<List<NewsDataBean>>>() {
            @Override
            public void onError(RequestException e) {
                ToastUtil.show(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<List<NewsDataBean>> response) {
                runOnUiThread(() -> {
                    // A null list leaves any tabs already built untouched.
                    if (response.data != null) {
                        newsChannels = response.data;
                        fragmentList = new ArrayList<>();
                        channelTitles = new ArrayList<>();
                        for (NewsDataBean channel : response.data) {
                            // Each channel id becomes one fragment and its name becomes the
                            // matching tab title, so both lists stay aligned by index.
                            fragmentList.add(NewsListFragment.newInstance(channel.getChannel_id()));
                            channelTitles.add(channel.getName());
                        }
                        setupTabs();
                    }
                });
            }
        }));
    }

    private void setupTabs() {
        // loadChannels must have filled fragmentList and channelTitles first, because fragment i
        // is paired with title i.
        TabPagerBuilder.create(mContext, mTabLayout, getSupportFragmentManager(), mViewPager)
                .setFragments(fragmentList)
                .setTitles(channelTitles)
                .setSelectedTextSize(15)//设置选中文字大小
                .setUnselectedTextSize(14)//设置未选中文字大小
                .build();
    }


    /**
     * Back always finishes this activity. When AppUtils.isSupported reports false for
     * MainActivity, the main screen is opened first through ChatUiHelper.
     */
    @Override
    public void onBackPressed() {
        if (!AppUtils.isSupported(mContext, MainActivity.class)) {
            ChatUiHelper.openMainActivity(mContext);
        }
        finish();
    }


}
