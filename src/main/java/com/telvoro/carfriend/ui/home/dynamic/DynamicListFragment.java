/*
 * Shows one tab of the home feed as a paged list of dynamics; the type passed to newInstance picks
 * which tab it is. Loading page 1 first fetches a recommendation block into a RecommendData row:
 * topics for types 0 and 1, suggested users for type 3. Only after that request finishes are
 * dynamics requested. Type 2 skips the block and lays rows out in a two-column staggered grid, and
 * later pages of every type request dynamics only. Each response is filtered against the ids
 * already shown, appended to both items and the adapter, and the page counter is advanced.
 * UpdateDynamicEvent posts patch or remove matching rows.
 */
package com.telvoro.carfriend.ui.home.dynamic;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.base.ListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.easeui.widget.EaseImageView;
import com.noober.background.drawable.DrawableCreator;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.view.DragFloatLayout;
import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.adapter.home.DynamicListViewHolder;
import com.telvoro.carfriend.c2c.lucky_group.packet.CashPacketIndexActivity;
import com.telvoro.carfriend.entity.home.DynamicInfoBean;
import com.telvoro.carfriend.entity.home.DynamicListBean;
import com.telvoro.carfriend.entity.home.FollowerListBean;
import com.telvoro.carfriend.entity.home.TopicBean;
import com.telvoro.carfriend.event.UpdateDynamicEvent;
import com.telvoro.maplib.LocationCache;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.item.DividerViewItemLine;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ChatUiHelper;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.MediaSelector;

public class DynamicListFragment extends ListFragment<Object> {
    /**
     * Selects endpoint, header block, row layout and empty-view margin throughout the class; it is
     * assigned only in newInstance.
     */
    public int type = 0;
    /**
     * Value sent as the type query parameter to square_dynamic; it is never sent for type 0, which
     * uses the recommended endpoint instead.
     */
    private int feedType = 0;
    private AnimationDrawable couplePacketAnim;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_content_view)
    RelativeLayout rlContentView;
    @BindView(R.id.floatLayout)
    DragFloatLayout floatLayout;
    @BindView(R.id.iv_couple_red_packet)
    ImageView ivCoupleRedPacket;
    @BindView(R.id.iv_close_red_packet)
    ImageView ivCloseRedPacket;

    private boolean redPacketVisible = false;
    /**
     * Header row for the current first page. It is replaced whenever a recommendation request
     * finishes, on success or error, so it is non-null by the time loadDynamics runs for types 0,
     * 1 and 3.
     */
    private RecommendData recommendData;
    /**
     * Taken from the host MainActivity in initViews and handed to every DynamicListViewHolder.
     */
    private byc.imagewatcher.WatcherHelper imageWatcher;
    // 已加载的动态ID集合
    private List<String> seenDynamicIds = new ArrayList<>();

    // 动态列表页面列表加载时的唯一标识
    private String pageQueryTimestamp;

    /**
     * Maps type to feedType as 1→1, 2→0 and 3→2; any other type, including 0, keeps the default 0.
     */
    public static DynamicListFragment newInstance(int type) {
        DynamicListFragment dynamicListFragment = new DynamicListFragment();
        dynamicListFragment.type = type;
        switch (type) {
            case 1:
                dynamicListFragment.feedType = 1;
                break;
            case 2:
                dynamicListFragment.feedType = 0;
                break;
            case 3:
                dynamicListFragment.feedType = 2;
                break;
        }
        return dynamicListFragment;
    }

    @Override
    protected int getCustomLayoutId() {
        return R.layout.fragment_dynamic_list;
    }

    @Override
    protected void initViews() {
        // The cast requires the fragment to be hosted by MainActivity; any other host throws
        // ClassCastException here.
        imageWatcher = ((MainActivity) getActivity()).getImageWatcher();
        // Only type 2 gets a light-grey rounded background, 5dp side padding and a two-column
        // staggered grid; other types leave the layout manager untouched here.
        if (type == 2) {
            Drawable gradient = new DrawableCreator.Builder()
                    .setCornersRadius(0, 0, AppUtils.dp2px(activity, 10), AppUtils.dp2px(activity, 10))
                    .setSolidColor(0XFFF6F6F6)
                    .build();

            rlContentView.setBackground(gradient);
            rlContentView.setPadding(AppUtils.dp2px(activity, 5), 0, AppUtils.dp2px(activity, 5), 0);

            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // GAP_HANDLING_NONE keeps the grid from moving items between columns to close gaps, so
            // cells stay in their column as pages are appended.
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            refreshView.setLayoutManager(layoutManager);
            refreshView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int position = parent.getChildAdapterPosition(view);
                    // Type 2 has no header row, so positions 0 and 1 are the first cell of each
                    // column; only that top row gets the 10dp top gap.
                    if (position == 0 || position == 1) {
                        outRect.top = AppUtils.dp2px(activity, 10);
                    }
                }
            });
        }
        // addItemDecoration is used here to register the row click listener. Only DynamicInfoBean
        // rows open the detail screen, so a tap on the recommendation header row does nothing.
        addItemDecoration(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (items.get(position) instanceof DynamicInfoBean) {
                    Intent intent = new Intent(activity, DynamicDetailActivity.class);
                    intent.putExtra("dynamicInfo", (DynamicInfoBean) items.get(position));
                    startActivity(intent);
                }
            }
        });
        // Registering the event bus is what lets onUpdateDynamicEvent receive UpdateDynamicEvent
        // posts.
        tryLazyLoad();
        setAutoLoadMore();
        registerEventBus();

        ivCoupleRedPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap is dropped whenever ClickGuard.canClick() returns false.
                if (!ClickGuard.canClick()) return;
                readyGo(CashPacketIndexActivity.class);
            }
        });
        ivCloseRedPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing hides the whole floating layout, including the packet image, not just
                // the close button.
                floatLayout.setVisibility(View.GONE);
                redPacketVisible = false;
            }
        });

        // The image's drawable must be an AnimationDrawable or this cast throws; the reference is
        // kept so onDestroy can stop it.
        couplePacketAnim = (AnimationDrawable) ivCoupleRedPacket.getDrawable();
    }

    /**
     * Jumps to the first row without animation, then starts the refresh control's automatic
     * refresh.
     */
    public void scrollToTopAndRefresh() {
        refreshView.scrollToPosition(0);
        refreshView.getSwipeToRefresh().autoRefresh();
    }

    @Override
    public void onDestroy() {
        // The null check covers destruction before initViews has assigned the animation.
        if (null != couplePacketAnim) couplePacketAnim.stop();
        super.onDestroy();
    }

    /**
     * Page-1 entry point. Types 0 and 1 fetch topics and type 3 fetches suggested users, each then
     * chaining into loadDynamics; type 2 goes straight to loadDynamics, and any other type loads
     * nothing.
     */
    private void loadByType() {
        switch (type) {
            case 0:
            case 1:
                loadRecommendTopics();
                break;
            case 2:
                loadDynamics();
                break;
            case 3:
                loadRecommendFollowers();
                break;
        }

    }

    private void loadRecommendTopics() {
        // ONLYREMOTE makes this request read from the network only, under the given cache key.
        addDisposable(EasyHttp.get("square/v1/recommend_topic")
                .params("type", "1")
                .cacheKey("square/v1/recommend_topic1")
                .cacheMode(CacheMode.ONLYREMOTE)
                .execute(new HttpCallback<List<TopicBean>>() {
                    @Override
                    public void onError(ApiException err) {
                        // On failure an empty RecommendData is still created, so a header row
                        // exists and the dynamics request still goes out; the header then shows no
                        // entries.
                        recommendData = new RecommendData();
                        loadDynamics();
                    }

                    @Override
                    public void onSuccess(List<TopicBean> data) {
                        recommendData = new RecommendData();
                        recommendData.setTopics(data);
                        loadDynamics();
                    }
                }));
    }

    private void loadRecommendFollowers() {
        addDisposable(EasyHttp.get("square/v1/recommend_list")
                .params("page", "1")
                .params("per_page", "10")
                .execute(new HttpCallback<FollowerListBean>() {
                    @Override
                    public void onError(ApiException err) {
                        // Same fallback as the topic request: an empty header, and the dynamics
                        // load continues.
                        recommendData = new RecommendData();
                        loadDynamics();
                    }

                    @Override
                    public void onSuccess(FollowerListBean data) {
                        recommendData = new RecommendData();
                        // Only the first 10 suggestions are asked for (page 1, per_page 10), and
                        // the returned list is stored as is.
                        recommendData.setFollowers(data.getList());
                        loadDynamics();
                    }
                }));
    }

    private void loadDynamics() {
        // A new first page drops the previous server cursor, so the first square_dynamic request
        // sends an empty Page-Query-Timestamp header.
        if (page == 1) {
            // 如果是第一页的数据，先把该唯一标识置空
            pageQueryTimestamp = "";
        }
        // Type 0 uses the recommended endpoint with its own page size; every other type uses
        // square_dynamic with the cached location, feedType and the cursor header.
        if (type == 0) {
            // 推荐页控制每次下拉加载数据的数量为100条
            if (page == 1) {
                // pageSize is the shared ListFragment field and is overwritten here: page 1 sends
                // per_page=100 and page 2 onward sends per_page=20.
                pageSize = 100;
            } else {
                pageSize = 20;
            }
            addDisposable(EasyHttp.get("square/v1/recommended")
                    .params("page", page + "")
                    .params("per_page", pageSize + "")
                    .execute(new HttpCallback<DynamicListBean>() {
                        @Override
                        public void onError(ApiException err) {
                            // A failed request goes to showEmpty with the server message; page is
                            // not advanced, so the next load asks for the same page.
                            showEmpty(err.getMessage());
                        }

                        @Override
                        public void onSuccess(DynamicListBean data) {
                            showDynamics(data);
                        }
                    }));
        } else {
            // 经纬度作为参数传递
            addDisposable(EasyHttp.get("square/v1/square_dynamic")
                    .params("longitude", "" + LocationCache.getInstance().getLongitude())
                    .params("latitude", "" + LocationCache.getInstance().getLatitude())
                    .params("type", feedType + "")
                    .params("page", page + "")
                    .params("per_page", pageSize + "")
                    .headers("Page-Query-Timestamp", pageQueryTimestamp)
                    .execute(new HttpCallback<DynamicListBean>() {
                        @Override
                        public void onError(ApiException err) {
                            // Same error handling as the recommended feed: showEmpty with the
                            // message, and page stays unchanged.
                            showEmpty(err.getMessage());
                        }

                        @Override
                        public void onSuccess(DynamicListBean data) {
                            // The cursor returned with this page is stored before showDynamics, so
                            // the following request carries it in its header.
                            pageQueryTimestamp = data.getPage_query_timestamp();
                            showDynamics(data);
                        }
                    }));
        }
    }

    /**
     * Applies one successful response. Page 1 clears both lists and any no-more footer. Filtered
     * rows are appended to items and the adapter in the same order, so indexes match between them.
     * A non-empty server list re-enables load-more; an empty one stops it and, past page 1, adds
     * the no-more footer. page is incremented on every success, even when every row was a
     * duplicate.
     */
    private void showDynamics(DynamicListBean data) {
        refreshView.stopRefresh();
        if (page == 1) {
            adapter.clear();
            items.clear();

            // The footer is removed only when the footer was created and the adapter currently has
            // at least one footer.
            if (null != noMoreFooter && adapter.getFooterCount() > 0) {
                adapter.removeFooter(noMoreFooter);
            }
        }

        List<Object> newDatas = filterNewDynamics(data);

        items.addAll(newDatas);
        adapter.addAll(newDatas);

        if (data.getList() != null && !data.getList().isEmpty()) {
            enableLoadMore();
        } else {
            // stopMore is called only if load-more was enabled by an earlier page.
            if (loadMoreEnabled) {
                adapter.stopMore();
            }
            // An empty page 1 shows rlNoData from filterNewDynamics instead of the footer.
            if (page != 1) {
                adapter.addFooter(noMoreFooter);
            }
        }
        page++;
    }

    /**
     * Builds the rows to append. On page 1 it puts recommendData first (except for type 2), resets
     * the seen ids and shows or hides the empty view. It then keeps each dynamic whose id has not
     * been seen, in server order. For example, if page 1 returned A,B and page 2 returns B,C, page
     * 2 adds only C. Duplicates inside one response are dropped the same way.
     */
    private List<Object> filterNewDynamics(DynamicListBean dynamicListBean) {
        List<Object> newDatas = new ArrayList<>();
        if (page == 1) {
            if (type != 2) {
                newDatas.add(recommendData);
            }
            seenDynamicIds.clear();
            if (dynamicListBean.getList() == null || dynamicListBean.getList().isEmpty()) {
                // The params must be FrameLayout params or this cast throws. The top margin is
                // 90dp for types 0 and 1, 0 for type 2, and 200dp for any other type.
                FrameLayout.LayoutParams noDataItemVisibleLayoutParams = (FrameLayout.LayoutParams) rlNoData.getLayoutParams();
                switch (type) {
                    case 0:
                    case 1:
                        noDataItemVisibleLayoutParams.topMargin = AppUtils.dp2px(activity, 90);
                        break;
                    case 2:
                        noDataItemVisibleLayoutParams.topMargin = 0;
                        break;
                    default:
                        noDataItemVisibleLayoutParams.topMargin = AppUtils.dp2px(activity, 200);
                        break;
                }
                rlNoData.setLayoutParams(noDataItemVisibleLayoutParams);
                rlNoData.setVisibility(View.VISIBLE);
            } else {
                rlNoData.setVisibility(View.GONE);
            }
        }
        // seenDynamicIds.contains is a linear search, so each check costs time proportional to the
        // number of ids seen since page 1.
        if (null != dynamicListBean.getList() && !dynamicListBean.getList().isEmpty()) {
            for (int i = 0; i < dynamicListBean.getList().size(); i++) {
                String dynamicId = dynamicListBean.getList().get(i).getId();
                if (!seenDynamicIds.contains(dynamicId)) {
                    seenDynamicIds.add(dynamicId);
                    newDatas.add(dynamicListBean.getList().get(i));
                }
            }
        }

        return newDatas;
    }

    /**
     * Row model for the horizontal header. Which list is filled depends on which request created
     * it, and both stay null after a failed request.
     */
    private class RecommendData {
        private List<TopicBean> topics;
        private List<FollowerListBean.ListBean> followers;

        public List<TopicBean> getTopics() {
            return topics;
        }

        public void setTopics(List<TopicBean> topics) {
            this.topics = topics;
        }

        public List<FollowerListBean.ListBean> getFollowers() {
            return followers;
        }

        public void setFollowers(List<FollowerListBean.ListBean> followers) {
            this.followers = followers;
        }
    }

    /**
     * Renders a RecommendData row as a horizontal list. Its own items list is handed to the inner
     * adapter, so setData refills that same list and notifies instead of building a new adapter.
     */
    private class HeaderViewHolder extends BaseViewHolder<Object> {
        private RecyclerView recyclerView;
        private BaseQuickAdapter adapter;
        private List<Object> items = new ArrayList<>();

        public HeaderViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            recyclerView = getView(R.id.rcv_home_dynamic);

            // The adapter is picked by type. No header holder is created for type 2, because
            // filterNewDynamics adds no RecommendData there.
            if (type == 0 || type == 1) {
                adapter = new TopicAdapter(R.layout.item_dynamic_topic_layout, items);
            } else if (type == 3) {
                adapter = new FollowerAdapter(R.layout.item_dynamic_attention_layout, items);
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new DividerViewItemLine(getResources().
                    getColor(R.color.transparent), AppUtils.dp2px(activity, 15)));
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Topic taps call startWithTransition with the tapped cover and name views;
                    // user taps open the profile through ChatUiHelper with source "7".
                    if (items.get(position) instanceof TopicBean) {
                        TopicBean topic = (TopicBean) items.get(position);
                        ImageView cover = view.findViewById(R.id.iv_topic_cover);
                        TextView name = view.findViewById(R.id.tv_topic_name);
                        TopicDetailActivity.startWithTransition(activity, topic, cover, name);
                    } else if (items.get(position) instanceof FollowerListBean.ListBean) {
                        FollowerListBean.ListBean follower = (FollowerListBean.ListBean) items.get(position);
                        ChatUiHelper.openFriendInfoWithSource(activity, follower.getId(), "7");
                    }
                }
            });
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only FollowerAdapter registers a child click (the follow icon), so child
                    // clicks come from follower items and this cast holds.
                    FollowerListBean.ListBean item = (FollowerListBean.ListBean) items.get(position);

                    addDisposable(EasyHttp.post("square/v1/follow_member")
                            .params("follow_member_id", item.getId())
                            .execute(new HttpCallback<Object>() {
                                @Override
                                public void onError(ApiException err) {
                                    XToastHelper.showError(activity, err.getMessage());
                                }

                                @Override
                                public void onSuccess(Object data) {
                                    // The same endpoint is called whatever the current state. On
                                    // success the local flag flips: 1 becomes 0, and any other
                                    // value becomes 1.
                                    item.setIs_follow(item.getIs_follow() == 1 ? 0 : 1);
                                    // HeaderViewHolder.this is required because the enclosing
                                    // callback's adapter parameter shadows the field.
                                    HeaderViewHolder.this.adapter.notifyDataSetChanged();
                                }
                            }));
                }
            });
        }

        @Override
        public void setData(Object data) {
            super.setData(data);
            // Topics win when both lists are set, and followers are used only when topics is null;
            // an empty RecommendData leaves the header list empty.
            RecommendData recommendData = (RecommendData) data;
            items.clear();
            if (recommendData.getTopics() != null) {
                for (int i = 0; i < recommendData.getTopics().size(); i++) {
                    items.add(recommendData.getTopics().get(i));
                }
            } else if (recommendData.getFollowers() != null) {
                for (int i = 0; i < recommendData.getFollowers().size(); i++) {
                    items.add(recommendData.getFollowers().get(i));
                }
            }
            adapter.notifyDataSetChanged();
        }

        private class FollowerAdapter extends BaseQuickAdapter<Object, com.chad.library.adapter.base.BaseViewHolder> {
            public FollowerAdapter(int layoutResId, @Nullable List<Object> data) {
                super(layoutResId, data);
            }

            @Override
            protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object item) {
                FollowerListBean.ListBean follower = (FollowerListBean.ListBean) item;
                EaseImageView avatar = helper.getView(R.id.iv_avatar);
                ImageView follow = helper.getView(R.id.iv_follow);
                GlideUtils.loadRoundedImage(mContext, follower.getAvatar(), avatar);
                helper.setText(R.id.tv_nickname, follower.getNickname());
                helper.setText(R.id.tv_fan_num, follower.getFans_num() + "人喜欢TA");
                // is_follow equal to 1 shows ic_follow_p; any other value shows ic_follow_d.
                if (follower.getIs_follow() == 1) {
                    follow.setImageResource(R.drawable.ic_follow_p);
                } else {
                    follow.setImageResource(R.drawable.ic_follow_d);
                }
                // Routes taps on the follow icon to the onItemChildClick listener set in the
                // holder constructor.
                helper.addOnClickListener(R.id.iv_follow);
            }
        }

        private class TopicAdapter extends BaseQuickAdapter<Object, com.chad.library.adapter.base.BaseViewHolder> {
            public TopicAdapter(int layoutResId, @Nullable List<Object> data) {
                super(layoutResId, data);
            }

            @Override
            protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object item) {
                TopicBean topic = (TopicBean) item;
                ImageView cover = helper.getView(R.id.iv_topic_cover);
                GlideUtils.loadImage(mContext, topic.getBackground_img(), cover);
                // The topic title is shown with a leading "#".
                helper.setText(R.id.tv_topic_name, "#" + topic.getTopic_title());
            }
        }
    }

    /**
     * Finds rows whose id equals the event id. It either removes them from items and the adapter
     * at the same index, or copies the comment, like and share counts and the like flag from the
     * event and redraws that row. The header row and any non-dynamic rows are skipped.
     */
    @Subscribe
    public void onUpdateDynamicEvent(UpdateDynamicEvent event) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof DynamicInfoBean) {
                DynamicInfoBean item = (DynamicInfoBean) items.get(i);
                if (item.getId().equals(event.getId())) {
                    if (event.isDeleteDynamic()) {
                        items.remove(i);
                        adapter.remove(i);
                    } else {
                        item.setComment_num(event.getCommentNum());
                        item.setIs_like(event.getIsLike());
                        item.setLike_num(event.getLikeNum());
                        item.setForwarding_num(event.getShareNum());
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    protected void loadData() {
        // Page 1 goes through loadByType so the header request runs first; later pages request
        // dynamics only.
        if (page == 1) {
            loadByType();
        } else {
            loadDynamics();
        }
    }

    @Override
    protected int getCustomViewType(int position) {
        // 1: 推荐头部, 2: 动态条目
        if (items.get(position) instanceof RecommendData) {
            return 1;
        }
        return 2;
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // View type 1 gets the recommendation header. Everything else is a dynamic row, drawn with
        // the nearby layout for type 2 and the list layout otherwise.
        if (viewType == 1) {
            return new HeaderViewHolder(parent, R.layout.item_home_dynamic_header);
        } else {
            DynamicListViewHolder holder = new DynamicListViewHolder(parent,
                    type == 2 ? R.layout.item_nearby_dynamic_layout : R.layout.item_dynamic_list_layout, imageWatcher, type);
            holder.setForwardListener(new DynamicListViewHolder.OnForwardListener() {
                @Override
                public void onForward(DynamicInfoBean dynamicInfoBean) {
                    // Forwarding a dynamic hands it to MediaSelector.shareDynamic with this
                    // fragment's activity.
                    MediaSelector.shareDynamic(activity, dynamicInfoBean);
                }
            });
            return holder;
        }
    }

    @Override
    protected void onItemRecycled(@NonNull BaseViewHolder helper) {
        // Only dynamic rows get recycle() called; header holders are skipped.
        if (helper instanceof DynamicListViewHolder) {
            ((DynamicListViewHolder) helper).recycle();
        }
    }
}
