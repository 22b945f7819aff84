/*
 * Shows one topic's header (cover, title and subtitle) above a paged list of posts fetched from
 * square/v2/topic_dynamic_list, with tabs for latest, nearby and hot ordering and a three-state
 * sex filter. Every filter change resets page to 1 and calls loadData. The first-page response
 * rebinds the header, clears items and adapter together, and resets loadedIds and the server
 * timestamp; later pages append only posts whose ids are new. Posting goes through MediaSelector
 * to AddDynamicActivity with request code 101, and a successful result reloads the first page.
 */
package com.telvoro.carfriend.ui.home.dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.ListActivity;
import com.peltalio.titlebar.widget.CommonTitleBar;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.entity.LocalMedia;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.util.ImageWatcherHelper;
import com.util.PictureHelper;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.adapter.home.DynamicListViewHolder;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.entity.home.DynamicInfoBean;
import com.telvoro.carfriend.entity.home.TopicBean;
import com.telvoro.carfriend.entity.home.TopicDetailBean;
import com.telvoro.carfriend.event.UpdateDynamicEvent;
import com.telvoro.maplib.LocationCache;
import com.zhouyou.http.EasyHttp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.item.DividerViewItemLine;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.MediaSelector;

/*
 * 话题详情页
 */
public class TopicDetailActivity extends ListActivity<DynamicInfoBean> {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_topic_cover)
    ImageView ivTopicCover;
    @BindView(R.id.tv_topic_name)
    TextView tvTopicName;
    @BindView(R.id.tv_topic_content)
    TextView tvTopicContent;
    @BindView(R.id.iv_send_dynamic)
    ImageView ivSendDynamic;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.tv_latest)
    TextView tvLatest;
    @BindView(R.id.tv_nearby)
    TextView tvNearBy;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.iv_filter_sex)
    ImageView ivFilterSex;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    private String topicId; //话题Id

    /**
     * Built in initViews; bindTopicInfo adds the topic to it, so it must exist before the first
     * response arrives.
     */
    private Intent addDynamicIntent;
    private int   listType = 0; //0 最新 1 附近 2 最热
    /**
     * Sent as the sex parameter of every list request.
     */
    private int   sexFilter = 0; //0 不限 1 男 2 女
    /**
     * Set only by bindTopicInfo from the first-page response. initViews reads the extra into a
     * local of the same name, so this field stays null until that response arrives, and the post
     * screens started before then receive null as topicBean.
     */
    private TopicBean topicBean;
    /**
     * Shown in the title bar only while the header is fully collapsed.
     */
    private String topicTitle;
    /**
     * Ids of every post shown since the last first-page load; filterDuplicateItems uses it to drop
     * posts that a later page repeats.
     */
    private List<String> loadedIds = new ArrayList<>();
    /**
     * Empty for a first-page request, then replaced by each response's page_query_timestamp and
     * sent back as the Page-Query-Timestamp header with the next page.
     */
    private String pageQueryTimestamp;
    private byc.imagewatcher.WatcherHelper imageWatcher; //图片预览

    /**
     * Entry by id alone: the header is filled only once the first page loads and bindTopicInfo
     * runs.
     */
    public static Intent createIntent(Context context, String topicId) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("topicId", topicId);
        return intent;
    }

    /**
     * Entry with a known topic: the bean travels as an extra so the header can be drawn at once.
     * The cover and name views are paired with the transition names that initViews assigns on the
     * new page, which lets the shared-element animation match them.
     */
    public static void startWithTransition(Activity activity, TopicBean topicBean, ImageView ivTopicCover, TextView tvTopicName) {
        Intent intent = new Intent(activity, TopicDetailActivity.class);
        intent.putExtra("topicBean", topicBean);
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, new Pair<View, String>(ivTopicCover, "topDetail:header:image"), new Pair<View, String>(tvTopicName, "topDetail:header:text")).toBundle());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    protected void initViews() {
        imageWatcher = ImageWatcherHelper.showImageWatcher(this);
        topicId = getIntent().getStringExtra("topicId");
        // This local shadows the topicBean field. It only fills the header early and overrides
        // topicId, so when a bean is present its id wins over any topicId extra.
        TopicBean topicBean = (TopicBean) getIntent().getSerializableExtra("topicBean");
        if (topicBean != null) {
            topicId = topicBean.getId();
            GlideUtils.loadImage(mContext,topicBean.getBackground_img(), ivTopicCover);
            tvTopicName.setText(topicBean.getTopic_title());
            tvTopicContent.setText(topicBean.getTopic_subtitle());
            // These names must equal the strings used in startWithTransition, or the shared
            // elements are not matched.
            ViewCompat.setTransitionName(ivTopicCover, "topDetail:header:image");
            ViewCompat.setTransitionName(tvTopicName, "topDetail:header:text");
        }
        // The id is compared as a string; any other id, null included, shows the send button.
        if ("1".equals(topicId)) { //不显示发动态
            ivSendDynamic.setVisibility(View.GONE);
        } else {
            ivSendDynamic.setVisibility(View.VISIBLE);
        }
        registerEventBus();
        refreshView.addItemDecoration(new DividerViewItemLine(getResources().getColor(R.color.transparent), AppUtils.dp2px(mContext, 15.0F)));
        initRefreshListener();
        setAutoLoadMore();
        // The listener passed here opens DynamicDetailActivity for a tapped row and reads items at
        // the same position, which relies on items and the adapter staying in one order.
        addItemDecoration(new RecyclerArrayAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mContext, DynamicDetailActivity.class);
                intent.putExtra("dynamicInfo", (Serializable) items.get(position));
                startActivity(intent);
            }
        });

        //监听AppBarLayout滑动状态改变标题
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Starts at -1 so the first real offset, 0 included, is handled; after that, repeated
            // identical offsets are skipped.
            int lastOffset = -1;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // While page is 1, as it is after reloadData until its response increments it,
                // offset changes are ignored and the title bar keeps its current look.
                if (page == 1) return;
                if (lastOffset == verticalOffset) {
                    return;
                } else {
                    lastOffset = verticalOffset;
                }
                // Only the two end states change the bar; intermediate offsets leave it as it was.
                // With a total scroll range of 300 px, offset 0 gives the transparent bar with the
                // white back icon, -300 gives the white bar with the topic title, and -150 changes
                // nothing.
                if (verticalOffset == 0) { //完全展开时
                    titleBar.getCenterTextView().setText("");
                    titleBar.setStatusBarColor(getResources().getColor(R.color.transparent));
                    titleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    titleBar.getLeftImageButton().setImageResource(R.drawable.head_back_white);
                } else if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) { //完全折叠
                    titleBar.getCenterTextView().setText(TopicDetailActivity.this.topicTitle);
                    titleBar.setStatusBarColor(getResources().getColor(R.color.white));
                    titleBar.setBackgroundColor(getResources().getColor(R.color.white));
                    titleBar.getLeftImageButton().setImageResource(R.drawable.head_back_black);
                }
            }
        });

        //标题栏点击监听
        titleBar.setListener(new CommonTitleBar.OnTitleBarActionListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 2 closes the page and action 9 scrolls the list back to its first row;
                // other actions are ignored.
                if (action == 2) finish();
                else if (action == 9) {
                    refreshView.getRecyclerView().smoothScrollToPosition(0);
                }
            }
        });
        addDynamicIntent = new Intent(mContext, AddDynamicActivity.class);
        // Matches the default listType of 0.
        tvLatest.setSelected(true);
        tvNearBy.setSelected(false);
    }

    @OnClick({R.id.iv_send_dynamic, R.id.tv_latest, R.id.tv_nearby, R.id.tv_hot, R.id.iv_filter_sex})
    public void onClick(View view) {
        // Extra throttle on top of the binding's debouncing listeners; a blocked click does
        // nothing at all, not even a tab change.
        if (!ClickGuard.isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.iv_send_dynamic: //发布
                showMediaMenu(view);
                break;

            // Each tab selects itself, clears the other two, stores its listType and reloads from
            // page 1, so tapping the active tab again also reloads.
            case R.id.tv_latest: //最新
                tvLatest.setSelected(true);
                tvNearBy.setSelected(false);
                tvHot.setSelected(false);
                listType = 0;
                reloadData(); //刷新数据
                break;

            case R.id.tv_nearby: //附近
                tvLatest.setSelected(false);
                tvNearBy.setSelected(true);
                tvHot.setSelected(false);
                listType = 1;
                reloadData(); //刷新数据
                break;

            case R.id.tv_hot: //最热
                tvLatest.setSelected(false);
                tvNearBy.setSelected(false);
                tvHot.setSelected(true);
                listType = 2;
                reloadData(); //刷新数据
                break;

            case R.id.iv_filter_sex: //性别筛选
                // Cycles 0 to 1 to 2 and back to 0, changing the icon to match; for example, two
                // taps from the start leave sexFilter at 2.
                if (sexFilter == 0) {
                    sexFilter = 1;
                    ivFilterSex.setImageResource(R.drawable.ic_filter_man);
                } else if (sexFilter == 1) {
                    sexFilter = 2;
                    ivFilterSex.setImageResource(R.drawable.ic_filter_women);
                } else {
                    sexFilter = 0;
                    ivFilterSex.setImageResource(R.drawable.ic_filter_all_sex);
                }
                reloadData(); //刷新数据
                break;
        }
    }

    /**
     * Used for filter changes made by the user. It shows the loading dialog, which both onSuccess
     * and onError dismiss, before restarting at page 1.
     */
    private void reloadData() {
        showLoadingDialog("");
        page = 1;
        loadData();
    }

    @Override
    protected void loadData() {
        // A first-page request sends an empty timestamp header, which drops the value kept from
        // the previous paging run.
        if (page == 1) {
            pageQueryTimestamp = "";
        }
        // The location parameters are sent with every list type, not only with nearby.
        addDisposable(EasyHttp.get("square/v2/topic_dynamic_list")
                .headers("Page-Query-Timestamp", pageQueryTimestamp)
                .params("topic_id", topicId)
                .params("page", page + "")
                .params("per_page", pageSize + "")
                .params("sex", sexFilter + "")
                .params("longitude", LocationCache.getInstance().getLongitude() + "")
                .params("latitude", LocationCache.getInstance().getLatitude() + "")
                .params("type", listType + "")
                .execute(new HttpCallback<TopicDetailBean>() {
                    @Override
                    public void onSuccess(TopicDetailBean data) {
                        dismissLoadingDialog();
                        refreshView.stopRefresh();
                        // page still holds the number just requested, because it is incremented
                        // only near the end of this callback.
                        if (page == 1) {
                            bindTopicInfo(data);

                            // adapter and items are cleared together so they stay aligned, and any
                            // old no-more footer is removed so it does not sit under the new first
                            // page.
                            adapter.clear();
                            items.clear();
                            // 最后一行
                            if (noMoreFooter != null && adapter.getFooterCount() > 0) {
                                adapter.removeFooter(noMoreFooter);
                            }
                        }
                        // Saved for the next page request; on page 1 this replaces the empty value
                        // sent with the request.
                        TopicDetailActivity.this.pageQueryTimestamp = data.getPage_query_timestamp();
                        //过滤列表重复数据
                        List<DynamicInfoBean> list = filterDuplicateItems(data);
                        for (DynamicInfoBean item : list) {
                            // For posts that carry a hobby, the nested hobby fields are copied
                            // onto the post itself; other posts keep whatever hobby fields they
                            // had.
                            if (item.getMember_hobby() != null) {
                                FriendBean.MemberHobbyBean memberHobbyBean = item.getMember_hobby();
                                item.setHobby_id(memberHobbyBean.getHobby_id());
                                item.setHobby_name(memberHobbyBean.getHobby_name());
                                item.setHobby_active_image_url(memberHobbyBean.getHobby_active_image_url());
                            }
                        }

                        // The same filtered list goes to both, so index i in items and index i in
                        // the adapter hold the same post.
                        items.addAll(list);
                        adapter.addAll(list);
                        // The end of the list is detected from the raw response, not the filtered
                        // list, so a page whose posts were all duplicates still counts as having
                        // more. An empty page stops further loading and adds the footer only when
                        // something is already shown.
                        if (data.getList() == null || data.getList().isEmpty()) { //没有下一页
                            if (loadMoreEnabled) {
                                adapter.stopMore();
                            }
                            if (!items.isEmpty()) {
                                adapter.addFooter(noMoreFooter);
                            }
                        } else {
                            enableLoadMore();
                        }
                        // Incremented on every success, including an empty last page.
                        page++;
                        //无数据时显示空布局
                        if (items.isEmpty()) {
                            llNoData.setVisibility(View.VISIBLE);
                        } else {
                            llNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // page is not incremented on failure, so the next loadData retries the
                        // same page.
                        dismissLoadingDialog();
                        XToastHelper.showError(mContext, e.getMessage());
                        showEmpty(e.getMessage());
                    }
                }));
    }

    /**
     * Example: loadedIds holds a and b; a page listing b, c, c returns only c, and loadedIds
     * becomes a, b, c. A null or empty page returns an empty list.
     */
    private List<DynamicInfoBean> filterDuplicateItems(TopicDetailBean data) {
        List<DynamicInfoBean> filterItems = new ArrayList<>();
        if (page == 1) {
            loadedIds.clear();
        }
        if (null == data.getList() || data.getList().isEmpty()) return filterItems;
        for (int i = 0; i < data.getList().size(); i++) {
            String id = data.getList().get(i).getId();
            if (!loadedIds.contains(id)) {
                loadedIds.add(id);
                filterItems.add(data.getList().get(i));
            }
        }
        return filterItems;
    }

    /**
     * Fills the header from the response and is the only place that sets the topicBean and
     * topicTitle fields; a null topic_info leaves the header and those fields untouched.
     */
    private void bindTopicInfo(TopicDetailBean topicDetailBean) {
        topicBean = topicDetailBean.getTopic_info();
        if (topicBean != null) {
            GlideUtils.loadImage(mContext,topicBean.getBackground_img(), ivTopicCover);
            topicTitle = topicBean.getTopic_title();
            tvTopicName.setText(topicBean.getTopic_title());
            tvTopicContent.setText(topicBean.getTopic_subtitle());
            addDynamicIntent.putExtra("topicBean", topicBean);
        }
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Every holder shares the page's imageWatcher, so an image preview opened from any row is
        // handed the back press in onBackPressed.
        DynamicListViewHolder dynamicListViewHolder = new DynamicListViewHolder(parent,R.layout.item_dynamic_list_layout, imageWatcher, 3);
        dynamicListViewHolder.setForwardListener(new DynamicListViewHolder.OnForwardListener() {
            @Override
            public void onForward(DynamicInfoBean infoBean) {
                MediaSelector.shareDynamic(mContext, infoBean);
            }
        });
        return dynamicListViewHolder;
    }

    @Override
    protected void onItemRecycled(@NonNull BaseViewHolder holder) {
        // Only DynamicListViewHolder instances are recycled explicitly; other holder types are
        // passed over.
        if (holder instanceof DynamicListViewHolder) {
            ((DynamicListViewHolder)holder).recycle();
        }
    }

    // 动态列表数据刷新
    @Subscribe
    public void onUpdateDynamicEvent(UpdateDynamicEvent event) {
        // Matches the event to rows by id. A delete removes the row from items and from the
        // adapter at the same index; otherwise the counters are copied from the event and only
        // that row is redrawn.
        for (int i = 0; i < items.size(); i++) {
            DynamicInfoBean dynamicInfoBean = items.get(i);
            if (event.getId().equals(dynamicInfoBean.getId())) {
                if (event.isDeleteDynamic()) {
                    items.remove(i);
                    adapter.remove(i);
                } else {
                    dynamicInfoBean.setComment_num(event.getCommentNum());
                    dynamicInfoBean.setIs_like(event.getIsLike());
                    dynamicInfoBean.setLike_num(event.getLikeNum());
                    dynamicInfoBean.setForwarding_num(event.getShareNum());
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(String event) {
        // Unlike reloadData, this restarts at page 1 without the loading dialog and keeps the
        // current list type and sex filter.
        if ("RefreshDynamicList".equals(event)) {
            page = 1;
            loadData();
        }
    }

    /**
     * 显示发送菜单
     */
    private void showMediaMenu(final View view) {
        // Each of the three choices starts AddDynamicActivity with request code 101 and the
        // current topicBean; onActivityResult watches for that code.
        MediaSelector.getInstance().showMediaMenu(mContext, view, new MediaSelector.MediaSelectCallback() {
            @Override
            public void onOtherSelected(){
                Intent intent = AddDynamicActivity.buildModeIntent(mContext, 0);
                intent.putExtra("topicBean", topicBean);
                startActivityForResult(intent, 101);
            }

            @Override
            public void onImagesSelected(List<LocalMedia> images) {
                // Each selected item contributes its display path, in selection order.
                List<String> paths = new ArrayList<>();
                for (LocalMedia selected : images) {
                    String filePath = PictureHelper.getDisplayPath(selected);
                    paths.add(filePath);
                }
                Intent intent = AddDynamicActivity.buildPictureIntent(mContext, paths);
                intent.putExtra("topicBean", topicBean);
                startActivityForResult(intent, 101);
            }

            @Override
            public void onVideoSelected(LocalMedia video) {
                Intent intent = AddDynamicActivity.buildVideoIntent(mContext, video.getPath());
                intent.putExtra("topicBean", topicBean);
                startActivityForResult(intent, 101);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from a post screen reloads the list; cancelling leaves it as it
        // is.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) { //发动态成功
                page = 1;
                loadData();
            }
        }
    }

    /*
     * 点击BACK，如果是预览模式，则退出预览
     * */
    @Override
    public void onBackPressed() {
        if (imageWatcher != null && !imageWatcher.handleBackPressed()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears Glide's in-memory image cache before the activity is torn down.
        Glide.get(mContext).clearMemory();
        super.onDestroy();
    }

}
