/*
 * Filter popup for finding friends by sex, real-name status, car status, age range and hobbies,
 * which edits the caller's parameter map in place. The constructor reads the current string values
 * from that map to preselect one option in each group and to set the age slider. It also builds a
 * hobby grid whose taps toggle ids in the hobby_id_arr list. Clicks on the options, the slider and
 * the grid write straight into the same map, and the confirm button passes that map to
 * FilterConfirmListener before closing. Closing with the close icon calls no listener, but any
 * edits already made stay in the map.
 */
package com.telvoro.carfriend.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.noober.background.drawable.DrawableCreator;
import com.util.AppUtils;
import com.view.MyGridView;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.home.HobbyBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class FilterFriendPopup extends BasePopupWindow {

    /**
     * The same map object the caller passed in, not a copy; every selection in this popup writes
     * into it.
     */
    private Map<String, Object> filterParams;
    private HobbyAdapter hobbyAdapter;
    private FilterConfirmListener confirmListener;
    @BindView(R.id.ll_all_sex)
    LinearLayout llAllSex;
    @BindView(R.id.ll_man)
    LinearLayout llMan;
    @BindView(R.id.ll_women)
    LinearLayout llWomen;
    @BindView(R.id.sb_range_age)
    RangeSeekBar sbRangeAge;
    @BindView(R.id.tv_real_name_all)
    TextView tvRealNameAll;
    @BindView(R.id.tv_real_name_yes)
    TextView tvRealNameYes;
    @BindView(R.id.tv_real_name_no)
    TextView tvRealNameNo;
    @BindView(R.id.tv_all_auth)
    TextView tvAllAuth;
    @BindView(R.id.tv_has_car)
    TextView tvHasCar;
    @BindView(R.id.tv_no_car)
    TextView tvNoCar;
    @BindView(R.id.gv_hobby)
    MyGridView gvHobby;

    public FilterFriendPopup(Context context, Map<String, Object> params, List<HobbyBean> hobbylist, FilterConfirmListener listener) {
        super(context);
        // The view fields are used right after super(context), so the ButterKnife binding done in
        // onCreateContentView must already be in place at this point.
        filterParams = params;
        //添加监听
        this.confirmListener = listener;
        //绑定数据
        int sex = Integer.parseInt((String) params.get("sex"));
        // Sex 2 selects the women option, 1 the men option, and any other number the all option.
        if (sex == 2) {
            llWomen.setSelected(true);
        } else if (sex == 1) {
            llMan.setSelected(true);
        } else {
            llAllSex.setSelected(true);
        }

        int real_auth = Integer.parseInt((String) params.get("real_auth"));
        // Real-name 0 selects all, 1 yes, and any other number no; car_auth below uses the same
        // mapping.
        if (real_auth == 0) {
            tvRealNameAll.setSelected(true);
        } else if (real_auth == 1) {
            tvRealNameYes.setSelected(true);
        } else {
            tvRealNameNo.setSelected(true);
        }

        int car_auth = Integer.parseInt((String) params.get("car_auth"));
        if (car_auth == 0) {
            tvAllAuth.setSelected(true);
        } else if (car_auth == 1) {
            tvHasCar.setSelected(true);
        } else {
            tvNoCar.setSelected(true);
        }

        int age_min = Integer.parseInt((String) params.get("age_min"));
        int age_max = Integer.parseInt((String) params.get("age_max"));
        // The slider spans 14 to 100. A stored minimum under 14 is raised to 14, and a maximum
        // outside 14 to 100 becomes 100, so 10 and 120 show as 14 and 100. A minimum above 100 is
        // passed through unchanged.
        sbRangeAge.setRange(14, 100);
        sbRangeAge.setValue(
                age_min >= 14 ? age_min : 14, age_max >= 14 && age_max <= 100 ? age_max : 100);
        // The pattern 0 shows the indicator values as whole numbers.
        sbRangeAge.setIndicatorTextDecimalFormat("0");
        sbRangeAge.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Slider values are truncated to int and stored as strings, so 25.8 is saved as
                // "25"; params is the same map as filterParams.
                params.put("age_min", (int) leftValue + "");
                params.put("age_max", (int) rightValue + "");
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        hobbyAdapter = new HobbyAdapter(context, hobbylist, new HobbyClickListener() {
            @Override
            public void onHobbyClick(int position) {
                // Looks up the tapped hobby in the same list the adapter displays, so the
                // positions match.
                HobbyBean bean = hobbylist.get(position);
                List tmpList = (List) params.get("hobby_id_arr");
                // The id list is created on the first tap when the map has no hobby_id_arr entry,
                // and it is written back below in either case.
                if (tmpList == null) {
                    tmpList = new ArrayList<>();
                }
                // Hobbies that cannot be selected ignore taps. The others flip their selected flag
                // and add or remove their id, so the list keeps matching the flags.
                if (bean.isCanSelected()) {
                    bean.setSelected(!bean.isSelected());
                    if (bean.isSelected()) {
                        tmpList.add(bean.getId());
                    } else {
                        tmpList.remove(bean.getId());
                    }
                }
                params.put("hobby_id_arr", tmpList);
                // Redraws the grid so the changed flag shows its new background and icon.
                hobbyAdapter.notifyDataSetChanged();
            }
        });
        gvHobby.setAdapter(hobbyAdapter);
    }

    /**
     * Each group of three options keeps exactly one view selected and stores its code, 0, 1 or 2,
     * as a string under the group's key. These match the codes the constructor reads.
     */
    @OnClick({R.id.iv_close_dialog, R.id.ll_all_sex, R.id.ll_man, R.id.ll_women,
            R.id.tv_real_name_all, R.id.tv_real_name_yes, R.id.tv_real_name_no,
            R.id.tv_all_auth, R.id.tv_has_car, R.id.tv_no_car,
            R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close_dialog:
                //退出弹窗
                dismiss();
                break;
            case R.id.ll_all_sex:
                //选中性别，刷新
                filterParams.put("sex", "0");
                llWomen.setSelected(false);
                llMan.setSelected(false);
                llAllSex.setSelected(true);
                break;
            case R.id.ll_man:
                //选中性别，刷新
                filterParams.put("sex", "1");
                llWomen.setSelected(false);
                llMan.setSelected(true);
                llAllSex.setSelected(false);
                break;
            case R.id.ll_women:
                //选中性别，刷新
                filterParams.put("sex", "2");
                llWomen.setSelected(true);
                llMan.setSelected(false);
                llAllSex.setSelected(false);
                break;
            case R.id.tv_real_name_all:
                //选中实名认证，刷新
                filterParams.put("real_auth", "0");
                tvRealNameAll.setSelected(true);
                tvRealNameYes.setSelected(false);
                tvRealNameNo.setSelected(false);
                break;
            case R.id.tv_real_name_yes:
                //选中实名认证，刷新
                filterParams.put("real_auth", "1");
                tvRealNameAll.setSelected(false);
                tvRealNameYes.setSelected(true);
                tvRealNameNo.setSelected(false);
                break;
            case R.id.tv_real_name_no:
                //选中实名认证，刷新
                filterParams.put("real_auth", "2");
                tvRealNameAll.setSelected(false);
                tvRealNameYes.setSelected(false);
                tvRealNameNo.setSelected(true);
                break;

            case R.id.tv_all_auth:
                //选中车辆认证，刷新
                filterParams.put("car_auth", "0");
                tvAllAuth.setSelected(true);
                tvHasCar.setSelected(false);
                tvNoCar.setSelected(false);
                break;
            case R.id.tv_has_car:
                //选中车辆认证，刷新
                filterParams.put("car_auth", "1");
                tvAllAuth.setSelected(false);
                tvHasCar.setSelected(true);
                tvNoCar.setSelected(false);
                break;
            case R.id.tv_no_car:
                //选中车辆认证，刷新
                filterParams.put("car_auth", "2");
                tvAllAuth.setSelected(false);
                tvHasCar.setSelected(false);
                tvNoCar.setSelected(true);
                break;
            // The listener receives the live map itself, including hobby_id_arr and any slider
            // edits, and the popup closes whether or not a listener is set.
            case R.id.tv_confirm:
                if (confirmListener != null) {
                    confirmListener.onConfirm(filterParams);
                }
                //退出弹窗
                dismiss();
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_filter_friend);
        // Binds the @BindView fields and @OnClick handlers to the inflated layout; the constructor
        // depends on these fields being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    /**
     * Grid adapter over the hobby list. Each bean's canSelected and selected flags decide how its
     * cell is drawn, and taps are forwarded to the listener as positions.
     */
    private class HobbyAdapter extends BaseAdapter {
        private Context context;
        private List<HobbyBean> hobbies;
        private HobbyClickListener clickListener;

        public HobbyAdapter(Context ctx, List<HobbyBean> list, HobbyClickListener listener) {
            this.context = ctx;
            this.hobbies = list;
            this.clickListener = listener;
        }

        @Override
        public int getCount() {
            return this.hobbies.size();
        }

        @Override
        public Object getItem(int position) {
            return this.hobbies.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            final float CORNER_RADIUS = 14.0F;
            HobbyViewHolder viewHolder = null;
            // Inflates a cell and caches its child views in a holder only when no recycled view is
            // given; a recycled view reuses the holder stored in its tag.
            if (contentView == null) {
                LayoutInflater inflater = LayoutInflater.from(this.context);
                contentView = inflater.inflate(R.layout.item_filter_tag_layout, parent, false);

                viewHolder = new HobbyViewHolder();
                viewHolder.rootLayout = contentView.findViewById(R.id.ll_root_view);
                viewHolder.checkedView = contentView.findViewById(R.id.iv_checked);
                viewHolder.nameView = contentView.findViewById(R.id.tv_name);
                contentView.setTag(viewHolder);
            } else {
                viewHolder = (HobbyViewHolder) contentView.getTag();
            }

            HobbyBean hobby = hobbies.get(position);
            viewHolder.nameView.setText(hobby.getName());
            viewHolder.checkedView.setVisibility(View.VISIBLE);
            DrawableCreator.Builder backgroundBuilder = new DrawableCreator.Builder();
            // The 14 dp corner radius is converted to pixels for the drawable.
            backgroundBuilder.setCornersRadius(AppUtils.dp2px(context, CORNER_RADIUS));
            // There are three looks: selectable and selected gets the blue check icon with white
            // text; selectable and unselected gets the unselected icon with grey text; not
            // selectable gets the disabled icon with white text.
            if (hobby.isCanSelected()) {
                if (hobby.isSelected()) {
                    backgroundBuilder.setSolidColor(Color.parseColor("#4F98FF"));
                    viewHolder.checkedView.setImageResource(R.drawable.ic_check_blue);
                    viewHolder.nameView.setTextColor(Color.WHITE);
                } else {
                    backgroundBuilder.setSolidColor(Color.parseColor("#F8F8F8"));
                    viewHolder.checkedView.setImageResource(R.drawable.ic_unselect);
                    viewHolder.nameView.setTextColor(0xff707070);
                }
            } else {
                backgroundBuilder.setSolidColor(Color.parseColor("#B9D6FF"));
                viewHolder.checkedView.setImageResource(R.drawable.ic_unenable_check);
                viewHolder.nameView.setTextColor(Color.WHITE);
            }
            // A new background drawable is built on every bind, so a recycled cell never keeps the
            // previous item's look.
            viewHolder.rootLayout.setBackground(backgroundBuilder.build());

            // Click handlers are set again on each bind because a recycled view may now show a
            // different position; the cell and its check icon both forward the same position.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onHobbyClick(position);
                    }
                }
            });
            viewHolder.checkedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onHobbyClick(position);
                    }
                }
            });
            return contentView;
        }

        class HobbyViewHolder {
            View rootLayout;
            TextView nameView;
            ImageView checkedView;
        }
    }

    public interface FilterConfirmListener {
        /**
         * Gets the same map object the popup was built with, already changed by the user's
         * selections.
         */
        void onConfirm(Map<String, Object> mapData);
    }

    public interface HobbyClickListener {
        /**
         * Receives the grid position of the tapped hobby cell.
         */
        void onHobbyClick(int position);
    }
}
