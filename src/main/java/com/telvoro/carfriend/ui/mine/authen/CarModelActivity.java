/*
 * Lists the car models of one brand, received as a serialized BrandModelBean under the "carmodel"
 * extra. The user picks a single model and confirms with a title-bar button. The screen then
 * returns RESULT_OK with the chosen model under the same "carmodel" key. Loading, the adapter and
 * the empty state come from ListActivity: loadData fetches by brand id and hands the list to
 * postData. Selection is held in selectedModel and drawn by ModelViewHolder, which compares model
 * ids.
 */
package com.telvoro.carfriend.ui.mine.authen;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.base.ListActivity;
import com.util.AppUtils;
import com.util.CenteredImageSpan;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.car.BrandModelBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.List;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

public class CarModelActivity extends ListActivity<BrandModelBean> {

    @BindView(R.id.tv_brand)
    TextView tvBrand;

    /**
     * The single current choice, or null until a row is picked. It is read by onConfirmClick and
     * by every bind in ModelViewHolder.
     */
    public BrandModelBean selectedModel;

    private String brandId;
    public BrandModelBean carModel;

    public static Intent newIntent(Context context, BrandModelBean item) {
        Intent intent = new Intent(context, CarModelActivity.class);
        intent.putExtra("carmodel", item);
        return intent;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.auth_car_mode_list);
        setupRightButton("确定");
        // The same "carmodel" key is written by newIntent and again by onConfirmClick. Without the
        // extra, brandId stays null, and the request then sends a null brand id.
        carModel = (BrandModelBean) getIntent().getSerializableExtra("carmodel");
        if (carModel != null) {
            tvBrand.setText(carModel.getName());
            brandId = carModel.getId();
        }
        addItemDecoration(position -> onModelSelected(position));
    }

    private void onModelSelected(int position) {
        // Selecting replaces the previous choice. A full rebind is needed because both the old and
        // the new row must redraw their check icons.
        selectedModel = adapter.getItem(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
        addDisposable(EasyHttp.get("car/v1/model/list")
                .params("car_brand_id", brandId)
                .cacheKey("car/v1/model/list" + brandId)
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<List<BrandModelBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        showEmpty(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<BrandModelBean> data) {
                        // The second argument to postData is an empty string. The error path shows
                        // its message through showEmpty instead.
                        postData(data, "");
                    }
                }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ModelViewHolder(parent);
    }

    private void setupRightButton(String sure) {
        // The leading "占" is only a placeholder character. The span set on index 0 to 1 draws the
        // 17dp complete icon in its place, so the button reads as an icon, a space and the label
        // passed in.
        SpannableString string = new SpannableString("占" + " " + sure);
        getRightView().setTextColor(ContextCompat.getColor(mContext, R.color.main_blue));
        Drawable drawableLeft = ContextCompat.getDrawable(mContext, R.drawable.common_complete);
        drawableLeft.setBounds(0, 0, AppUtils.dp2px(mContext, 17.0F), AppUtils.dp2px(mContext, 17.0F));
        CenteredImageSpan span = new CenteredImageSpan(drawableLeft);
        string.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        getRightView().setText(string);
        getRightView().setOnClickListener(view -> onConfirmClick(view));
    }

    private void onConfirmClick(View view) {
        if (!ClickGuard.isAllowed()) {
            return;
        }
        if (selectedModel == null) {
            XToastHelper.showWarning("请选择车辆型号");
            return;
        }
        // The launching intent is reused as the result. Its "carmodel" extra, which held the
        // brand, is overwritten with the chosen model, which CarBrandActivity then forwards as its
        // own result.
        Intent intent = getIntent();
        intent.putExtra("carmodel", selectedModel);
        carModel = selectedModel;
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.auth_car_model_activity;
    }

    /**
     * An inner class rather than static, so that setData can read the activity's selectedModel.
     */
    class ModelViewHolder extends BaseViewHolder<BrandModelBean> {

        ImageView logoView;
        ImageView selectIcon;

        public ModelViewHolder(ViewGroup parent) {
            super(parent, R.layout.auth_car_brand_item);
            logoView = (ImageView)getView(R.id.iv_img);
            selectIcon = (ImageView)getView(R.id.iv_select);
        }

        @Override
        public void setData(BrandModelBean item) {
            selectIcon.setVisibility(View.VISIBLE);
            // Rows are matched by id, not by object identity, so a bean with an equal id still
            // shows as selected after the list is reloaded.
            if (selectedModel != null && selectedModel.getId().equals(item.getId())) {
                selectIcon.setImageResource(R.drawable.common_selected);
            } else {
                selectIcon.setImageResource(R.drawable.common_unselect);
            }
            GlideUtils.loadImage(getContext(), item.getLogo(), logoView);
            // The row label joins the brand name and the model name with no separator between
            // them.
            setText(R.id.tv_name, item.getBrand().getName() + item.getName());
        }
    }
}
