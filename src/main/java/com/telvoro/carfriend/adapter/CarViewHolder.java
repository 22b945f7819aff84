/*
 * Fills one row of a car list from a CarBean. It loads a rounded cover image, shows a top marker
 * when is_top is 1, and shows the photo count. It shows brand plus model as the name, and color
 * with purchase time as a tag. It then draws a plate badge whose text and background color follow
 * check_status.
 */
package com.telvoro.carfriend.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.noober.background.drawable.DrawableCreator;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.car.CarBean;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

public class CarViewHolder extends BaseViewHolder<CarBean> {
    ImageView picView;
    FrameLayout plateNumberLayout;

    /**
     * The two views kept in fields are looked up once here and reused on every setData call.
     */
    public CarViewHolder(ViewGroup parent) {
        super(parent, R.layout.auth_car_item);

        picView = getView(R.id.iv_car_pic);
        plateNumberLayout = getView(R.id.fl_car_plate_number);
    }

    @Override
    public void setData(CarBean data) {
        GlideUtils.loadRoundedImage(getContext(), data.getCover(), picView);
        setVisible(R.id.tv_top, data.getIs_top() == 1);
        // Concatenating with "" turns the int count into a String before it is passed to setText.
        setText(R.id.tv_pic_num, data.getPhoto_num() + "");

        // The name is written only when both brand and model are present; otherwise tv_car_name is
        // left unchanged.
        if (data.getBrand() != null && data.getR_model() != null) {
            setText(R.id.tv_car_name, data.getBrand().getName() + data.getR_model().getName());
        }
        setText(R.id.tv_tag, data.getColor() + "、" + data.getBuy_time() + "购入");

        // The builder starts with 4dp corners only; the switch below adds the fill color, and the
        // drawable is built once after it.
        DrawableCreator.Builder builder = new DrawableCreator.Builder()
                .setCornersRadius(AppUtils.dp2px(getContext(), 4.0F));

        // Status 2 shows the real license plate, while 0, 1 and 3 show fixed labels with fixed
        // colors. Any other value sets neither text nor color, so the badge gets only the rounded
        // shape.
        switch (data.getCheck_status()) {
            case 0:
                setText(R.id.tv_car_plate_number, "未认证");
                builder.setSolidColor(0xffdce2e6);
                break;
            case 1:
                setText(R.id.tv_car_plate_number, "审核中");
                builder.setSolidColor(0xffffcd28);
                break;
            case 2:
                setText(R.id.tv_car_plate_number, data.getLicense_plate());
                builder.setSolidColor(ContextCompat.getColor(getContext(), R.color.main_blue));
                break;
            case 3:
                setText(R.id.tv_car_plate_number, "审核不通过");
                builder.setSolidColor(0xffff5252);
                break;
        }
        plateNumberLayout.setBackground(builder.build());
    }
}
