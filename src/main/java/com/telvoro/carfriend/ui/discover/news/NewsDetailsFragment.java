/*
 * Displays one news article with its surroundings: the article HTML in a WebView, a list of
 * recommended articles, a like count and toggle, a share action and two image banners. tryLazyLoad
 * configures the WebView and renders the article at once when a ContentBean came in the arguments.
 * When a ContentBean or a non-empty id is present, it also fetches news_info. That response fills
 * the recommendations, like state and banners, plus the article itself when no ContentBean was
 * given. detailsBean and newsId are shared between that response and the click handlers, so share
 * stays inert until the response arrives.
 */
package com.telvoro.carfriend.ui.discover.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Urls;
import com.WebViewActivity;
import com.adapter.IBannerAdapter;
import com.base.BaseFragment;
import com.base.Presenter;
import com.bean.ShareInfoBean;
import com.google.gson.Gson;
import com.jaren.lib.view.LikeView;
import com.util.GlideUtils;
import com.util.HtmlImageUtil;
import com.util.XToastHelper;
import com.view.NestedScrollWebView;
import com.view.roundview.RoundLinearLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.news.CommentDetailsBean;
import com.telvoro.carfriend.entity.news.ContentBean;
import com.telvoro.carfriend.entity.news.ImageurlsBean;
import com.zhouyou.http.EasyHttp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.item.SpaceViewItemLine;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.AdManager;
import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.PostRequest;
import unnamed.ShareHelper;

public class NewsDetailsFragment extends BaseFragment {

    @BindView(R.id.pubDate)
    TextView pubDate;
    @BindView(R.id.source)
    TextView source;
    @BindView(R.id.webView)
    NestedScrollWebView webView;
    @BindView(R.id.recommend_ll)
    LinearLayout recommendLl;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.zan_img)
    LikeView zanImg;
    @BindView(R.id.zan_num)
    TextView zanNum;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.zan_ll)
    RoundLinearLayout zanLl;
    @BindView(R.id.share_ll)
    RoundLinearLayout shareLl;
    @BindView(R.id.top_banner)
    Banner topBanner;
    @BindView(R.id.bottom_banner)
    Banner bottomBanner;
    @BindView(R.id.touch)
    FrameLayout touch;

    /**
     * Created in tryLazyLoad; its contents are cleared and refilled on each successful news_info
     * response.
     */
    protected RecyclerArrayAdapter<ContentBean> adapter;

    /**
     * Overwritten by each news_info response, so it can become null when the server sends no list.
     */
    protected List<ContentBean> recommendList = new ArrayList<>();
    /**
     * Comes from the arguments or, failing that, from the news_info response; showContent renders
     * nothing while it is null.
     */
    private ContentBean newsContent;
    /**
     * Last news_info response; share reads share_info from it and does nothing while it is null.
     */
    private CommentDetailsBean detailsBean;
    /**
     * Taken from the arguments, then replaced by the ContentBean's id when a bean is present, so
     * the bean's id wins over the separate id argument.
     */
    private String newsId;

    /**
     * Both values are stored as given; either may be null, and tryLazyLoad decides which one
     * drives loading.
     */
    public static NewsDetailsFragment newInstance(ContentBean content, String id) {
        NewsDetailsFragment fragment = new NewsDetailsFragment();
        Bundle args = new Bundle();
        args.putString("newsId", id);
        args.putSerializable("newsContent", content);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public Presenter initPresenter() {
        // No presenter is used; this fragment issues its requests directly.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragement_news_details;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // All setup, including the first request, runs as soon as the views are created.
        tryLazyLoad();
    }

    @Override
    protected void lazyLoad() {

    }

    protected void tryLazyLoad() {
        newsContent = (ContentBean) getArguments().getSerializable("newsContent");
        newsId = getArguments().getString("newsId");

        String encoding = "UTF-8";
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName(encoding);
        // With JavaScript off, the article HTML is rendered as static markup only.
        settings.setJavaScriptEnabled(false);
        //设置字体大小
        settings.setDefaultFontSize(50);

        settings.setDomStorageEnabled(true);

        // A wide viewport with overview mode fits the page width to the screen, and SINGLE_COLUMN
        // reflows content into one column.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Zoom is disabled on every path: no built-in controls, no pinch support and no on-screen
        // buttons.
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);


        //防触摸
        touch.setOnTouchListener((v, event) -> consumeTouch(v, event));

        // A passed ContentBean is shown immediately, and its id is still used to fetch the rest of
        // the page. With only an id, the article waits for the news_info response. If both are
        // missing, no request is made.
        if (newsContent != null) {
            newsId = newsContent.getId();
            loadNewsInfo(newsId);
            showContent();
        } else if (!TextUtils.isEmpty(newsId)) {
            loadNewsInfo(newsId);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new SpaceViewItemLine(1));
        // Every recommendation row is built by NewsViewHolder.
        mRecyclerView.setAdapter(adapter = new RecyclerArrayAdapter<ContentBean>(activity) {

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new NewsViewHolder(parent);
            }
        });

        // A tapped recommendation opens a new NewsDetailsActivity for that article instead of
        // reloading this fragment.
        adapter.setOnItemClickListener(position -> openNewsDetail(position));

        loadAd();
    }

    private void openNewsDetail(int position) {
        List<ContentBean> list = adapter.getAllData();
        Intent intent = new Intent(activity, NewsDetailsActivity.class);
        // The cast selects the Serializable overload of putExtra; the bean itself is sent under
        // the same key this fragment reads.
        intent.putExtra("newsContent", (Serializable) list.get(position));
        startActivity(intent);
    }

    private void showContent() {
        if (newsContent != null) {
            title.setText(newsContent.getTitle());
            pubDate.setText(newsContent.getPubDate());
            source.setText(newsContent.getSource());

            // The HTML passes through HtmlImageUtil.scaleImages before loading. With a null base
            // URL, the WebView treats the page as about:blank, so relative links in the HTML have
            // no site to resolve against.
            String content = newsContent.getHtml();
            String data = HtmlImageUtil.scaleImages(content);
            webView.loadDataWithBaseURL(null, data, "text/html", "charset=UTF-8", null);
        }
    }

    private void loadNewsInfo(String newsId) {
        GetRequest getRequest = EasyHttp.get("news/v1/news_info")
                .params("id", newsId);
        addDisposable(getRequest.execute(new HttpCallback<CommentDetailsBean>() {

            @Override
            public void onSuccess(CommentDetailsBean t) {
                // Kept so that share can later read share_info from the same response.
                detailsBean = t;

                // Only reached when no ContentBean was passed: the article comes from this
                // response, is handed to the host activity and is rendered. The cast means this
                // branch requires the fragment to be hosted by NewsDetailsActivity.
                if (newsContent == null) {
                    newsContent = t.getContent();
                    ((NewsDetailsActivity) activity).setNewsContent(newsContent);
                    showContent();
                }

                // A null or empty list hides the whole recommendation section. Otherwise the
                // adapter is cleared before adding, so a repeated response replaces the rows
                // rather than appending duplicates.
                recommendList = t.getLists();
                if (recommendList != null && recommendList.size() > 0) {
                    recommendLl.setVisibility(View.VISIBLE);

                    adapter.clear();
                    adapter.addAll(t.getLists());
                } else {
                    recommendLl.setVisibility(View.GONE);
                }

                // The like count is shown with a fixed suffix; likeNews later overwrites this text
                // with the num from its own response.
                zanNum.setText(t.getContent().getLike_num() + "人觉得很赞");
                zanLl.setVisibility(View.VISIBLE);
                shareLl.setVisibility(View.VISIBLE);
                // Only the exact string "0" means not liked; any other value shows the icon
                // checked. No animation plays, because this is the initial state rather than a
                // user action.
                if (t.getContent().getIs_like().equals("0")) {
                    zanImg.setCheckedWithoutAnimator(false);
                } else {
                    zanImg.setCheckedWithoutAnimator(true);
                }

                setupBanners(t);
            }

            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(activity, e.getMessage());
            }
        }));
    }

    /**
     * Each banner is configured only when its list is non-empty; otherwise its visibility is left
     * as the layout sets it. Both banners rotate every 5000 ms and open the tapped item's url in
     * WebViewActivity with an empty title.
     */
    private void setupBanners(CommentDetailsBean t) {
        final List<ImageurlsBean> topBannerList = t.getTop_banner();
        if (topBannerList != null && topBannerList.size() > 0) {

            topBanner.setVisibility(View.VISIBLE);
            topBanner.setAdapter(new IBannerAdapter<>(topBannerList, (data, view) -> loadTopBannerImage(data, view)));
            topBanner.setIndicator(new CircleIndicator(activity));
            topBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {

                    // position indexes the same final list that was given to the adapter, so the
                    // click maps back to the tapped image.
                    String url = topBannerList.get(position).getUrl();
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("title", "");
                    intent.putExtra("url", url);
                    activity.startActivity(intent);

                }
            });
            topBanner.setLoopTime(5000).start();
        }

        final List<ImageurlsBean> bottomBannerList = t.getBottom_banner();
        if (bottomBannerList != null && bottomBannerList.size() > 0) {

            bottomBanner.setVisibility(View.VISIBLE);
            bottomBanner.setAdapter(new IBannerAdapter<>(bottomBannerList, (data, view) -> loadBottomBannerImage(data, view)));
            bottomBanner.setIndicator(new CircleIndicator(activity));
            bottomBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {

                    String url = bottomBannerList.get(position).getUrl();
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("title", "");
                    intent.putExtra("url", url);
                    activity.startActivity(intent);

                }
            });
            bottomBanner.setLoopTime(5000).start();
        }
    }

    /**
     * Both banner loaders resolve the item's img through Urls.getImageUrl and load it rounded with
     * size 800. Recommendation rows instead use an image's url directly.
     */
    private void loadTopBannerImage(ImageurlsBean data, ImageView imageView) {
        String url = Urls.getImageUrl(data.getImg());
        GlideUtils.loadRoundedImageWithSize(activity, url, imageView, 800);
    }

    private void loadBottomBannerImage(ImageurlsBean data, ImageView imageView) {
        String url = Urls.getImageUrl(data.getImg());
        GlideUtils.loadRoundedImageWithSize(activity, url, imageView, 800);
    }

    @OnClick({R.id.zan_ll, R.id.share_ll})
    public void onViewClicked(View view) {
        // ClickGuard.canClick throttles repeated taps, in addition to the debouncing listener
        // installed by the view binding.
        if (!ClickGuard.canClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.zan_ll:
                // The icon flips before the request is sent; likeNews flips it back without
                // animation if the request fails.
                zanImg.toggle();
                likeNews(newsId);
                break;
            case R.id.share_ll:
                share();
                break;
        }

    }

    /**
     * Does nothing until the news_info response has been stored and carries share_info. The share
     * is recorded on the server before the share sheet opens, and the outcome of that recording
     * does not stop the sharing.
     */
    public void share() {
        if (detailsBean != null) {
            ShareInfoBean shareInfo = detailsBean.getShare_info();
            if (shareInfo != null) {
                recordShare(newsId);

                ShareHelper.share(activity, shareInfo.getShare_title(), shareInfo.getShare_desc(),
                        shareInfo.getShare_img(), shareInfo.getShare_url());
            }
        }
    }

    /**
     * The id is sent as a JSON body; for example id 42 becomes {"id":"42"}.
     */
    private void likeNews(String newsId) {
        Map<String, String> map = new HashMap<>();
        map.put("id", newsId);
        String content = new Gson().toJson(map);
        PostRequest postRequest = EasyHttp.post("news/v1/news_like").upJson(content);
        addDisposable(postRequest.execute(new HttpCallback<CommentDetailsBean>() {

            @Override
            public void onSuccess(CommentDetailsBean t) {
                // The count shown is the server's num from this response, not a local increment.
                zanNum.setText(t.getNum() + "人觉得很赞");
            }

            @Override
            public void onError(ApiException e) {
                zanImg.toggleWithoutAnimator();
                XToastHelper.showError(activity, e.getMessage());
            }
        }));
    }


    /**
     * A successful response is ignored; only a failure produces a toast.
     */
    private void recordShare(String newsId) {
        Map<String, String> map = new HashMap<>();
        map.put("id", newsId);
        String content = new Gson().toJson(map);
        PostRequest postRequest = EasyHttp.post("news/v1/news_share").upJson(content);
        addDisposable(postRequest.execute(new HttpCallback<Object>() {

            @Override
            public void onSuccess(Object t) {
            }

            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(activity, e.getMessage());
            }
        }));
    }

    /**
     * Renders a recommendation row from the item_news_detail layout.
     */
    class NewsViewHolder extends BaseViewHolder<ContentBean> {

        ImageView imageView;

        public NewsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_news_detail);
            imageView = (ImageView) getView(R.id.image);
        }

        @Override
        public void setData(ContentBean t) {
            super.setData(t);
            setText(R.id.title, t.getTitle());
            setText(R.id.source, t.getSource());
            setText(R.id.pubDate, t.getPubDate());

            // Visibility is set in both branches because recycled holders keep the previous row's
            // state. Only the first image is shown, and rows without images hide the ImageView
            // with GONE, so it takes no layout space.
            List<ImageurlsBean> images = t.getImageurls();
            if (images != null && images.size() > 0) {
                imageView.setVisibility(View.VISIBLE);

                String url = images.get(0).getUrl();
                GlideUtils.loadRoundedImage(activity, url, imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Places a banner ad into the flContainer view found in rootView, through AdManager's shared
     * instance.
     */
    private void loadAd() {
        FrameLayout fl = (FrameLayout) rootView.findViewById(R.id.flContainer);
        AdManager.getInstance().showBannerAd(activity, fl, "AD_SLOT_ID_PLACEHOLDER");
    }


    /**
     * The WebView is blanked, removed from its parent and only then destroyed, since destroy is
     * meant for a WebView detached from the view hierarchy. Nulling the field makes any later call
     * skip this block.
     */
    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Returning true marks every touch on the overlay as handled, so the event is not passed on to
     * views under it.
     */
    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

}
