/*
 * Builds the club page as one ListFragment<Object> holding three kinds of items: TitleItem
 * headings, a whole List<GroupInfoBean> stored as a single item and shown as a horizontal row, and
 * single GroupInfoBean rows. loadData requests recommended groups first. On success it rebuilds
 * dataList, adding a "猜你感兴趣" heading and the list only when that list is non-empty, then chains to
 * loadNearbyGroups. loadNearbyGroups appends the "附近俱乐部" heading and the nearby groups, or
 * built-in sample groups when none come back, and only then calls postData. getCustomViewType and
 * createViewHolder map these item kinds to view types 0, 1 and 2.
 */
package com.telvoro.carfriend.ui.home;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.ListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.group.GroupInfoBean;
import com.telvoro.carfriend.entity.group.RecommendGroupBean;
import com.telvoro.carfriend.ui.group.StrangeGroupInfoActivity;
import com.telvoro.maplib.LocationCache;
import com.telvoro.maplib.MapUtils;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.calravio.ycrefreshviewlib.item.DividerViewItemLine;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.RequestException;

public class ClubFragment extends ListFragment<Object> {

    @Override
    protected int getCustomLayoutId() {
        return R.layout.fragment_club;
    }

    @Override
    protected void initViews() {
        tryLazyLoad();
    }

    @Override
    protected void loadData() {
        // 推荐群
        loadRecommendGroups();
    }

    /**
     * Shared by both requests. It is cleared only in the recommend callback and appended to in the
     * nearby callback, so the two requests must run in that order for a load to start from an
     * empty list.
     */
    private List<Object> dataList = new ArrayList<>();

    private void loadRecommendGroups() {
        // The inherited paging values are sent as strings; this endpoint names the size
        // "per_page".
        HttpRequest getRequest = EasyHttp.get("group/v1/recommend_page")
                .params("page", page + "")
                .params("per_page", pageSize + "");
        addDisposable(getRequest.execute(new HttpCallback<RecommendGroupBean>() {
            @Override
            public void onSuccess(RecommendGroupBean response) {
                dataList.clear();
                // A null or empty list adds no heading, so the page starts directly with the
                // nearby section.
                if(response.getList() != null && response.getList().size() > 0){
                    TitleItem titleItem = new TitleItem(R.drawable.club_like, "猜你感兴趣");
                    dataList.add(titleItem);
                    // The list itself becomes one element. getCustomViewType returns 1 for it, and
                    // NearGroupListViewHolder shows it as a horizontal row.
                    dataList.add(response.getList());
                }
                // Nearby groups are requested only after recommendations succeed. If the first
                // request fails, only a toast appears and nothing is posted.
                loadNearbyGroups();
            }

            @Override
            public void onError(RequestException e) {
                XToastHelper.showError(e.getMessage());
            }
        }));
    }

    private void loadNearbyGroups(){
        // Both coordinates are taken from LocationCache and sent as strings.
        HttpRequest getRequest = EasyHttp.get("group/v1/nearby_group")
                .params("longitude", LocationCache.getInstance().getLongitude() + "")
                .params("latitude", LocationCache.getInstance().getLatitude() + "");
        addDisposable(getRequest.execute(new HttpCallback<List<GroupInfoBean>>() {
            @Override
            public void onSuccess(List<GroupInfoBean> response) {
                TitleItem titleItem = new TitleItem(R.drawable.club_nearby, "附近俱乐部");
                dataList.add(titleItem);
                if(response.size() == 0){
                    // 没有附近的群时使用内置的示例数据
                    String jsonData = "[{\"id\":6,\"groupid\":\"157701544935426\",\"group_name\":\"略略略\",\"head_image\":\"https:\\/\\/img.cdn.example\\/data\\/image\\/20210824\\/17ca7006aa2f115eac0dca688209687b.png\",\"longitude\":\"113.304878\",\"latitude\":\"23.217052\",\"level\":0,\"price\":\"0.00\",\"num\":5,\"allow\":1,\"desc\":\"欢迎大家加入我们团队精神活动中心\",\"address\":\"潮味汤粉世家\",\"brand_name\":null,\"brand_logo\":null,\"brand_amount\":null},{\"id\":13,\"groupid\":\"158341504499713\",\"group_name\":\"萌萌哒\",\"head_image\":\"https:\\/\\/img.cdn.example\\/data\\/image\\/20210831\\/0bf56fe6a170b771febe62815bb84cfd.png\",\"longitude\":\"113.304878\",\"latitude\":\"23.217052\",\"level\":0,\"price\":\"0.00\",\"num\":4,\"allow\":1,\"desc\":\"\",\"address\":\"潮味汤粉世家\",\"brand_name\":null,\"brand_logo\":null,\"brand_amount\":null}]";
                    // The inline JSON is parsed into the same bean type the server returns, so
                    // sample rows render exactly like real nearby groups.
                    Gson gson = new Gson();
                    List<GroupInfoBean> groupInfoBeans = gson.fromJson(jsonData, new TypeToken<List<GroupInfoBean>>() {}.getType());
                    dataList.addAll(groupInfoBeans);
                }else{
                    dataList.addAll(response);
                }
                // The whole accumulated list, headings included, is posted in one call, with
                // "暂无数据" as the empty text.
                postData(dataList, "暂无数据");
            }

            @Override
            public void onError(RequestException e) {
                // On failure the recommended items already in dataList are never posted.
                XToastHelper.showError(e.getMessage());
            }
        }));
    }

    @Override
    protected int getCustomViewType(int position) {
        // For example, items [TitleItem, List, GroupInfoBean] give types 0, 1 and 2.
        if(items.get(position) instanceof TitleItem){
            return 0;
        }else if(items.get(position) instanceof List){
            return 1;
        }else{
            return 2;
        }
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // These numbers must match getCustomViewType. Any type other than 0 or 1 gets
        // GroupInfoViewHolder.
        if(viewType == 0){
            return new TitleViewHolder(parent, R.layout.item_club_title_layout);
        }else if(viewType == 1){
            return new NearGroupListViewHolder(parent, R.layout.item_home_dynamic_header);
        }else{
            return new GroupInfoViewHolder(parent, R.layout.item_near_group);
        }

    }

    private class NearGroupListViewHolder extends BaseViewHolder<List<GroupInfoBean>> {

        RecyclerView groupRecyclerView;

        public NearGroupListViewHolder(ViewGroup parent, int resId) {
            super(parent, resId);
            groupRecyclerView = (RecyclerView) getView(R.id.rcv_home_dynamic);

            // The cast requires the RecyclerView's parent in item_home_dynamic_header to be a
            // RelativeLayout, and the row is indented 15dp from the left.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) groupRecyclerView.getLayoutParams();
            layoutParams.setMargins(AppUtils.dp2px(activity, 15.0F), 0, 0, 0);
            groupRecyclerView.setLayoutParams(layoutParams);
        }

        @Override
        public void setData(List<GroupInfoBean> groups) {
            super.setData(groups);
            // A new adapter is created on every bind, holding the bound list directly.
            HorizontalGroupAdapter horizontalAdapter = new HorizontalGroupAdapter(R.layout.item_near_group1, groups);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            groupRecyclerView.setLayoutManager(manager);

// item分割线
            if(groupRecyclerView.getItemDecorationCount() == 0){
                // A transparent 8dp divider acts purely as spacing between the horizontal cards.
                groupRecyclerView.addItemDecoration(new DividerViewItemLine(getResources().getColor(R.color.transparent), AppUtils.dp2px(activity, 8.0F)));
            }
            groupRecyclerView.setAdapter(horizontalAdapter);
            horizontalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the groups list captured at this bind, which is the
                    // list the adapter shows.
                    startActivity(StrangeGroupInfoActivity.createIntentByIds(activity, groups.get(position).getGroupid(), groups.get(position).getId()));
                }
            });
        }

        private class HorizontalGroupAdapter extends BaseQuickAdapter<GroupInfoBean, com.chad.library.adapter.base.BaseViewHolder> {

            public HorizontalGroupAdapter(int layoutResId, @Nullable List<GroupInfoBean> data) {
                super(layoutResId, data);
            }

            @Override
            protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, GroupInfoBean item) {
                ImageView imageView = helper.getView(R.id.iv_group_img);
                GlideUtils.loadRoundedImage(mContext, item.getHead_image(), imageView);
                helper.setText(R.id.tv_group_name, item.getGroup_name());
                // The text stays empty when there is no brand name. For example, amount 3 with a
                // brand name gives "3辆" followed by the name.
                helper.setText(R.id.tv_most_car_num, TextUtils.isEmpty(item.getBrand_name()) ? "" : item.getBrand_amount() + "辆" + item.getBrand_name());
                helper.setText(R.id.tv_join_num, item.getNum() + "成员");
            }
        }

    }

    private class TitleViewHolder extends BaseViewHolder<TitleItem> {

        private ImageView iconView;
        public TitleViewHolder(ViewGroup parent, int resId) {
            super(parent, resId);
            iconView = (ImageView) getView(R.id.iv_title_icon);
        }

        @Override
        public void setData(TitleItem titleItem) {
            super.setData(titleItem);
            // iconRes is a drawable resource id such as R.drawable.club_like.
            iconView.setImageResource(titleItem.iconRes);
            setText(R.id.tv_title_name, titleItem.title);
        }
    }

    private class GroupInfoViewHolder extends BaseViewHolder<GroupInfoBean> {

        private ImageView groupImageView;
        private TextView descView;

        public GroupInfoViewHolder(ViewGroup parent, int resId) {
            super(parent, resId);
            groupImageView = (ImageView) getView(R.id.iv_group_img);
            descView = (TextView) getView(R.id.tv_group_desc);
        }

        @Override
        public void setData(GroupInfoBean bean) {
            super.setData(bean);

            GlideUtils.loadThumbnail(activity, bean.getHead_image(), groupImageView);
            setText(R.id.tv_group_name, bean.getGroup_name());
            if(TextUtils.isEmpty(bean.getDesc())){
                descView.setVisibility(View.GONE);
            }else{
                descView.setVisibility(View.VISIBLE);
                descView.setText(bean.getDesc());
            }
            // The distance text from MapUtils, a " ｜ " separator, then the address.
            setText(R.id.tv_location_distance, MapUtils.distanceFromStrings(bean.getLatitude(), bean.getLongitude()) + " ｜ " + bean.getAddress());
            setText(R.id.tv_join_num, bean.getNum() + "人已加入");
            // The brand line is written only when a brand name is present, and cleared otherwise.
            if(!TextUtils.isEmpty(bean.getBrand_name())){
                setText(R.id.tv_most_car_num, bean.getBrand_amount() + "人开" + bean.getBrand_name());
            }else{
                setText(R.id.tv_most_car_num, "");
            }

            // The listener is replaced on each bind, so a tap always opens the group currently
            // bound to this reused holder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(StrangeGroupInfoActivity.createIntentByIds(activity, bean.getGroupid(), bean.getId()));
                }
            });
        }
    }

    /**
     * Holds a heading's icon and text; TitleViewHolder reads the public fields directly.
     */
    private class TitleItem {
        public TitleItem(int iconRes, String title) {
            this.iconRes = iconRes;
            this.title = title;
        }

        public int iconRes;
        public String title;
    }

}
