/*
 * Shows one article with recommendations below it. initData reads the title and id from the
 * intent, configures the web view for static, non-zoomable HTML, wires the recommendation list and
 * then calls loadArticleDetail. The request result unescapes the HTML body into the web view,
 * fills the date and read count, and replaces the recommendation list. Tapping a recommendation
 * starts another instance of this activity. An overlay frame consumes every touch, and onDestroy
 * empties, detaches and destroys the web view before the base teardown runs.
 */
package com.telvoro.carfriend.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Urls;
import com.base.BaseActivity;
import com.base.Presenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.R;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.view.NestedScrollWebView;
import com.telvoro.carfriend.entity.home.ArticleDetailBean;
import com.telvoro.carfriend.entity.home.ArticleListBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.RequestException;

public class ArticleDetailActivity extends BaseActivity {

    /**
     * Assigned by ArticleDetailActivity_ViewBinding and set to null in onDestroy, so it must not
     * be used after teardown.
     */
    @BindView(com.telvoro.carfriend.R.id.webView)
    NestedScrollWebView x5WebView;
    @BindView(com.telvoro.carfriend.R.id.tv_publish_date)
    TextView tvPublishDate;
    @BindView(com.telvoro.carfriend.R.id.tv_view_num)
    TextView tvViewNum;
    /**
     * Uses the easeui R id rather than the app's R, and the binding class looks up the same easeui
     * id.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The touch listener set in initData consumes every event on this frame, so touches on it
     * never reach the views underneath.
     */
    @BindView(com.telvoro.carfriend.R.id.touch)
    FrameLayout touch;

    /**
     * The same list instance is given to recommendAdapter. onSuccess changes it in place with
     * clear and addAll, so the adapter keeps seeing the current items.
     */
    private List<ArticleListBean.DataBean> recommendList = new ArrayList<>();
    private RecommendArticleAdapter recommendAdapter;

    private String articleId;
    private String title;

    /**
     * Both extras are read back in initData under these same keys.
     */
    public static Intent createIntent(Context context, String title, String articleId) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("articleId", articleId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.telvoro.carfriend.R.layout.activity_article_detail);
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        articleId = getIntent().getStringExtra("articleId");
        setTitle(title);

        WebSettings settings = x5WebView.getSettings();
        //设置文件编码
        settings.setDefaultTextEncodingName("UTF-8");

        //设置JavaScript是否允许运行
        settings.setJavaScriptEnabled(false);

        //设置WebView默认字体的大小
        settings.setDefaultFontSize(40);
        // The minimum equals the default, so text never drops below 40 even where the page's own
        // styles ask for smaller.
        settings.setMinimumFontSize(40);

        //设置DOM存储API是否可用
        settings.setDomStorageEnabled(true);
        // A wide viewport together with overview mode scales the page to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Anything the HTML references is fetched from the network each time rather than from
        // cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);

        // consumeTouch returns true for every event, so the overlay swallows all gestures.
        touch.setOnTouchListener((v, event) -> consumeTouch(v, event));

        recommendAdapter = new RecommendArticleAdapter(com.telvoro.carfriend.R.layout.item_recommend_article_layout, recommendList);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes recommendList directly, which holds because the adapter was
                // built over this same list.
                ArticleListBean.DataBean dataBean = recommendList.get(position);
                // A new detail screen is pushed on top rather than reloading this one, so each
                // tapped recommendation adds to the back stack.
                startActivity(ArticleDetailActivity.createIntent(mContext, dataBean.getTitle(), dataBean.getId()));
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is off, so the list scrolls with its enclosing container rather than on
        // its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(recommendAdapter);

        // Must come last, because onSuccess writes to the web view, the text views and the adapter
        // set up above.
        loadArticleDetail();
    }

    private void loadArticleDetail(){
        // The article id from the intent is sent as the "id" query parameter.
        HttpRequest getRequest = EasyHttp.get(Urls.ApiPaths.articleViewPath)
                .params("id", articleId);
        // addDisposable hands the request's subscription to the base activity, and the callback
        // fills the screen when the response arrives.
        addDisposable(getRequest.execute(new HttpCallback<ArticleDetailBean>() {
            @Override
            public void onError(RequestException e) {
                // Only a toast is shown on failure; the web view and the list keep whatever they
                // held.
                XToastHelper.showError(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(ArticleDetailBean response) {
                // The content arrives with HTML entities escaped. "&amp;" is decoded after "&lt;"
                // and "&gt;", so "&amp;lt;" ends as the text "&lt;" rather than "<". Decoding
                // "&amp;" first would unescape twice.
                String content = response.getItem().getContent()
                                .replace("&lt;", "<")
                                .replace("&gt;", ">")
                                .replace("&amp;", "&")
                                .replace("&quot;", "\"")
                                .replace("&nbsp;", " ")
                                .replace("&copy;", "©");
                // With a null base URL, relative links in the content have no base to resolve
                // against. The UTF-8 charset matches the default encoding set in initData.
                x5WebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

                tvPublishDate.setText(response.getItem().getCreate_time());
                // For example, a view count of 12 shows as "12人已读".
                tvViewNum.setText(response.getItem().getView() + "人已读");

                // Replaces rather than appends, so the list never holds recommendations from an
                // earlier load.
                recommendList.clear();
                recommendList.addAll(response.getRecommend());
                recommendAdapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    public void onDestroy() {
        if(x5WebView != null){
            // Loading an empty page first clears the current content before the view is detached
            // and destroyed. Setting the field to null afterwards makes the null check skip this
            // teardown if it runs again.
            x5WebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            ( (ViewGroup)x5WebView.getParent() ).removeView(x5WebView);
            x5WebView.destroy();
            x5WebView = null;
        }
        super.onDestroy();
    }

    // 拦截覆盖层上的所有触摸事件
    private static boolean consumeTouch(View view, MotionEvent motionEvent) {
        // Returning true marks the event as handled, so it is not passed on.
        return true;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    /**
     * Fills each recommendation row from one ArticleListBean.DataBean, using the same row fields
     * and icon rule as ArticleFragment's list.
     */
    private class RecommendArticleAdapter extends BaseQuickAdapter<ArticleListBean.DataBean, BaseViewHolder> {

        public RecommendArticleAdapter(int layoutResId, @Nullable List<ArticleListBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArticleListBean.DataBean item) {
            helper.setText(com.telvoro.carfriend.R.id.tv_title, item.getTitle());
            helper.setText(com.telvoro.carfriend.R.id.tv_content, item.getPre_content());
            // The topic name is shown with a leading "#".
            helper.setText(com.telvoro.carfriend.R.id.tv_topic, "#"+item.getName());
            helper.setText(com.telvoro.carfriend.R.id.tv_view, item.getView() + "人已读");

            ImageView imageView = helper.getView(com.telvoro.carfriend.R.id.iv_cover);
            ImageView videoTypeView = helper.getView(com.telvoro.carfriend.R.id.iv_video_type);
            GlideUtils.loadRoundedImage(mContext, item.getCover(), imageView);
            // Type 0 gets the free icon; any other value, including 1, gets the VIP icon.
            if(item.getType() == 0){
                videoTypeView.setImageResource(com.telvoro.carfriend.R.drawable.ic_video_free);
            }else{
                videoTypeView.setImageResource(com.telvoro.carfriend.R.drawable.ic_video_vip);
            }
        }
    }

}
