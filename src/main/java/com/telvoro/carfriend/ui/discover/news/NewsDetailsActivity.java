/*
 * Shows one news article with a details tab, a comments tab, a comment box, and share and back
 * controls. initData takes the news id from a link Uri's newsId query parameter, or from the
 * newsId and newsContent extras, then builds two tabs whose fragments are kept in detailFragment
 * and commentFragment. Posting a comment needs newsContent, which comes from the extra or from
 * setNewsContent. On success the box is cleared and the comments tab reloads. Back first opens the
 * main screen when isSupported reports false for MainActivity.
 */
package com.telvoro.carfriend.ui.discover.news;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.android.material.tabs.TabLayout;
import com.util.AppUtils;
import com.util.ClipboardUtils;
import com.util.XToastHelper;
import com.view.TabPagerBuilder;
import com.view.roundview.RoundTextView;
import com.telvoro.carfriend.LauncherActivity;
import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.news.ContentBean;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import unnamed.ChatUiHelper;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ClickGuard;

public class NewsDetailsActivity extends BaseActivity {

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.comment_edit)
    EditText commentEdit;
    @BindView(R.id.comment_tv)
    RoundTextView commentTv;

    private List<String> tabTitles;
    private NewsDetailsFragment detailFragment;
    private NewsDetailsComFragment commentFragment;
    /**
     * Article data used when posting; it stays null for Uri or id-only entry until setNewsContent
     * provides it.
     */
    private ContentBean newsContent;
    private String newsId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
    }

    @Override
    protected void initData() {
        Uri uri = getIntent().getData();
        if (uri!=null){
            newsId = uri.getQueryParameter("newsId");
            // LitePal row 1 is read as the stored user; a missing row or an empty token starts
            // LauncherActivity and finishes this screen.
            UserInfoBean infoBean= LitePal.find(UserInfoBean.class,1L);
            if (infoBean==null||TextUtils.isEmpty(infoBean.getToken())){
                startActivity(new Intent(NewsDetailsActivity.this,LauncherActivity.class));
                finish();
            }
        }else{
            newsId = getIntent().getStringExtra("newsId");
            // When newsContent is passed, its id replaces any newsId extra.
            newsContent = (ContentBean) getIntent().getSerializableExtra("newsContent");
            if (newsContent!=null){
                newsId=newsContent.getId();
            }
        }
        tabTitles = new ArrayList<>();
        tabTitles.add("");
        tabTitles.add("");
        TabPagerBuilder.create(mContext, mTabLayout, getSupportFragmentManager(),
                null)
                .setTitles(tabTitles)
                .setFragmentProvider(new TabPagerBuilder.TabFragmentProvider() {
                    @Override
                    public int getTabId() {
                        return R.id.mFrameLayout;
                    }

                    @Override
                    public Fragment getFragment(int position) {
                        switch (position){
                            case 0:
                                detailFragment = NewsDetailsFragment.newInstance(newsContent, newsId);
                                return detailFragment;

                            case 1:
                                commentFragment = NewsDetailsComFragment.newInstance(newsId);
                                return commentFragment;
                            default:
                                return null;
                        }
                    }
                }).build();
    }

    @OnClick({R.id.back, R.id.comment_tv, R.id.share_iv})
    public void onViewClicked(View view) {
        // ClickGuard with a 500 ms interval gates all three controls.
        if (!ClickGuard.isAllowed(500L)) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.comment_tv:
                // Blank or whitespace-only comments get a warning. Without newsContent the click
                // does nothing, because the id and title come from it.
                String comment = commentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(comment)) {
                    XToastHelper.showWarning(mContext, "");
                    return;
                }
                if(newsContent==null){
                    return;
                }
                String imagePath=null;
                // The first image URL is sent as img_url when the list is non-empty; otherwise
                // null is passed.
                if (newsContent.getImageurls() != null && newsContent.getImageurls().size() > 0){
                    imagePath = newsContent.getImageurls().get(0).getUrl();
                }
                submitComment(newsContent.getId(), comment,
                        newsContent.getTitle(),
                        imagePath);
                break;
            case R.id.share_iv:

                if (detailFragment!=null){
                    // Sharing is delegated to the details fragment and does nothing until that
                    // fragment exists.
                    detailFragment.share();
                }
                break;
        }
    }

    /**
     * Supplies the article after the screen has started, which makes comment posting possible.
     */
    public void setNewsContent(ContentBean newsContent){
        this.newsContent = newsContent;
    }

    private void submitComment(String newsId, String comment,
                               String newsTitle,
                               String newsImage){
        addDisposable(EasyHttp.post("news/v1/news_comment")
                .params("",newsId)
                .params("comment",comment)
                .params("title",newsTitle)
                .params("img_url",newsImage)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext,e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object userCommentBeanBaseListBean) {
                        // On success the input is cleared and the keyboard hidden, and the
                        // comments tab reloads if it has been created.
                        commentEdit.setText("");
                        ClipboardUtils.InputMethodUtils.hideKeyboard(mContext);
                        XToastHelper.showSuccess(mContext,"");
                        if (commentFragment!=null){
                            commentFragment.reloadComments();
                        }
                    }
                }));
    }

    @Override
    public void onBackPressed() {
        // When isSupported returns false for MainActivity, ChatUiHelper opens the main screen
        // before this one finishes.
        boolean ret = AppUtils.isSupported(mContext, MainActivity.class);
        if (!ret) {
            ChatUiHelper.openMainActivity(mContext);
        }
        finish();
    }


    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }
}
