/*
 * Shows a paged list of members for making friends, with a sort order, an online-only toggle and a
 * filter popup. initViews fills one shared filterParams map from the signed-in user (the opposite
 * sex, the user's hobby, the user's age range and "latest" order) and starts fetching the hobby
 * list, which later adds hobby_id_arr to the same map. Each filter action writes into
 * filterParams, sets page back to 1 and calls loadData. loadData builds the request from the map,
 * plus a timestamp header taken from the previous response. FriendViewHolder turns each list entry
 * into a row with avatar, badges, a sex/age/car line, an activity line and tag chips.
 */
package com.telvoro.carfriend.ui.home;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.ListFragment;
import com.noober.background.drawable.DrawableCreator;
import com.util.AppUtils;
import com.util.DateUtil;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.home.BehaviorBean;
import com.telvoro.carfriend.entity.home.HobbyBean;
import com.telvoro.carfriend.entity.home.MakeFriendListBean;
import com.telvoro.carfriend.popup.FilterFriendPopup;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ChatUiHelper;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.ApiException;

public class MakeFriendFragment extends ListFragment<MakeFriendListBean.ListBean> {


    @BindView(R.id.ll_nearby)
    LinearLayout llNearby;
    @BindView(R.id.ll_latest)
    LinearLayout llLatest;
    @BindView(R.id.iv_online_check)
    ImageView ivOnlineCheck;

    /**
     * Filled in place by loadHobbies. The same instances are passed to FilterFriendPopup, and
     * their flags are reset from filterParams each time the popup opens.
     */
    private List<HobbyBean> hobbyList = new ArrayList<>();
    private List<BehaviorBean> behaviorList = new ArrayList<>();
    private HobbyBean selectedHobby = null;
    private BehaviorBean selectedBehavior = null;
    /**
     * Read in initViews and loadData without a null check, so a user must already be stored in
     * UserManager when this fragment starts.
     */
    private UserInfoBean currentUser = null;
    /**
     * Single source for every request parameter. A popup confirm replaces the whole map, so the
     * map it returns must still hold the String values that loadData casts.
     */
    private Map<String, Object> filterParams;
    /**
     * Value the server returned with the last page, sent back as a header with the next page
     * request. It is emptied whenever page 1 is requested.
     */
    private String pageQueryTimestamp = "";

    /**
     * Either 0 or 1. It is flipped by the ll_online tap and stored as a string under "is_online".
     */
    private int onlineFilter = 0;

    @Override
    protected int getCustomLayoutId() {
        return R.layout.frag_make_friend;
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup viewGroup, int viewType) {
        return new FriendViewHolder(viewGroup, R.layout.item_make_friend_layout);
    }

    @Override
    protected void initViews() {
        // Integer.parseInt below throws NumberFormatException if the stored sex is not numeric.
        currentUser = UserManager.getInstance().getUserInfo();
        filterParams = new HashMap<>();
        filterParams.put("is_online", "" + onlineFilter);
        filterParams.put("real_auth", "0");
        filterParams.put("car_auth", "0");
        // The filter asks for the other sex. For example, user sex "1" gives sex "2", user sex "2"
        // gives "1", and any other number gives "0".
        int sex = Integer.parseInt(currentUser.getSex());
        if (sex == 1) {
            filterParams.put("sex", "2");
        }else if (sex == 2) {
            filterParams.put("sex", "1");
        }else {
            filterParams.put("sex", "0");
        }
        filterParams.put("hobby_id", currentUser.getHobby_id());
        // The ages are appended to "" so that they are Strings, because loadData casts every value
        // it sends to String.
        filterParams.put("age_min", currentUser.getAge_min() + "");
        filterParams.put("age_max", currentUser.getAge_max() + "");
        // The screen starts in the "latest" state, with the same selection and order value "3"
        // that switchOrder(1) sets.
        llNearby.setSelected(false);
        llLatest.setSelected(true);
        filterParams.put("order", "3");

        // The hobby request is asynchronous. Until it succeeds, hobby_id_arr is absent and
        // loadData sends only the user's own hobby id.
        loadHobbies();
        tryLazyLoad();
        setAutoLoadMore();

        // Tapping a row opens that member's profile with source "7".
        addItemDecoration(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                MakeFriendListBean.ListBean item = adapter.getItem(position);
                ChatUiHelper.openFriendInfoWithSource(activity, item.getMember_id(), "7");
            }
        });
    }

    private void loadHobbies() {

        // Fetched through EasyHttp's cache, with the request path as its cache key.
        addDisposable(EasyHttp.get("member/v1/member_hobby/hooby/list").cacheMode(CacheMode.FIRSTCACHE).cacheKey("member/v1/member_hobby/hooby/list")
                .execute(new HttpCallback<List<HobbyBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(activity, e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<HobbyBean> result) {
                        // Contents are replaced rather than the list object, so the reference
                        // handed to the popup stays valid.
                        hobbyList.clear();
                        hobbyList.addAll(result);

                        List<String> hobbyIds = new ArrayList<>();
                        for (int i = 0; i < hobbyList.size(); i ++) {
                            hobbyIds.add(hobbyList.get(i).getId());
                            // Marks the user's own hobby as selected. A null id from the server
                            // would throw here.
                            if (hobbyList.get(i).getId().equals(currentUser.getHobby_id())) {
                                hobbyList.get(i).setSelected(true);
                            }
                        }
                        // Every hobby id is stored, so by default the filter covers all hobbies.
                        filterParams.put("hobby_id_arr", hobbyIds);
                    }
                }));
    }

    @OnClick({R.id.ll_nearby, R.id.ll_latest, R.id.ll_online, R.id.ll_filter})
    public void onClick(View view) {
        // ClickGuard rejects taps that come too close together. This check is on top of the
        // binding's debouncing listener.
        if (!unnamed.ClickGuard.isAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_nearby:
                switchOrder(0);
                break;
            case R.id.ll_latest:
                switchOrder(1);
                break;
            case R.id.ll_filter: {
                // Before the popup opens, each hobby is reset. The user's primary hobby is locked,
                // and the selection mirrors hobby_id_arr. If the array is null, every hobby shows
                // as unselected.
                List<String> hobbyIdArr = (List<String>) filterParams.get("hobby_id_arr");
                for (HobbyBean item : hobbyList) {
                    if (item.getId().equals(filterParams.get("hobby_id"))) {
                        item.setCanSelected(false);
                    }else {
                        item.setCanSelected(true);
                    }
                    if (hobbyIdArr != null && hobbyIdArr.contains(item.getId())) {
                        item.setSelected(true);
                    }else {
                        item.setSelected(false);
                    }
                }

                // On confirm, the popup's map replaces filterParams and the list reloads from the
                // first page.
                new FilterFriendPopup(activity, filterParams, hobbyList, new FilterFriendPopup.FilterConfirmListener() {
                    @Override
                    public void onConfirm(Map<String, Object> params) {
                        filterParams = params;
                        page = 1;
                        loadData();
                    }
                }).show();
            }
            break;

            case R.id.ll_online:
                // Flips between online-only (1, online icon) and all members (0, offline icon),
                // then reloads from page 1.
                if (onlineFilter == 0) {
                    onlineFilter = 1;
                    ivOnlineCheck.setImageResource(R.drawable.online);
                }else {
                    onlineFilter = 0;
                    ivOnlineCheck.setImageResource(R.drawable.offline);
                }
                filterParams.put("is_online", onlineFilter + "");
                page = 1;
                loadData();
                break;
        }
    }

    /**
     * Order 0 (nearby) sends "1". Any other value (latest) sends "3". The selection highlight is
     * swapped to match, and the list reloads from page 1.
     */
    private void switchOrder(int order) {
        if (order == 0) {
            llNearby.setSelected(true);
            llLatest.setSelected(false);
            filterParams.put("order", "1");
        }else {
            llNearby.setSelected(false);
            llLatest.setSelected(true);
            filterParams.put("order", "3");
        }
        page = 1;
        loadData();
    }

    @Override
    protected void loadData() {
        // A fresh first page must not carry the timestamp from an earlier listing.
        if (page == 1) {
            pageQueryTimestamp = "";
        }

        // The user's hobby id always comes first, followed by each entry of hobby_id_arr as a
        // repeated hobby_id_arr[] key. For example, user hobby "5" with array ["5","8"] gives
        // ?hobby_id_arr[]=5&hobby_id_arr[]=5&hobby_id_arr[]=8.
        StringBuffer sb = new StringBuffer("member/v1/member_hobby/mf_page?hobby_id_arr[]=" + currentUser.getHobby_id());
        List<String> hobbyId = (List<String>) filterParams.get("hobby_id_arr");
        if (hobbyId != null) {
            for (String item : hobbyId) {
                sb.append("&hobby_id_arr[]=" + item);
            }
        }
        // The remaining filters are read from the map and cast to String. page and pageSize come
        // from ListFragment.
        addDisposable(EasyHttp.get(sb.toString())
                .params("page", page + "")
                .params("per_page", pageSize + "")
                .params("sex", (String) filterParams.get("sex"))
                .params("age_min", (String) filterParams.get("age_min"))
                .params("age_max", (String) filterParams.get("age_max"))
                .params("order", (String) filterParams.get("order"))
                .params("real_auth", (String) filterParams.get("real_auth"))
                .params("car_auth", (String) filterParams.get("car_auth"))
                .params("is_online", (String) filterParams.get("is_online"))
                .headers("Page-Query-Timestamp", pageQueryTimestamp)
                .execute(new HttpCallback<MakeFriendListBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failed request shows the empty state with the error message.
                        showEmpty(e.getMessage());
                    }

                    @Override
                    public void onSuccess(MakeFriendListBean result) {
                        // The response's timestamp is kept for the next page before postData hands
                        // the rows to the list. The text "暂无交友数据" is passed as the empty-state
                        // text.
                        pageQueryTimestamp = result.getPage_query_timestamp();
                        postData(result.getList(), "暂无交友数据");
                    }
                }));
    }

    /**
     * Child views are looked up once, when the holder is constructed. setData rebinds them for
     * each recycled row.
     */
    private class FriendViewHolder extends BaseViewHolder<MakeFriendListBean.ListBean> {

        ImageView ivAvatar = (ImageView) getView(R.id.iv_avatar);
        ImageView ivUploadVideo = (ImageView) getView(R.id.iv_upload_video);
        ImageView ivVip = (ImageView) getView(R.id.iv_vip);
        LinearLayout llCar = (LinearLayout) getView(R.id.ll_car);
        ImageView ivBrand = (ImageView) getView(R.id.iv_brand);
        TextView tvActiveTime = (TextView) getView(R.id.tv_active_time);
        LinearLayout flexLayout = (LinearLayout) getView(R.id.flexLayout);

        public FriendViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void setData(MakeFriendListBean.ListBean data) {
            super.setData(data);

            GlideUtils.loadThumbnail(activity, data.getMember().getAvatar(), ivAvatar);
            setText(R.id.tv_name, data.getMember().getNickname());
            // Each badge is shown only when its flag is exactly 1.
            if (data.getHas_self_video() == 1) {
                ivUploadVideo.setVisibility(View.VISIBLE);
            }else {
                ivUploadVideo.setVisibility(View.GONE);
            }

            if (data.getMember().getIs_vip() == 1) {
                ivVip.setVisibility(View.VISIBLE);
            }else {
                ivVip.setVisibility(View.GONE);
            }

            StringBuffer sb = new StringBuffer();
            // Sex 1 gives "男·" and any other value gives "女·", followed by the age. Car brand and
            // model are appended only when model_name is non-empty. For example, sex 1 and age 28
            // with no car gives "男·28".
            if (data.getMember().getSex() == 1) {
                sb.append("男·");
            }else {
                sb.append("女·");
            }
            sb.append(data.getMember().getAge() + "");
            if (TextUtils.isEmpty(data.getModel_name())) {
                llCar.setVisibility(View.GONE);
            }else {
                llCar.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(activity, data.getBrand_logo(), ivBrand);
                sb.append("·" + data.getBrand_name() + data.getModel_name());
            }
            setText(R.id.tv_sex_age, sb.toString());


            // Online members show the distance text plus "·TA在线" in green. Offline members show
            // the relative time since online_time in grey; online_time is in seconds, so it is
            // multiplied by 1000L to get milliseconds.
            if (data.getMember().isIs_on_line()) {
                tvActiveTime.setText(data.getDistance_text() + "·TA在线");
                tvActiveTime.setTextColor(0xFF46A51C);
            } else {
                tvActiveTime.setText(DateUtil.relativeTime(new Date(data.getMember().getOnline_time() * 1000L)) + "活跃");
                tvActiveTime.setTextColor(0xFF9C9C9C);

            }

            // Old chips are cleared because this holder may be showing a different row.
            flexLayout.removeAllViews();
            // When tag_arr is null, no chips are added at all, not even the hobby chip.
            if (data.getTag_arr() != null) {
                // index -1 is the hobby tag, followed by the member's own tags
                for (int i = -1; i < data.getTag_arr().size(); i ++) {
                    View convertView = LayoutInflater.from(activity).inflate(R.layout.item_make_friend_tag_layout, flexLayout, false);
                    TextView tvTagName = (TextView) convertView.findViewById(R.id.tv_tag_name);
                    Drawable drawable;
                    // The hobby chip takes its fill and text colour from the member's sex: the
                    // blue set for 1, the red set otherwise. Both chip styles use 20dp rounded
                    // corners.
                    if (i == -1) {
                        drawable = new DrawableCreator.Builder()
                                .setSolidColor(data.getMember().getSex() == 1 ? 0xFFE8F2FF : 0xFFFFEFEF)
                                .setCornersRadius(AppUtils.dp2px(activity, 20.0F))
                                .build();
                        if (data.getMember().getSex() == 1) {
                            tvTagName.setTextColor(0xFF1676FE);
                        }else {
                            tvTagName.setTextColor(0xFFFF5252);
                        }
                        tvTagName.setText(data.getHobby_name());
                    }else {
                        drawable = new DrawableCreator.Builder()
                                .setSolidColor(0xFFF6F6F6)
                                .setCornersRadius(AppUtils.dp2px(activity, 20.0F))
                                .build();
                        tvTagName.setTextColor(0xFF363636);
                        tvTagName.setText(data.getTag_arr().get(i));
                    }
                    convertView.setBackground(drawable);
                    flexLayout.addView(convertView);
                }
            }
        }
    }
}
