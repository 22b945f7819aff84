/*
 * Shows one user's moments as a timeline of day rows grouped under year labels, with a profile
 * header row on top. Refresh and load-more fetch pages from the moment endpoint and add them to
 * dataList. rebuildItems then regroups the whole list by day and year into dynamicItems.
 * DynamicAdapter renders that list, and YearHeaderDecoration reads its isFirstPosition and
 * isLastPosition flags to reserve space and draw year labels, so both depend on dynamicItems being
 * rebuilt and then notified together. A new post triggers a refetch, while a post removed in the
 * detail screen is dropped locally and the list regrouped.
 */
package com.telvoro.carfriend.ui.discover.circle;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.util.AppUtils;
import com.util.DateUtil;
import com.util.GlideUtils;
import com.util.PictureHelper;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.circle.CircleListBean;
import com.telvoro.carfriend.entity.circle.MyDynamicBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.MediaSelector;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class CircleDynamicListActivity extends BaseActivity {
    @BindView(R.id.iv_discuss_black)
    ImageView ivDiscussBlack;
    @BindView(R.id.iv_discuss_white)
    ImageView ivDiscussWhite;
    @BindView(R.id.layout_collapse)
    View layoutCollapse;
    @BindView(R.id.layout_normal)
    View layoutNormal;
    @BindView(com.hyphenate.easeui.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Raw posts from every loaded page, in server order; every regrouping starts from this list.
     */
    private List<CircleListBean.ListBean> dataList = new ArrayList<>();
    /**
     * Adapter rows: index 0 is the profile header (type 0), followed by one type-1 row per day.
     * The adapter holds this same list, and the decoration reads it by adapter position.
     */
    private List<MyDynamicBean> dynamicItems = new ArrayList<>();
    private DynamicAdapter adapter;
    /**
     * Page index starting at 1; onLoadMore raises it before the request and onError rolls it back.
     */
    private int page = 1;
    /**
     * Cursor returned by the server and sent back as the Page-Query-Timestamp header; set to empty
     * for page 1 and replaced after each successful response.
     */
    private String pageQueryTimestamp;
    /**
     * A page that comes back with exactly this many posts is taken to mean more may follow.
     */
    private int pageSize = 20;
    /**
     * Profile whose moments are listed; its uid is compared with the signed-in user's uid to
     * decide whether to show owner-only controls.
     */
    private UserInfoBean userInfo;

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_dynamic_list);

        // Starts the refresh animation and fires the refresh listener, which loads page 1.
        refreshLayout.autoRefresh();
    }


    @Override
    protected void initData() {
        // The profile comes from the "infoBean" extra; without it, the signed-in user's own
        // profile is shown.
        userInfo = (UserInfoBean) getIntent().getSerializableExtra("infoBean");
        if (userInfo == null) {
            userInfo = UserManager.getInstance().getUserInfo();
        }
        // Only the owner sees the message icons, in both toolbar variants.
        if (!userInfo.getUid().equals(UserManager.getInstance().getUserInfo().getUid())) {
            ivDiscussWhite.setVisibility(View.GONE);
            ivDiscussBlack.setVisibility(View.GONE);
        } else {
            ivDiscussWhite.setVisibility(View.VISIBLE);
            ivDiscussBlack.setVisibility(View.VISIBLE);
        }
        // Seeds the header row so the profile appears before the first page arrives; the adapter
        // is given this same list.
        dynamicItems.add(new MyDynamicBean(0, userInfo));
        adapter = new DynamicAdapter(userInfo.getUid(), dynamicItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new YearHeaderDecoration());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //查找第一个显示的View的索引值
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                // The collapsed toolbar appears once the header row at position 0 is no longer the
                // first visible item.
                if (firstItemPosition != 0) {
                    layoutCollapse.setVisibility(View.VISIBLE);
                } else {
                    layoutCollapse.setVisibility(View.GONE);
                }
                // Image requests pause while the list moves and resume when it settles, which
                // avoids loading images during flings.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(mContext).resumeRequests();
                } else {
                    Glide.with(mContext).pauseRequests();
                }
            }
        });
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * Pull-to-refresh restarts from page 1; on success, loadData replaces dataList instead of
     * appending to it.
     */
    private void onRefresh(RefreshLayout refreshEvent) {
        page = 1;
        loadData();
    }

    private void onLoadMore(RefreshLayout refreshEvent) {
        // Advances before requesting, so the request asks for the next page; onError undoes this
        // so a retry asks for the same page again.
        page++;
        loadData();
    }

    private void loadData() {
        if (page == 1) {
            // Page 1 sends an empty cursor header; later pages send the value returned by the
            // previous response.
            pageQueryTimestamp = "";
        }
        addDisposable(EasyHttp.get("friend/v1/moment/page")
                .params("member_id", userInfo.getUid() + "")
                .params("page", page + "")
                .params("per_page", pageSize + "")
                .header("Page-Query-Timestamp", pageQueryTimestamp)
                .subscribe(new HttpCallback<CircleListBean>() {
                    @Override
                    public void onError(ApiException apiException) {
                        // Only load-more can have raised page above 1, so only those requests are
                        // rolled back. Both finish calls run because either gesture may be active.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        XToastHelper.showError(apiException.getMessage());
                    }

                    @Override
                    public void onSuccess(CircleListBean repDate) {
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        pageQueryTimestamp = repDate.getPage_query_timestamp();
                        // Exactly pageSize posts (20) leaves load-more on; a shorter page, such as
                        // 7 posts, means the end was reached, so load-more is disabled.
                        if (repDate.getList().size() == pageSize) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        // Page 1 replaces the list and later pages append to it; either way, the
                        // whole timeline is regrouped.
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(repDate.getList());
                        rebuildItems();
                    }
                }));
    }

    /**
     * Regroups all of dataList into day rows under years and replaces dynamicItems wholesale.
     * Insertion-ordered maps keep the server's order, so days and years appear in the order of
     * their first post.
     */
    private void rebuildItems() {
        LinkedHashMap<String, List<CircleListBean.ListBean>> listMap = new LinkedHashMap<>();
        if (!dataList.isEmpty()) {
            for (int i = 0; i < dataList.size(); i++) {
                CircleListBean.ListBean listBean = dataList.get(i);
                // Post time is in seconds, hence the multiplication to milliseconds; the
                // yyyy-MM-dd string is the grouping key.
                String dynamicDay = DateUtil.formatDateWithPattern(new Date(listBean.getTime() * 1000L), "yyyy-MM-dd");
                //是自己的状态，而且是第一个数据则检测第一个数据是否是当天
                if (i == 0 && userInfo.getUid().equals(UserManager.getInstance().getUserInfo().getUid())) {
                    String today = DateUtil.formatDateWithPattern(new Date(), "yyyy-MM-dd");
                    if (!dynamicDay.equals(today)) {
                        listMap.put(today, new ArrayList<>());
                    }
                }
                // Posts from the same day collect in one list. For example, three posts where the
                // first two share a day yield two keys holding 2 and 1 posts.
                List<CircleListBean.ListBean> beans = listMap.get(dynamicDay);
                if (beans == null) {
                    beans = new ArrayList<>();
                }
                beans.add(listBean);
                listMap.put(dynamicDay, beans);
            }
        } else {
            // With an empty dataList, no posts enter the map; the placeholder branch below then
            // supplies today's row.
            String firstDynamicDay = DateUtil.formatDateWithPattern(new Date(), "yyyy-MM-dd");
            if (userInfo.getUid().equals(UserManager.getInstance().getUserInfo().getUid())) {
                String today = DateUtil.formatDateWithPattern(new Date(), "yyyy-MM-dd");
                if (!firstDynamicDay.equals(today)) {
                    listMap.put(today, new ArrayList<>());
                }
            }
        }
        Set<String> keySet = listMap.keySet();
        LinkedHashMap<String, List<String>> yearSet = new LinkedHashMap<>();
        for (String day : keySet) {
            // The year is the text before the first dash of the day key; days keep their order
            // within each year.
            String year = day.split("-")[0];
            List<String> daySet = yearSet.get(year);
            if (daySet == null) {
                daySet = new ArrayList<>();
            }
            daySet.add(day);
            yearSet.put(year, daySet);
        }
        dynamicItems.clear();
        // Index 0 is the profile header again, so the adapter and the decoration can treat
        // position 0 as a non-day row.
        dynamicItems.add(new MyDynamicBean(0, userInfo));
        // With no days at all, one empty row for today is added, marked as both first and last of
        // its year. The year label still shows, and on one's own list the add tile still has a
        // row.
        if (yearSet.keySet().isEmpty()) {
            String firstDynamicDay = DateUtil.formatDateWithPattern(new Date(), "yyyy-MM-dd");
            MyDynamicBean.DynamicBean bean = new MyDynamicBean.DynamicBean();
            bean.setYear(firstDynamicDay.split("-")[0]);
            bean.setMonth(firstDynamicDay.split("-")[1]);
            bean.setDay(firstDynamicDay.split("-")[2]);
            bean.setLocation("");
            bean.setDynamicListOfDay(new ArrayList<>());
            MyDynamicBean item = new MyDynamicBean(1, bean);
            item.isFirstPosition = true;
            item.isLastPosition = true;
            dynamicItems.add(item);
        } else {
            // Each day row carries its posts and, as its location, the first non-empty address
            // among them.
            for (String key : yearSet.keySet()) {
                List<String> dates = yearSet.get(key);
                for (int i = 0; i < dates.size(); i++) {
                    String time = dates.get(i);
                    List<CircleListBean.ListBean> dayList = listMap.get(time);
                    MyDynamicBean.DynamicBean bean = new MyDynamicBean.DynamicBean();
                    bean.setYear(time.split("-")[0]);
                    bean.setMonth(time.split("-")[1]);
                    bean.setDay(time.split("-")[2]);
                    bean.setDynamicListOfDay(dayList);
                    for (CircleListBean.ListBean listBean : dayList) {
                        if (!TextUtils.isEmpty(listBean.getAddr())) {
                            bean.setLocation(listBean.getAddr());
                            break;
                        }
                    }
                    MyDynamicBean item = new MyDynamicBean(1, bean);
                    // For a year with three days, the flags are first, neither and last in turn; a
                    // year with a single day gets both flags.
                    item.isFirstPosition = i == 0;
                    item.isLastPosition = i == dates.size() - 1;
                    dynamicItems.add(item);
                }
            }
        }
        // Rebinds everything, because rows may have been inserted, removed or regrouped anywhere
        // in the list.
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_back_black, R.id.iv_back_white, R.id.iv_discuss_black, R.id.iv_discuss_white})
    public void onClick(View v) {
        // ClickGuard drops rapid repeat taps before any action runs.
        if (!ClickGuard.canClick()) {
            return;
        }
        // The black and white icons belong to the two toolbar layouts and behave the same.
        switch (v.getId()) {
            case R.id.iv_back_black:
            case R.id.iv_back_white:
                finish();
                break;
            case R.id.iv_discuss_black:
            case R.id.iv_discuss_white:
                Intent intent = new Intent(mContext, DynamicMessageActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
        }
    }

    private void openDetail(String id) {
        // Request code 102 lets onActivityResult remove the post when the detail screen returns
        // RESULT_OK with its id.
        startActivityForResult(CircleDetailActivity.createIntent(mContext, id), 102);
    }

    private void openAddCircle() {
        MediaSelector.getInstance().showAddCircleDialog(mContext, new MediaSelector.MediaSelectCallback() {
            @Override
            public void onImagesSelected(List<LocalMedia> resultList) {
                // Selected images are turned into display paths, in pick order, before being
                // handed to the compose screen.
                List<String> pathList = new ArrayList<>();
                for (LocalMedia localMedia : resultList) {
                    String path = PictureHelper.getDisplayPath(localMedia);
                    pathList.add(path);
                }
                Intent intent = AddCircleActivity.createPictureIntent(mContext, pathList);
                // Request code 101 makes a successful post reload the list from page 1.
                startActivityForResult(intent, 101);
            }

            @Override
            public void onVideoSelected(LocalMedia localMedia) {
                Intent intent = AddCircleActivity.createVideoIntent(mContext, localMedia.getPath());
                startActivityForResult(intent, 101);
            }

            // Choices other than images or video start nothing.
            @Override
            public void onOtherSelected() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            refreshLayout.autoRefresh();
        } else if (requestCode == 102 && resultCode == RESULT_OK) {
            // The detail screen returns the id of the removed post; matching posts are dropped
            // from dataList, and the timeline is regrouped without a new request.
            String id = data.getStringExtra("id");
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getId().equals(id)) {
                    dataList.remove(i);
                }
            }
            rebuildItems();
        }
    }


    /**
     * Renders dynamicItems. Type 0 is the profile header; type 1 is one day, whose posts are
     * inflated one child each into a LinearLayout.
     */
    private class DynamicAdapter extends BaseMultiItemQuickAdapter<MyDynamicBean, BaseViewHolder> {
        private String userId;

        public DynamicAdapter(String userId, @Nullable List<MyDynamicBean> data) {
            super(data);
            // userId is the viewed profile's uid, captured at construction; it decides whether the
            // owner-only add tile appears.
            this.userId = userId;
            addItemType(0, R.layout.item_dynamic_header);
            addItemType(1, R.layout.item_my_dynamic);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyDynamicBean item) {
            switch (helper.getItemViewType()) {
                case 0: {
                    // Header rows hold the UserInfoBean given to MyDynamicBean; the placeholder
                    // drawables show while the remote images load or if they fail.
                    UserInfoBean bean = (UserInfoBean) item.data;
                    ImageView ivCircleBg = helper.getView(R.id.iv_circle_bg);
                    ImageView ivUserImg = helper.getView(R.id.iv_user_img);

                    GlideUtils.loadImageWithPlaceholder(mContext, bean.getMoments_background(),R.drawable.bg_circle_header, ivCircleBg);
                    GlideUtils.loadRoundedImageWithPlaceholder(mContext,bean.getAvatar(), R.drawable.ic_default_img, ivUserImg);
                    helper.setText(R.id.tv_user_name, bean.getNickname());
                    helper.setText(R.id.tv_user_signature, bean.getSignature());
                }
                break;
                case 1: {
                    MyDynamicBean.DynamicBean bean = (MyDynamicBean.DynamicBean) item.data;
                    // The day is rebuilt as yyyy-MM-dd for relativeDayName. A non-empty name
                    // replaces the day number and blanks the month; otherwise the day number and
                    // the month with the 月 suffix are shown.
                    String formatDay = bean.getYear() + "-" + bean.getMonth() + "-" + bean.getDay();
                    String dayName = DateUtil.relativeDayName(formatDay);
                    if (TextUtils.isEmpty(dayName)) {
                        helper.setText(R.id.tv_day, bean.getDay());
                        helper.setText(R.id.tv_month, bean.getMonth() + "月");
                    } else {
                        helper.setText(R.id.tv_day, dayName);
                        helper.setText(R.id.tv_month, "");
                    }

                    helper.setText(R.id.tv_location, bean.getLocation());
                    LinearLayout llLayoutList = helper.getView(R.id.ll_content_list);
                    // View holders are recycled, so children from an earlier day are cleared
                    // before this day's entries are added.
                    llLayoutList.removeAllViews();
                    if (userId.equals(UserManager.getInstance().getUserInfo().getUid())) {
                        // The add tile goes only on the first day row, at adapter position 1, and
                        // only on one's own list.
                        if (helper.getAdapterPosition() == 1) {
                            View addItem = LayoutInflater.from(mContext).inflate(R.layout.item_my_dynamic_add_pic, llLayoutList, false);
                            addItem.setOnClickListener(this::onAddClick);
                            llLayoutList.addView(addItem);
                        }
                    }
                    for (int i = 0; i < bean.getDynamicListOfDay().size(); i++) {
                        CircleListBean.ListBean listBean = bean.getDynamicListOfDay().get(i);
                        // Posts with no images and no video URL use the text layout; all others
                        // use the picture layout.
                        if (listBean.getImage_url_arr().isEmpty() && TextUtils.isEmpty(listBean.getVideo_url())) {
                            View textItem = LayoutInflater.from(mContext).inflate(R.layout.item_my_dynamic_text, llLayoutList, false);
                            TextView tvDynamicText = textItem.findViewById(R.id.tv_dynamic_text);
                            tvDynamicText.setText(listBean.getText());
                            textItem.setOnClickListener(v -> onTextClick(listBean, v));
                            llLayoutList.addView(textItem);
                        } else {
                            View pictureItem = LayoutInflater.from(mContext).inflate(R.layout.item_my_dynamic_pics, llLayoutList, false);
                            ImageView pictureView = pictureItem.findViewById(R.id.pictureView);
                            ImageView ivVideoView = pictureItem.findViewById(R.id.iv_play);
                            TextView tvContent = pictureItem.findViewById(R.id.tv_content);
                            TextView tvContentPicNum = pictureItem.findViewById(R.id.tv_pic_num);
                            tvContent.setText(listBean.getText());
                            // Images take precedence over video. With images, the first image and
                            // a count label show, such as 共3张 for three images; otherwise the
                            // video cover shows with the play icon.
                            if (!listBean.getImage_url_arr().isEmpty()) {
                                ivVideoView.setVisibility(View.GONE);
                                tvContentPicNum.setVisibility(View.VISIBLE);
                                tvContentPicNum.setText("共" + listBean.getImage_url_arr().size() + "张");
                                GlideUtils.loadImage(mContext, listBean.getImage_url_arr().get(0), pictureView);
                            } else if (!TextUtils.isEmpty(listBean.getVideo_url())) {
                                ivVideoView.setVisibility(View.VISIBLE);
                                tvContentPicNum.setVisibility(View.GONE);
                                GlideUtils.loadImage(mContext, listBean.getVideo_icon_url(), pictureView);
                            }
                            // Both kinds of entry open the detail screen for this post.
                            pictureItem.setOnClickListener(v -> onPicClick(listBean, v));
                            llLayoutList.addView(pictureItem);
                        }
                    }
                }
                break;
                default:
                    break;
            }
        }

        private void onPicClick(CircleListBean.ListBean listBean, View v) {
            openDetail(listBean.getId());
        }

        private void onTextClick(CircleListBean.ListBean listBean, View v) {
            openDetail(listBean.getId());
        }

        private void onAddClick(View v) {
            openAddCircle();
        }
    }

    /**
     * 年份使用浮动头部
     */
    private class YearHeaderDecoration extends RecyclerView.ItemDecoration {

        private TextPaint textPaint;
        /**
         * Sizes are converted from dp to pixels once, when the decoration is created.
         */
        private float textSize = AppUtils.dp2px(mContext, 16);
        private float textPadding = AppUtils.dp2px(mContext, 15);
        private Paint.FontMetrics fontMetrics;
        private Paint bgPaint;
        /**
         * Height of the gap reserved above each year's first day row, and of the label band drawn
         * there.
         */
        private int headerTop = AppUtils.dp2px(mContext, 35);

        public YearHeaderDecoration() {
            // Keeps the band at least as tall as the text; with 35dp against 16dp, the 35dp value
            // stays.
            headerTop = (int) Math.max(headerTop, textSize);
            textPaint = new TextPaint();
            textPaint.setColor(Color.BLACK);
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(textSize);
            // Font metrics are cached for placing the baseline in drawYearHeader.
            fontMetrics = textPaint.getFontMetrics();
            bgPaint = new Paint();
            bgPaint.setAntiAlias(true);
            bgPaint.setColor(Color.WHITE);
        }


        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Reserves headerTop pixels above each row flagged as the first day of its year; the
            // lookup relies on adapter positions indexing dynamicItems directly.
            int position = parent.getChildAdapterPosition(view);
            MyDynamicBean item = dynamicItems.get(position);
            if (item != null) {
                if (item.isFirstPosition) {
                    outRect.top = headerTop;
                }
            }
        }

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int count = parent.getChildCount();
            int position;
            int top, bottom;
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                position = parent.getChildAdapterPosition(child);
                MyDynamicBean item = dynamicItems.get(position);
                // The profile header row never gets a label.
                if (position == 0) {
                    continue;
                }
                if (i == 0) {  //首个可见项的年份头部固定在顶部，组内最后一项时被顶上去
                    top = parent.getPaddingTop();
                    // When the pinned row is the last day of its year, the band moves up as the
                    // row scrolls off. For example, a child bottom of 50px with headerTop of 100px
                    // gives a top of -50, so the next year's inline label can take over.
                    if (item.isLastPosition) {
                        int bottomAfterResetTop = child.getBottom() - headerTop;
                        if (bottomAfterResetTop < top)
                            top = bottomAfterResetTop;
                    }
                    // The pinned band is headerTop plus 70dp tall. Because it is drawn over the
                    // children, it paints white across that much of the content beneath it.
                    bottom = top + headerTop + AppUtils.dp2px(mContext, 70);
                    drawYearHeader(c, (MyDynamicBean.DynamicBean) item.data, left, top, right, bottom);
                    continue;
                }
                // Other rows that start a year get their label in the offset gap just above them;
                // adapter position 1 is left out here.
                if (position != 1) {
                    if (item.isFirstPosition) {
                        top = child.getTop() - headerTop;
                        bottom = child.getTop();
                        drawYearHeader(c, (MyDynamicBean.DynamicBean) item.data, left, top, right, bottom);
                    }
                }

            }
        }

        private void drawYearHeader(@NonNull Canvas c, MyDynamicBean.DynamicBean item, int left, int top, int right, int bottom) {
            c.drawRect(left, top, right, bottom, bgPaint);
            float dx = left + textPadding;
            // The baseline sits 10dp plus the font descent above the band's bottom, and the text
            // is indented by textPadding.
            float dy = bottom - fontMetrics.descent - AppUtils.dp2px(mContext, 10);
            c.drawText(item.getYear() + "年", dx, dy, textPaint);
        }
    }

}
