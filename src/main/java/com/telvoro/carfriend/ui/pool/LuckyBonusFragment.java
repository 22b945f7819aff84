/*
 * Loads, page by page, a ranked list for the tab type given in the arguments. Each row shows a
 * medal icon for ranks 1 to 3 and a number otherwise. newInstance stores only type, so mold reads
 * back as 0 and loadData uses the coupon profit endpoint; mold 1 from newInstanceWithMold switches
 * to the luck value endpoint and recolours the amount. initViews must run before loadData, since
 * it copies type and mold out of the arguments.
 */
package com.telvoro.carfriend.ui.pool;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Urls;
import com.base.ListFragment;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.pool.CouponListBean;
import com.telvoro.carfriend.entity.pool.CouponProfitBean;
import com.zhouyou.http.EasyHttp;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.HttpCallback;
import unnamed.HttpError;

/**
 * Ranking list of a given type; mold 1 loads the luck value profit instead of the coupon profit.
 */
public class LuckyBonusFragment extends ListFragment<CouponListBean> {


    /**
     * The Bundle gets no "mold" key, so getInt returns 0 and the coupon profit request is used.
     */
    public static LuckyBonusFragment newInstance(int type) {
        LuckyBonusFragment fragment = new LuckyBonusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * mold 1 selects the luck value profit request and the extra setTextColor call on each row's number.
     */
    public static LuckyBonusFragment newInstanceWithMold(int type, int mold) {
        LuckyBonusFragment fragment = new LuckyBonusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("mold", mold);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * These defaults hold only until initViews overwrites both fields from the arguments.
     */
    int type = 1;
    int mold = 0;


    @Override
    protected void initViews() {
        // Both factories set arguments, so getArguments is non-null for fragments made through
        // them.
        type = getArguments().getInt("type");
        mold = getArguments().getInt("mold");
        setAutoLoadMore();
    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    @Override
    protected void loadData() {

        // The two branches differ only in endpoint. Both send the base class's page and pageSize
        // along with type, and both expect a CouponProfitBean.
        if (mold == 1) {
            addDisposable(EasyHttp.post("app/luckyValue/getValueProfit").params("page", page + "").params("type", type + "").params("limit", pageSize + "").execute(new HttpCallback<CouponProfitBean>() {
                @Override
                public void onError(HttpError error) {
                    XToastHelper.showError(activity, error.getMessage());
                }

                @Override
                public void onSuccess(CouponProfitBean bean) {

                    // Only the lists of the response are used. The second argument to postData is
                    // the same in both branches.
                    postData(bean.getLists(), "虚位以待");

                }


            }));

        } else {

            addDisposable(EasyHttp.post("App/luckyCoupon/getCouponProfit").params("page", page + "").params("type", type + "").params("limit", pageSize + "").execute(new HttpCallback<CouponProfitBean>() {
                @Override
                public void onError(HttpError error) {
                    XToastHelper.showError(activity, error.getMessage());
                }

                @Override
                public void onSuccess(CouponProfitBean bean) {

                    postData(bean.getLists(), "虚位以待");

                }


            }));
        }
    }


    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // There is one holder type, so viewType is ignored.
        return new RankViewHolder(parent);
    }

    class RankViewHolder extends BaseViewHolder<CouponListBean> {

        /**
         * Field initializers run after the super constructor has inflated item_my_bonus, so
         * getView can find these ids.
         */
        ImageView rankIcon = (ImageView) getView(R.id.iv_rank);
        ImageView avatarView = (ImageView) getView(R.id.avatar);
        TextView rankText = (TextView) getView(R.id.tv_rank);

        public RankViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_bonus);

        }
        @Override
        public void setData(CouponListBean listBean) {
            // For example, rank 2 shows xq_second and hides tv_rank. Rank 4, or 0 or a negative
            // rank, sets the icon INVISIBLE, which keeps its space, and shows the rank as text.
            switch (listBean.getRank()) {
                case 1:
                    rankIcon.setVisibility(View.VISIBLE);
                    setVisible(R.id.tv_rank, false);
                    rankIcon.setImageResource(R.drawable.xq_first);
                    break;
                case 2:
                    rankIcon.setVisibility(View.VISIBLE);
                    setVisible(R.id.tv_rank, false);
                    rankIcon.setImageResource(R.drawable.xq_second);
                    break;
                case 3:
                    rankIcon.setVisibility(View.VISIBLE);
                    setVisible(R.id.tv_rank, false);
                    rankIcon.setImageResource(R.drawable.xq_thirdly);
                    break;
                default:
                    rankIcon.setVisibility(View.INVISIBLE);
                    setVisible(R.id.tv_rank, true);
                    setText(R.id.tv_rank, listBean.getRank() + "");
                    break;
            }
            // The avatar is turned into a full URL through Urls and loaded rounded, with
            // ic_default_avatar as the placeholder.
            GlideUtils.loadRoundedImageWithPlaceholder(activity, Urls.getImageUrl(listBean.getAvatar()), R.drawable.ic_default_avatar, avatarView);
            setText(R.id.nickName, listBean.getNickname());
            setText(R.id.lv, listBean.getRecommend_level());
            // The level label is hidden for null or empty levels.
            setVisible(R.id.lv, !TextUtils.isEmpty(listBean.getRecommend_level()));
            setText(R.id.number, listBean.getChange_money());
            setText(R.id.phone, listBean.getMobile());
            // Only the luck value list (mold 1) gets the extra setTextColor call on the number.
            if (mold == 1) {
                // Nothing resets the colour when mold is 0. Since mold is fixed per fragment,
                // every row in one list takes the same branch.
                setTextColor(R.id.number, 0xFF795CE8);
            }

        }

    }

}
