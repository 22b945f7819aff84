/*
 * Shows a paged subsidy ranking from a cashpacket endpoint, with the first three entries in a
 * header and the rest in the inherited list. initViews binds the header views, adds row dividers,
 * then starts loading through tryLazyLoad and setAutoLoadMore from ListFragment. Each loadData
 * call fetches the current page; on page 1 it resets all three header slots with
 * LuckyRankingFragment.clearHeaderSlot before refilling them, and later pages go wholly to the
 * list. This class never changes page itself, so advancing pages is left to the base class.
 */
package com.telvoro.carfriend.c2c.lucky_group;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Urls;
import com.base.ListFragment;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.packet.RankListBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.calravio.ycrefreshviewlib.item.DividerViewItemLine;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class LuckyRankingSubsidyFragment extends ListFragment<RankListBean.RankingListBean> {

    private ImageView secondAvatarView;
    private TextView secondNameView;
    private TextView secondPriceView;
    private ImageView firstAvatarView;
    private TextView firstNameView;
    private TextView firstPriceView;
    private ImageView thirdAvatarView;
    private TextView thirdNameView;
    private TextView thirdPriceView;

    @Override
    protected void initViews() {
        secondAvatarView = rootView.findViewById(R.id.iv_user_head2);
        secondNameView = rootView.findViewById(R.id.tv_name2);
        secondPriceView = rootView.findViewById(R.id.tv_get_price2);
        firstAvatarView = rootView.findViewById(R.id.iv_user_head1);
        firstNameView = rootView.findViewById(R.id.tv_name1);
        firstPriceView = rootView.findViewById(R.id.tv_get_price1);
        thirdAvatarView = rootView.findViewById(R.id.iv_user_head3);
        thirdNameView = rootView.findViewById(R.id.tv_name3);
        thirdPriceView = rootView.findViewById(R.id.tv_get_price3);
        // refreshView is the inherited list that receives entries from rank 4 on.
        refreshView.addItemDecoration(new DividerViewItemLine(Color.parseColor("#DEDEDE"), AppUtils.dp2px(activity, 1)));
        tryLazyLoad();
        setAutoLoadMore();
    }

    @Override
    protected void loadData() {
        addDisposable(EasyHttp.get("cashpacket/v1/ranking_list")
                .params("page", page + "")
                .params("limit", pageSize + "")
                .execute(new HttpCallback<RankListBean>() {
                    @Override
                    public void onFail(ApiException e) {
                        // Failure is shown through the empty state with the error message, not as
                        // a toast.
                        showEmpty(e.getMessage());
                    }

                    @Override
                    public void onSuccess(RankListBean data) {
                        List<RankListBean.RankingListBean> list = new ArrayList<>();
                        // On page 1, indexes 0 to 2 go to the header and the rest become rows.
                        // With fewer than three items, the unused header slots are cleared.
                        if (page == 1) {
                            LuckyRankingFragment.clearHeaderSlot(firstAvatarView, firstNameView, firstPriceView);
                            LuckyRankingFragment.clearHeaderSlot(secondAvatarView, secondNameView, secondPriceView);
                            LuckyRankingFragment.clearHeaderSlot(thirdAvatarView, thirdNameView, thirdPriceView);
                            // The top three go to the header, the rest to the list
                            for (int i = 0; i < data.getRanking_list().size(); i++) {
                                RankListBean.RankingListBean item = data.getRanking_list().get(i);
                                // Header amounts wrap the money value in both a prefix and a
                                // suffix text, while list rows use only the suffix.
                                String priceText = "补贴" + item.getMoney() + "元";
                                if (i == 0) {
                                    GlideUtils.loadThumbnailWithPlaceholder(activity, Urls.getImageUrl(item.getAvatar()), R.mipmap.xyt_renxiang, firstAvatarView);
                                    firstNameView.setText(item.getNickname());
                                    firstPriceView.setText(priceText);
                                } else if (i == 1) {
                                    GlideUtils.loadThumbnailWithPlaceholder(activity, Urls.getImageUrl(item.getAvatar()), R.mipmap.xyt_renxiang, secondAvatarView);
                                    secondNameView.setText(item.getNickname());
                                    secondPriceView.setText(priceText);
                                } else if (i == 2) {
                                    GlideUtils.loadThumbnailWithPlaceholder(activity, Urls.getImageUrl(item.getAvatar()), R.mipmap.xyt_renxiang, thirdAvatarView);
                                    thirdNameView.setText(item.getNickname());
                                    thirdPriceView.setText(priceText);
                                } else {
                                    list.add(item);
                                }
                            }
                        } else {
                            list.addAll(data.getRanking_list());
                        }
                        // Passes the rows to the inherited list together with its empty-state
                        // text; on page 1 with three or fewer entries the list part is empty.
                        postData(list, "暂无补贴榜记录");
                    }
                }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new SubsidyViewHolder(parent);
    }

    @Override
    protected int getCustomLayoutId() {
        return R.layout.fragment_lucky_ranking_subsidy;
    }

    /**
     * Rows have no medal icons; the rank number comes only from the row position.
     */
    class SubsidyViewHolder extends BaseViewHolder<RankListBean.RankingListBean> {
        ImageView avatarView;

        public SubsidyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_lucky_ranking);
            avatarView = getView(R.id.avatar);
        }

        @Override
        public void setData(RankListBean.RankingListBean data) {
            super.setData(data);
            setVisible(R.id.allNum, false);
            // Ranks 1 to 3 are shown in the header
            setText(R.id.tv_rank, (getAdapterPosition() + 4) + "");
            // Unlike the header slots, row avatars load with no placeholder image.
            GlideUtils.loadThumbnail(activity, Urls.getImageUrl(data.getAvatar()), avatarView);
            setText(R.id.nickName, data.getNickname());
            // The field that shows the prize in the other ranking shows the subsidy amount here.
            setText(R.id.is_steals, data.getMoney() + "元");
        }
    }
}
