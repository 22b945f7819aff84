/*
 * Shows a member's profile page. The avatar and nickname passed in the intent appear at once. The
 * member detail request then fills the profile text fields and builds a list of stores and clubs.
 * That list mixes section titles (type -1) with store and group items, and each row's type picks
 * its view holder. The type also decides whether a click opens a shop page, which only type 1
 * stores do.
 */
package com.telvoro.carfriend.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Urls;
import com.base.BaseActivity;
import com.base.Presenter;
import com.util.DateUtil;
import com.util.GlideUtils;
import com.util.NumberUtils;
import com.util.SpUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.ShoppingActivity;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.entity.friend.MemberDetailBean;
import com.telvoro.carfriend.entity.friend.MemberDetailBean.StoreBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class FriendDetailsActivity extends BaseActivity {

    @BindView(R.id.avatar)
    ImageView avatarIv;

    @BindView(R.id.nickName)
    TextView nickNameIv;

    @BindView(R.id.felling)
    TextView felling;

    @BindView(R.id.interest)
    TextView interest;

    @BindView(R.id.height)
    TextView height;

    @BindView(R.id.weight)
    TextView weight;

    @BindView(R.id.constellation)
    TextView constellation;

    @BindView(R.id.company)
    TextView company;

    @BindView(R.id.profession)
    TextView profession;

    @BindView(R.id.create_time)
    TextView createTime;

    @BindView(R.id.device)
    TextView device;

    @BindView(R.id.storeRecyclerView)
    RecyclerView storeRecyclerView;

    /**
     * These three are read from the intent extras that start sets.
     */
    private String friendAvatar;
    private String friendNickName;
    private String friendUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_details);
    }

    /**
     * Starts the screen itself instead of returning an intent. The extra keys have to match the
     * ones initData reads.
     */
    public static void start(Context featureActivity, String uid, String avatar, String nickName) {
        Intent intent = new Intent(featureActivity, FriendDetailsActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("avatar", avatar);
        intent.putExtra("nickName", nickName);
        featureActivity.startActivity(intent);
    }


    @Override
    protected void initData() {
        friendUid = getIntent().getStringExtra("uid");
        friendAvatar = getIntent().getStringExtra("avatar");
        friendNickName = getIntent().getStringExtra("nickName");

        // The avatar and nickname are drawn before the request, so the header shows even if the
        // request fails.
        GlideUtils.loadThumbnail(mContext, friendAvatar, avatarIv);
        nickNameIv.setText(friendNickName);
        loadMemberDetail();
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    private void loadMemberDetail() {
        // Cached per viewed member id. With CACHEANDREMOTEDISTINCT, onSuccess can run once for the
        // cache and again for a differing network reply, and each run rebuilds the list and
        // adapter.
        addDisposable(EasyHttp.get(Urls.ApiPaths.memberHomeDetailPath)
                .cacheKey(Urls.ApiPaths.memberHomeDetailPath + friendUid)
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .params("be_view_member_id", friendUid)
                .execute(new HttpCallback<MemberDetailBean>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(MemberDetailBean data) {
                        dismissLoadingDialog();
                        showMemberDetail(data);
                    }
                }));

    }

    private void showMemberDetail(MemberDetailBean bean) {

        felling.setText(bean.getFelling());
        interest.setText(bean.getInterest());
        // Height is shown only when non-empty, with a unit added, so "175" becomes "175 cm".
        // Otherwise the view keeps its layout text.
        if (!TextUtils.isEmpty(bean.getHeight())) {
            height.setText(bean.getHeight() + " cm");
        }
        constellation.setText(bean.getConstellation());
        company.setText(bean.getCompany());
        profession.setText(bean.getProfession());
        // create_time is read as seconds. The parsed number is cast to long and multiplied by 1000
        // to get milliseconds, so 1500 becomes 1500000.
        long time = (long) NumberUtils.parseNumber(bean.getCreate_time()) * 1000L;
        createTime.setText(DateUtil.formatMillis(time));
        device.setText(bean.getDevice());
        // 店铺、群
        List<StoreBean> dataList = new ArrayList<>();
        if (bean.getStore_info() != null) {
            StoreBean c2c_store = bean.getStore_info().getC2c_store();
            // A store is listed only when it is present with is_have above 0. The order is fixed:
            // C2C (type 1), promotion (2), team (4), then personal (3).
            if (c2c_store != null && c2c_store.getIs_have() > 0) {
                c2c_store.setType(1);
                dataList.add(c2c_store);
            }
            StoreBean promotion_store = bean.getStore_info().getPromotion_store();
            if (promotion_store != null && promotion_store.getIs_have() > 0) {
                promotion_store.setType(2);
                dataList.add(promotion_store);
            }
            StoreBean team_store = bean.getStore_info().getTeam_store();
            if (team_store != null && team_store.getIs_have() > 0) {
                team_store.setType(4);
                dataList.add(team_store);
            }
            StoreBean personal_store = bean.getStore_info().getPersonal_store();
            if (personal_store != null && personal_store.getIs_have() > 0) {
                personal_store.setType(3);
                dataList.add(personal_store);
            }
            // The store title goes in front only when at least one store was added.
            if (dataList.size() > 0) {
                StoreBean title = new StoreBean("TA的小店", -1);
                dataList.add(0, title);
            }
        }
        // 群列表
        if (bean.getGroup_info() != null && bean.getGroup_info().size() > 0) {
            StoreBean title = new StoreBean("加入俱乐部", -1);
            dataList.add(title);
            dataList.addAll(bean.getGroup_info());
        }

        RecyclerArrayAdapter<MemberDetailBean.StoreBean> adapter = new RecyclerArrayAdapter<MemberDetailBean.StoreBean>(mContext, dataList) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // -1 marks a title row. Every other type, groups included, uses ItemHolder.
                if (viewType == -1)
                    return new TitleHolder(parent);
                else
                    return new ItemHolder(parent);
            }

            @Override
            public int getViewType(int position) {
                // Reads the type from the captured dataList, which is the same list handed to the
                // adapter.
                return dataList.get(position).getType();
            }
        };

        // The more view is revealed only when the list has rows.
        if (dataList.size() > 0) {
            View more = findViewById(R.id.more);
            more.setVisibility(View.VISIBLE);
        }
        storeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        storeRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> onStoreClicked(adapter, position));
    }

    private void onStoreClicked(RecyclerArrayAdapter<MemberDetailBean.StoreBean> adapter, int position) {
        StoreBean storeBean = adapter.getAllData().get(position);
        // Only type 1 opens a shop page. It appends the store id to the shop URL and passes the
        // current token and user id. Titles and all other rows do nothing on click.
        switch (storeBean.getType()) {
            case 1:
                ShoppingActivity.start(mContext, Urls.shopPageUrl
                        + storeBean.getId(), SpUtils.getToken(), RentApp.getInstance().getUid());
                break;
        }
    }


    @Override
    protected int showToolBarType() {
        // No toolbar title is shown. The layout's own back view closes the screen through
        // onViewClicked.
        return NO_TITLE;
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }


    public class TitleHolder extends BaseViewHolder<MemberDetailBean.StoreBean> {
        TitleHolder(ViewGroup parent) {
            super(parent, R.layout.item_friend_dtl_title);
        }

        @Override
        public void setData(StoreBean data) {
            setText(R.id.title, data.getName());
        }
    }

    public class ItemHolder extends BaseViewHolder<MemberDetailBean.StoreBean> {
        /**
         * Field initializers run after the super constructor, so the item view already exists when
         * getView looks up the image.
         */
        ImageView image = getView(R.id.image);

        ItemHolder(ViewGroup parent) {
            super(parent, R.layout.item_friend_dtl_store);
        }

        @Override
        public void setData(StoreBean data) {
            // Team and personal stores show a name and a count, with no image loaded. Types 1 and
            // 2 show a logo and an item count. Type 0 rows are drawn as groups with head image,
            // group name and member count. Any other type leaves the views as inflated.
            if (data.getType() == 3 || data.getType() == 4) {
                setText(R.id.name, data.getName());
                setText(R.id.number, data.getNumber() + "项");
            } else if (data.getType() == 1 || data.getType() == 2) {// 小店
                GlideUtils.loadThumbnail(getContext(), data.getLogo(), image);
                setText(R.id.name, data.getName());
                setText(R.id.number, data.getNumber() + "件");
            } else if (data.getType() == 0) { // 群列表
                GlideUtils.loadThumbnail(getContext(), data.getHead_image(), image);
                setText(R.id.name, data.getGroup_name());
                setText(R.id.number, data.getNum() + "人");
            }
        }
    }

}
