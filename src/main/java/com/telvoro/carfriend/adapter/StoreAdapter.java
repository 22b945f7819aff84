/*
 * Supplies one vlayout DelegateAdapter section listing stores, each with up to three promoted
 * goods. The store list starts null; appendStores adds a page with a range-insert notification and
 * clearStores empties it with a full refresh. Taps on a goods slot or a store card open
 * ShoppingActivity with a URL built from Urls, the token from SpUtils and the uid from RentApp.
 * Each tap is dropped when ClickGuard.canClick(300) returns false.
 */
package com.telvoro.carfriend.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.base.BaseActivity;
import com.Urls;
import com.util.GlideUtils;
import com.util.SpUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.ShoppingActivity;
import com.telvoro.carfriend.c2c.bean.StoreBean;
import com.telvoro.carfriend.common.RentApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ClickGuard;

public class StoreAdapter extends DelegateAdapter.Adapter {


    /**
     * Used as the context for loading the store logo and for starting the goods page.
     */
    private BaseActivity activity ;
    /**
     * Handed back unchanged in onCreateLayoutHelper, so the DelegateAdapter lays this section out
     * with whatever helper the caller chose.
     */
    private LayoutHelper layoutHelper ;
    /**
     * Null until the first appendStores or clearStores. getItemCount reports 0 while it is null,
     * so binding never reaches storeList.get on a null list.
     */
    private List<StoreBean> storeList;

    public StoreAdapter(BaseActivity activity, LayoutHelper layoutHelper){
        this.activity = activity ;
        this.layoutHelper = layoutHelper ;
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        if (storeList ==null)return 0 ;
        return storeList.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, 5, and onCreateViewHolder ignores viewType, so
        // this section has a single row kind.
        return 5;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStoreViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns StoreViewHolder through
        // createStoreViewHolder.
        bindStoreViewHolder((StoreViewHolder) holder, position);
    }


    public StoreViewHolder createStoreViewHolder(ViewGroup parent, int viewType) {
        return  new StoreViewHolder(parent);
    }

    public void bindStoreViewHolder(@NonNull StoreViewHolder holder, int position) {
        holder.setData(storeList.get(position));
    }

    class StoreViewHolder extends BaseViewHolder<StoreBean> {
        //==================对应界面控件属性===================
        ImageView logoView = (ImageView) getView(R.id.store_logo);
        /**
         * These lookups run as field initializers after the super constructor inflates
         * item_store_list.
         */
        RelativeLayout storeLayout = (RelativeLayout) getView(R.id.storeLl);

        //店铺内商品
        ImageView promoteImg = (ImageView) getView(R.id.promote_img);
        ImageView promoteImg2 = (ImageView) getView(R.id.promote_img2);
        ImageView promoteImg3 = (ImageView) getView(R.id.promote_img3);
        RelativeLayout goodsLayout1 = (RelativeLayout) getView(R.id.goodsLl);
        RelativeLayout goodsLayout2 = (RelativeLayout) getView(R.id.goodsLl2);
        RelativeLayout goodsLayout3 = (RelativeLayout) getView(R.id.goodsLl3);

        public StoreViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_store_list);
        }

        @Override
        public void setData(StoreBean data) {
            super.setData(data);
            GlideUtils.loadImage(activity, Urls.getImageUrl(data.getStore_logo()) ,logoView);

            setText(R.id.store_name,data.getStore_name());

            // A badge shows only for the exact string "1"; null, empty or any other value hides
            // it, since TextUtils.isEmpty returns true for null.
            if (!TextUtils.isEmpty(data.getIs_enterprise_store())){
                setVisible(R.id.vip_qiye,data.getIs_enterprise_store().equals("1"));
            }else{
                setVisible(R.id.vip_qiye,false);
            }

            if (!TextUtils.isEmpty(data.getHas_bond())){
                setVisible(R.id.vip_money,data.getHas_bond().equals("1"));
            }else{
                setVisible(R.id.vip_money,false);
            }
            // For example, a count of 8 renders "•共8件商品".
            setText(R.id.count,"•共"+data.getCount()+"件商品");

            // All three slots are hidden before the loop, so a holder recycled from a store with
            // three goods shows no stale slots for a store with one.
            goodsLayout1.setVisibility(View.GONE);
            goodsLayout2.setVisibility(View.GONE);
            goodsLayout3.setVisibility(View.GONE);

            List<StoreBean.GoodsBean> good = data.getGoods();
            // The loop walks every goods item, but only indices 0, 1 and 2 have slots; with five
            // goods, the last two are skipped.
            if (good != null && good.size() > 0){
                for (int i = 0; i < good.size(); i++) {
                    StoreBean.GoodsBean goods = good.get(i);
                    if (i == 0){
                        goodsLayout1.setVisibility(View.VISIBLE);

                        GlideUtils.loadThumbnail(getContext(), goods.getGoods_thumb(),  promoteImg);
                        setText(R.id.short_goods_name, goods.getGoods_name());

                        // The coupon row shows only for a non-empty coupon, but its text is
                        // written either way.
                        setVisible(R.id.backLuckyLl,!TextUtils.isEmpty(goods.getReturn_coupon()));
                        setText(R.id.backLucky,goods.getReturn_coupon());
                        setText(R.id.price, goods.getGoods_price());
                        setText(R.id.y,goods.getPrice_unit());
                        // The listener captures this bind's goods item and is replaced on each
                        // bind, so a recycled slot opens the goods it currently shows.
                        goodsLayout1.setOnClickListener(v -> {
                            if(!ClickGuard.canClick(300)){
                                return;
                            }
                            // The URL is Urls.goodsPageUrl with the goods id appended directly;
                            // the token and uid go as separate arguments.
                            ShoppingActivity.start(activity, Urls.goodsPageUrl + goods.getGoods_id(),SpUtils.getToken(), RentApp.getInstance().getUid());
                        });
                    }
                    else if(i == 1){
                        goodsLayout2.setVisibility(View.VISIBLE);
                        GlideUtils.loadThumbnail(getContext(), goods.getGoods_thumb(), promoteImg2);
                        setText(R.id.short_goods_name2, goods.getGoods_name());

                        setVisible(R.id.backLuckyLl2,!TextUtils.isEmpty(goods.getReturn_coupon()));
                        setText(R.id.backLucky2,goods.getReturn_coupon());
                        setText(R.id.price2, goods.getGoods_price());
                        setText(R.id.y2,goods.getPrice_unit());
                        goodsLayout2.setOnClickListener(v -> {
                            if(!ClickGuard.canClick(300)){
                                return;
                            }
                            ShoppingActivity.start(activity, Urls.goodsPageUrl + goods.getGoods_id(),SpUtils.getToken(), RentApp.getInstance().getUid());
                        });
                    }
                    else if (i == 2){
                        goodsLayout3.setVisibility(View.VISIBLE);
                        GlideUtils.loadThumbnail(getContext(), goods.getGoods_thumb(), promoteImg3);
                        setText(R.id.short_goods_name3, goods.getGoods_name());

                        setVisible(R.id.backLuckyLl3,!TextUtils.isEmpty(goods.getReturn_coupon()));
                        setText(R.id.backLucky3,goods.getReturn_coupon());
                        setText(R.id.price3, goods.getGoods_price());
                        setText(R.id.y3,goods.getPrice_unit());
                        goodsLayout3.setOnClickListener(v -> {
                            if(!ClickGuard.canClick(300)){
                                return;
                            }
                            ShoppingActivity.start(activity,Urls.goodsPageUrl + goods.getGoods_id(),SpUtils.getToken(), RentApp.getInstance().getUid());
                        });
                    }
                }
            }

            // The store card listener is set on every bind, whether or not the store has goods.
            storeLayout.setOnClickListener(v -> {
                if(!ClickGuard.canClick(300)){
                    return;
                }
                Map<String,String> header = new HashMap<>();
                header.put("type","1");
                // The path is shopPageUrl + store id + "/" + uid + "/" + token + "/1", sent with a
                // header map holding type=1; the token and uid are also passed as arguments.
                ShoppingActivity.startWithHeaders(getContext(),Urls.shopPageUrl + data.getStore_id()+"/"+ RentApp.getInstance().getUid()+"/"
                                +SpUtils.getToken()+"/"+1
                                ,
                        header,
                        SpUtils.getToken(), RentApp.getInstance().getUid());
            });

        }
    }

    /**
     * Appends one page and notifies only the new range. With 10 stores present and 5 appended, the
     * range starts at 10 with count 5. A null argument still creates the list when needed but
     * sends no notification.
     */
    public void appendStores(List<StoreBean> stores) {
        if ( storeList == null){
            storeList = new ArrayList<>();
        }
        int before = storeList.size();
        if (stores != null){
            storeList.addAll(stores);
            notifyItemRangeInserted(before,stores.size());
        }
    }

    /**
     * Leaves an empty non-null list either way and triggers a full refresh, so getItemCount then
     * reports 0.
     */
    public void clearStores(){
        if (storeList == null){
            storeList = new ArrayList<>();
        }else{
            storeList.clear();;
        }
        notifyDataSetChanged();
    }

}
