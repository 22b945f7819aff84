/*
 * Shows the VIP goods screen: a vertical column of header images and a two-column grid of goods,
 * both filled from one POST to app/goods/lists. initData sets up the two adapters, wires item
 * clicks and starts the load, and a successful response replaces both adapters' contents and the
 * title. Tapping a goods cell opens VipCommodityActivity for a result with that item's
 * VipGoodsBean under "goodsData". When that screen returns RESULT_OK, this one returns RESULT_OK
 * with its own starting intent and closes, so the outcome passes up to whatever opened the list.
 */
package com.telvoro.carfriend.ui.mine.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Urls;
import com.base.BaseActivity;
import com.base.Presenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.util.AppUtils;
import com.util.CornerTransform;
import com.util.GlideUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.VipGLBean;
import com.telvoro.carfriend.c2c.bean.VipGoodsBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.HttpRequest;

public class VipCommodityListActivity extends BaseActivity {

    /**
     * Holds header image URLs, one per row, each drawn by ImageViewHolder.
     */
    private RecyclerArrayAdapter<String> imageAdapter;
    /**
     * Holds the goods shown in the grid; a clicked position indexes into it in openGoodsDetail.
     */
    private RecyclerArrayAdapter<VipGoodsBean> goodsAdapter;
    @BindView(R.id.imageRecyclerView)
    RecyclerView imageRecyclerView;

    /**
     * This id comes from the maplib library's R, not from the app's R like the other bindings.
     */
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    public Presenter initPresenter() {
        // There is no presenter; the network request is made directly in loadGoodsList.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_commodity_list);
    }

    @Override
    protected void initData() {

        imageRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        imageRecyclerView.setAdapter(imageAdapter = new RecyclerArrayAdapter<String>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ImageViewHolder(parent);
            }
        });

        // Two columns per row, so for example five goods fill three rows and the last row has a
        // single cell.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        mRecyclerView.setAdapter(goodsAdapter = new RecyclerArrayAdapter<VipGoodsBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new GoodsViewHolder(parent);
            }
        });

        // The click listener receives the adapter position, which openGoodsDetail uses to fetch
        // the tapped item.
        goodsAdapter.setOnItemClickListener(this::openGoodsDetail);
        loadGoodsList();
    }

    private void openGoodsDetail(int i) {
        Intent intent  = new Intent(mContext,VipCommodityActivity.class);
        // The bean is stored whole in the extras, which requires VipGoodsBean to match one of
        // putExtra's Serializable or Parcelable overloads.
        intent.putExtra("goodsData",goodsAdapter.getItem(i));
        // onActivityResult checks only resultCode, so this request code 298 is not used to tell
        // results apart.
        startActivityForResult(intent,298);
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Finishing without setResult leaves the default RESULT_CANCELED for the caller.
        finish();
    }

    public void  loadGoodsList(){
        // The cache key matches the path, so cached and remote responses for this list share one
        // entry.
        HttpRequest request = EasyHttp.post("app/goods/lists").cacheKey("app/goods/lists").cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(request.execute(new HttpCallback<VipGLBean>() {
            @Override
            public void onError(ApiException e) {
                // On error only a toast is shown; both lists and the title keep whatever they
                // showed before.
                showToast(e.getMessage());
            }

            @Override
            public void onSuccess(VipGLBean vipBean) {
                // Each adapter is cleared before adding, so if onSuccess runs more than once (for
                // cached and then remote data) the rows are replaced, not duplicated.
                imageAdapter.clear();
                imageAdapter.addAll(vipBean.getImg_list());
                title.setText(vipBean.getTitle());

                goodsAdapter.clear();
                goodsAdapter.addAll(vipBean.getLists());
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pass a successful result from the detail page back to the caller and close
        if(resultCode == Activity.RESULT_OK){
            // The data returned is this activity's own starting intent, not the one the detail
            // screen sent back.
            setResult(Activity.RESULT_OK,getIntent());
            finish();
        }
    }


    class ImageViewHolder extends BaseViewHolder<String> {

        ImageView imageView;

        public ImageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_image_match);
            imageView = (ImageView) getView(R.id.imageView);
        }

        @Override
        public void setData(String marking) {
            super.setData(marking);
            // The current params are copied into RelativeLayout params with all margins set to
            // zero, so each header image has no margin around it.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(imageView.getLayoutParams());
            lp.setMargins(0, 0, 0, 0);
            imageView.setLayoutParams(lp);
            // The string item is the image address itself and is passed unchanged to GlideUtils.
            GlideUtils.loadImage(mContext, marking, imageView);

        }
    }


    class GoodsViewHolder extends BaseViewHolder<VipGoodsBean> {

        /**
         * Built once in the constructor and reused on every bind, so rebinding a recycled holder
         * does not create a new transform.
         */
        RequestOptions requestOptions;
        ImageView goodsThumb;

        public GoodsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_vip_commodity_list);
            goodsThumb = (ImageView) getView(R.id.goods_thumb);
            // The radius is 8 dp converted to pixels. Only the corners chosen by the first two
            // setCorners flags are rounded.
            CornerTransform transformation = new CornerTransform(mContext, AppUtils.dp2px(mContext, 8.0F));
            transformation.setCorners(true, true, false, false);
            // The transparent placeholder shows while the image loads, and the default image
            // appears if loading fails.
            requestOptions = new RequestOptions().placeholder(R.drawable.transparent_bg).error(R.drawable.ic_default_img).transform(transformation);
        }

        @Override
        public void setData(VipGoodsBean data) {
            super.setData(data);
            // The thumbnail path goes through Urls.getImageUrl before loading, and asBitmap makes
            // the corner transform apply to a bitmap.
            Glide.with(mContext).asBitmap().load(Urls.getImageUrl(data.getGoods_thumb())).apply(requestOptions).into(goodsThumb);
            setText(R.id.goods_price,data.getGoods_price());
            setText(R.id.goods_name,data.getGoods_name());
            setText(R.id.sales,data.getSales());
            // The exemption label shows the bean's packageX value.
            setText(R.id.exemption,data.getPackageX());
        }
    }
}
