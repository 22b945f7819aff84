/*
 * Shows a paged ranking list fetched from the cashpacket ranking_list endpoint. On page one the
 * first three entries go into a fixed header and every other entry goes into the scrolling list.
 * initViews wires the back button, row divider, refresh and auto-load-more behaviour and the
 * banner ad. loadData sends the request using the page and pageSize state kept by ListActivity and
 * hands the remaining entries to postData. RankViewHolder renders each list row, numbering it from
 * four onward.
 */
package com.telvoro.carfriend.c2c.lucky_group.packet;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.ListActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.GlideUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.packet.RankListBean;
import com.telvoro.carfriend.c2c.lucky_group.LuckyRankingFragment;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.ApiResult;
import com.Urls;

import java.util.ArrayList;
import java.util.List;

import org.calravio.ycrefreshviewlib.item.DividerViewItemLine;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.AdManager;
import unnamed.ApiException;
import unnamed.HttpCallback;

/**
 * The header views with suffixes 1 to 3 hold ranks one to three, filled only from page one;
 * LuckyWithdrawActivity_ViewBinding assigns every bound field.
 */
public class LuckyWithdrawActivity extends ListActivity<RankListBean.RankingListBean> {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_user_head1)
    ImageView ivUserHead1;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_get_price1)
    TextView tvGetPrice1;
    @BindView(R.id.iv_user_head2)
    ImageView ivUserHead2;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_get_price2)
    TextView tvGetPrice2;
    @BindView(R.id.iv_user_head3)
    ImageView ivUserHead3;
    @BindView(R.id.tv_name3)
    TextView tvName3;
    @BindView(R.id.tv_get_price3)
    TextView tvGetPrice3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lucky_withdraw;
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    protected void initViews() {
        // Applied to the layout's own title bar, since showToolBarType returns NO_TITLE and the
        // back button lives in this header instead.
        setStatusBarPadding(rlTitle);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Draws a grey line between rows; MyChangeActivity uses the same decoration.
        refreshView.addItemDecoration(new DividerViewItemLine(Color.parseColor("#DEDEDE"), 1));
        initRefreshListener();
        setAutoLoadMore();

        loadAd();
    }

    @Override
    protected void loadData() {
        // Each call asks for one page. page and pageSize are the paging fields inherited from
        // ListActivity and are sent as strings, so page 2 with pageSize 20 sends "2" and "20".
        addDisposable(EasyHttp.get("cashpacket/v1/ranking_list")
                .params("page", "" + page)
                .params("limit", "" + pageSize)
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // A request failure passes the exception message to showEmpty; the header
                        // slots keep whatever they last showed.
                        showEmpty(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String data) {
                        Gson gson = new Gson();
                        // Gson parses the raw body here with a TypeToken because the generic
                        // ApiResult<RankListBean> type can't be given as a plain class.
                        ApiResult<RankListBean> apiResult = gson.fromJson(data, new TypeToken<ApiResult<RankListBean>>() {
                        }.getType());
                        // Only recode 0 counts as success; any other code sends the server's msg
                        // to showEmpty and leaves the header untouched.
                        if (apiResult.getRecode() == 0) {
                            List<RankListBean.RankingListBean> rankListBeans = new ArrayList<>();
                            // Page 1 splits the result and later pages append everything. Example:
                            // a first page of 10 entries fills header slots 1 to 3 from indexes 0
                            // to 2 and posts the other 7 to the list.
                            if (page == 1) {
                                // Called for all three slots before the loop, because a first page
                                // with fewer than three entries never reaches the higher slots;
                                // those slots then show whatever this call leaves in them.
                                LuckyRankingFragment.clearHeaderSlot(ivUserHead1, tvName1, tvGetPrice1);
                                LuckyRankingFragment.clearHeaderSlot(ivUserHead2, tvName2, tvGetPrice2);
                                LuckyRankingFragment.clearHeaderSlot(ivUserHead3, tvName3, tvGetPrice3);
                                // On the first page the top three go into the header, the rest into the list
                                for (int i = 0; i < apiResult.getData().getRanking_list().size(); i++) {
                                    RankListBean.RankingListBean rankingListBean = apiResult.getData().getRanking_list().get(i);
                                    // The label is the fixed prefix, the money value and the unit
                                    // suffix concatenated, so a money value of 8.5 yields the
                                    // prefix, then 8.5, then the suffix.
                                    String getPrice = "补贴" + rankingListBean.getMoney() + "元";
                                    if (i == 0) {
                                        // Avatar paths go through Urls.getImageUrl and load with a
                                        // placeholder resource, unlike list rows, which load
                                        // without one.
                                        GlideUtils.loadThumbnailWithPlaceholder(mContext, Urls.getImageUrl(rankingListBean.getAvatar()), R.mipmap.xyt_renxiang, ivUserHead1);

                                        tvName1.setText(rankingListBean.getNickname());
                                        tvGetPrice1.setText(getPrice);
                                    } else if (i == 1) {
                                        GlideUtils.loadThumbnailWithPlaceholder(mContext, Urls.getImageUrl(rankingListBean.getAvatar()), R.mipmap.xyt_renxiang, ivUserHead2);
                                        tvName2.setText(rankingListBean.getNickname());
                                        tvGetPrice2.setText(getPrice);
                                    } else if (i == 2) {
                                        GlideUtils.loadThumbnailWithPlaceholder(mContext, Urls.getImageUrl(rankingListBean.getAvatar()), R.mipmap.xyt_renxiang, ivUserHead3);
                                        tvName3.setText(rankingListBean.getNickname());
                                        tvGetPrice3.setText(getPrice);
                                    } else {
                                        // On page 1 only indexes 3 and up reach the adapter, which
                                        // is why RankViewHolder offsets its rank by four.
                                        rankListBeans.add(rankingListBean);
                                    }
                                }
                            } else {
                                // Later pages contain no header entries, so every item is appended
                                // in server order.
                                rankListBeans.addAll(apiResult.getData().getRanking_list());
                            }
                            // postData gets the list built above plus the empty-state text. On
                            // page 1 with three or fewer entries this list is empty even though
                            // the header is filled.
                            postData(rankListBeans, "暂无补贴榜记录");
                        } else {
                            showEmpty(apiResult.getMsg());
                        }

                    }
                }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int position) {
        // Every row uses the same layout; position is not used to choose a view type.
        return new RankViewHolder(parent, R.layout.item_lucky_withdraw_layout);
    }

    /**
     * Binds one ranking row; the avatar view is looked up once in the constructor and reused on
     * each setData call.
     */
    private class RankViewHolder extends BaseViewHolder<RankListBean.RankingListBean> {

        private ImageView ivAvatar;

        public RankViewHolder(ViewGroup parent, int resId) {
            super(parent, resId);
            ivAvatar = (ImageView) getView(R.id.iv_avatar);
        }

        @Override
        public void setData(RankListBean.RankingListBean data) {
            super.setData(data);
            // The rank is the adapter position plus four because ranks one to three sit in the
            // header: position 0 shows 4 and position 6 shows 10.
            setText(R.id.tv_rank, "" + (getAdapterPosition() + 4));
            GlideUtils.loadThumbnail(mContext, Urls.getImageUrl(data.getAvatar()), ivAvatar);
            setText(R.id.tv_name, data.getNickname());
            // List rows show the amount with only the unit suffix, without the header's prefix.
            setText(R.id.tv_withdraw_price, data.getMoney() + "元");
        }
    }

    /**
     * Called last in initViews, after the layout is set, so flContainer can be found.
     */
    private void loadAd() {
        FrameLayout frameLayout = findViewById(R.id.flContainer);
        AdManager.getInstance().showBannerAd(this, frameLayout, "YOUR_AD_PLACEMENT_ID");
    }
}
