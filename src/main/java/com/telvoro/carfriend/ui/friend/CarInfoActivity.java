/*
 * Read-only screen that shows one vehicle passed in through an intent: its name, color and
 * purchase tag, a status badge, a header image, and a four-column grid of photos. start serializes
 * the CarBean into extras; initData reads it back, creates the full-screen image watcher, and
 * calls showCarInfo to fill the views. Tapping a thumbnail opens the watcher at that index, and
 * back first gives the watcher a chance to close itself.
 */
package com.telvoro.carfriend.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.util.ImageWatcherHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.car.CarBean;

import java.util.ArrayList;
import java.util.List;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

/**
 * 车辆信息界面
 */
public class CarInfoActivity extends BaseActivity {

	@BindView(R.id.iv_title_bg)
	ImageView ivTitleBg;
	@BindView(R.id.back)
	ImageView back;
	@BindView(R.id.tv_car_name)
	TextView tvCarName;
	@BindView(R.id.tv_car_plate_number)
	BLTextView tvCarPlateNumber;
	@BindView(R.id.fl_car_plate_number)
	BLFrameLayout flCarPlateNumber;
	@BindView(R.id.mRecyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.tv_tag)
	TextView tvTag;

	private CarBean carBean;

	/**
	 * CarBean travels as a Serializable extra, and initData casts it back.
	 */
	public static void start(Context context, CarBean carBean) {
		Intent intent = new Intent(context, CarInfoActivity.class);
		intent.putExtra("carBean", carBean);
		context.startActivity(intent);
	}

	/**
	 * onBackPressed and previewPhoto call this, so it must be set in initData before either one
	 * runs.
	 */
	private byc.imagewatcher.WatcherHelper imageWatcher;

	@Override
	protected int showToolBarType() {
		// No toolbar; the layout's own back ImageView closes the screen.
		return NO_TITLE;
	}

	@Override
	public Presenter initPresenter() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_info_activity);
	}

	@Override
	protected void initData() {
		// The cast gives null when the extra is missing; showCarInfo then leaves every view
		// untouched.
		carBean = (CarBean) getIntent().getSerializableExtra("carBean");
		imageWatcher=	ImageWatcherHelper.showImageWatcher(this);
		showCarInfo(carBean);
	}

	/**
	 * 设置车辆信息
	 */
	private void showCarInfo(CarBean carBean) {
		if (carBean != null) {
			// Brand name and model name are joined with no separator.
			tvCarName.setText(carBean.getBrand().getName() + carBean.getR_model().getName());
			// Shows the color, then 、, then the purchase time followed by 购入.
			tvTag.setText(carBean.getColor() + "、" + carBean.getBuy_time() + "购入");
			DrawableCreator.Builder builder = new DrawableCreator.Builder()
					.setCornersRadius(AppUtils.dp2px(mContext, 4));

			// Status values outside 0–3 match no case: the label keeps its layout text, and the
			// badge gets only the rounded shape with no fill color.
			switch (carBean.getCheck_status()) {
				case 0://0未认证
					tvCarPlateNumber.setText("未认证");
					builder.setSolidColor(0xFFDCE2E6);
					break;
				case 1://1审核中
					tvCarPlateNumber.setText("审核中");
					builder.setSolidColor(0xFFFFCD28);
					break;
				case 2://2已认证
					// Only a verified car shows its license plate; every other status shows a
					// status word in its place.
					tvCarPlateNumber.setText(carBean.getLicense_plate());
					builder.setSolidColor(ContextCompat.getColor(mContext, R.color.main_blue));
					break;
				case 3://3审核未通过
					tvCarPlateNumber.setText("审核不通过");
					builder.setSolidColor(0xFFFF5252);
					break;
			}

			flCarPlateNumber.setBackground(builder.build());
			// The first photo also serves as the header background; an empty list leaves both the
			// header and the grid empty.
			if (carBean.getPhoto_arr().size() > 0) {
				GlideUtils.loadImage(mContext, carBean.getPhoto_arr().get(0), ivTitleBg);
			}

			if (carBean.getPhoto_arr().size() > 0) {
				// Built in the same order as the adapter's data, so an adapter position is also an
				// index into this list.
				List<Uri> uriList = new ArrayList<>();
				for (String url : carBean.getPhoto_arr()) {
					uriList.add(Uri.parse(url));
				}
				mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
				RecyclerArrayAdapter<String> adapter = new RecyclerArrayAdapter<String>(mContext, carBean.getPhoto_arr()) {
					@Override
					public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
						return new ImageHolder(parent);
					}
				};
				mRecyclerView.setAdapter(adapter);
				// For example, tapping the third thumbnail passes position 2, and the watcher
				// opens at uriList.get(2).
				adapter.setOnItemClickListener(position -> previewPhoto(uriList, position));

			}


		}
	}


	private void previewPhoto(List<Uri> list, int position) {
		imageWatcher.show(list, position);
	}

	/**
	 * Row holder for the photo grid, built from the item_image layout.
	 */
	public static class ImageHolder extends BaseViewHolder<String> {


		ImageView image;
		ImageView deleteIcon;

		ImageHolder(ViewGroup parent) {
			super(parent, R.layout.item_image);
			image = (ImageView) getView(R.id.image);
			deleteIcon = (ImageView) getView(R.id.iv_delete);
		}

		@Override
		public void setData(String data) {
			GlideUtils.loadRoundedImage(getContext(), data, image);
			// Hidden on every bind, because this screen only displays photos.
			deleteIcon.setVisibility(View.GONE);
		}
	}


	@OnClick({R.id.back})
	public void onViewClicked() {
		finish();
	}

	@Override
	public void onBackPressed() {
		// The activity closes only when handleBackPressed returns false.
		if (!imageWatcher.handleBackPressed()) {
			super.onBackPressed();
		}
	}
}
