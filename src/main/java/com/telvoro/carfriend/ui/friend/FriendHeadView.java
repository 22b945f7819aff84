/*
 * Builds and fills the header of a friend's home page list. onCreateView inflates the layout,
 * caches its views in fields and then tells the HeadListener the header exists. bindData takes a
 * MemberHomeBean and fills the hobby tag chips, the area, the car and photo sections and the
 * verification badges. It also stores the image watcher that photo taps open and rewires the
 * detail and WeChat buttons for the current friend. The car and photo sections each get a fresh
 * RecyclerArrayAdapter with their own nested holder on every bind.
 */
package com.telvoro.carfriend.ui.friend;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.noober.background.drawable.DrawableCreator;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.car.CarBean;
import com.telvoro.carfriend.entity.friend.FriendInfoBean;
import com.telvoro.carfriend.entity.friend.MemberHomeBean;
import com.telvoro.carfriend.popup.WeChatLockPopup;

import java.util.ArrayList;
import java.util.List;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.item.DividerViewItemLine;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ClickGuard;

/**
 * Header for a RecyclerArrayAdapter list. onCreateView inflates header_friend and looks up every view;
 * bindData, setDynamicNum and the bind helpers use those fields, so they only work after onCreateView has
 * run.
 */
public class FriendHeadView implements View.OnClickListener, RecyclerArrayAdapter.InterItemView {

    private Context context;
    /**
     * Notified at the end of onCreateView, once every cached view field has been assigned.
     */
    private HeadListener listener;
    RelativeLayout dynamicLl;
    TextView detailButton;
    TextView wechat;
    TextView likeNum;
    TextView fansNum;
    TextView area;

    RelativeLayout carLl;
    TextView carNum;
    RecyclerView carRecyclerView;

    RelativeLayout photoLl;
    TextView photoNum;
    RecyclerView photoRecyclerView;

    LinearLayout vipLayout;
    TextView vipMsg;

    LinearLayout faceLayout;

    LinearLayout skillLayout;

    FlexboxLayout flexLayout;


    TextView dynamicNum;

    /**
     * Null check allows a call before onCreateView has inflated the header; such a call is dropped.
     */
    public void setDynamicNum(String num) {
        if (dynamicNum != null) {
            dynamicNum.setText(num);
        }
    }

    public FriendHeadView(Context context, HeadListener listener) {
        this.context = context;
        this.listener = listener;
    }


    /**
     * Replaced on each bindData call and read later by previewPhoto when a photo is tapped.
     */
    private byc.imagewatcher.WatcherHelper imageWatcher;

    /**
     * Dereferences getInfo, getHobby, getBanner and getAuth without null checks, so the bean must
     * carry all four. It can be called again with new data: the tags are cleared first, and the
     * lists receive new adapters.
     */
    public void bindData(MemberHomeBean bean, byc.imagewatcher.WatcherHelper imageWatcher) {
        this.imageWatcher = imageWatcher;
        FriendInfoBean friend = bean.getInfo();
        likeNum.setText(friend.getLike_num());
        fansNum.setText(friend.getFlower_num());
        // Clearing first keeps a repeated bind from stacking a second set of chips.
        flexLayout.removeAllViews();
        View view;
        ImageView hobby_icon;
        TextView tv_tag_name;
        // A null tag list skips the hobby chip as well, because that chip is made inside the loop.
        // An empty list gives only the hobby chip, and two tags give i = -1, 0, 1, which is three
        // chips.
        if (bean.getHobby().getTag_arr() != null) {
            // Index -1 is the hobby itself, followed by its tags
            for (int i = -1; i < bean.getHobby().getTag_arr().size(); i++) {
                view = LayoutInflater.from(context).inflate(R.layout.item_make_friend_tag_layout, flexLayout, false);
                // Each chip gets its own white background with 20dp corners.
                Drawable shape = new DrawableCreator.Builder()
                        .setSolidColor(Color.WHITE)
                        .setCornersRadius(AppUtils.dp2px(context, 20.0F))
                        .build();
                view.setBackground(shape);
                hobby_icon = view.findViewById(R.id.hobby_icon);
                tv_tag_name = view.findViewById(R.id.tv_tag_name);
                tv_tag_name.setTextColor(0xFF363636);
                if (i == -1) {
                    hobby_icon.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(context, bean.getHobby().getHobby_active_image_url(), hobby_icon);
                    tv_tag_name.setText(bean.getHobby().getHobby_name());
                } else {
                    hobby_icon.setVisibility(View.GONE);
                    tv_tag_name.setText(bean.getHobby().getTag_arr().get(i));
                }
                flexLayout.addView(view);
            }
        }
        // The area reads the province, a space, then the city; the city alone does not decide
        // visibility.
        if (TextUtils.isEmpty(friend.getProvince())) {
            area.setVisibility(View.GONE);
        } else {
            area.setVisibility(View.VISIBLE);
            area.setText(friend.getProvince() + " " + friend.getCity());
        }
        List<CarBean> car_arr = bean.getCar_list();
        bindCars(car_arr);
        List<String> photo_arr = bean.getBanner().getImg();
        bindPhotos(photo_arr);
        MemberHomeBean.AuthBean auth = bean.getAuth();
        bindAuth(auth);
        // Both lambdas capture this bind's friend, so a later bindData replaces them with
        // listeners for the new data.
        detailButton.setOnClickListener(v -> openDetails(friend, v));
        wechat.setOnClickListener(v -> showWeChatPopup(friend, v));
    }

    private void openDetails(FriendInfoBean friend, View v) {
        // When ClickGuard.guard() returns false the tap is dropped without opening anything.
        if (!ClickGuard.guard()) {
            return;
        }
        FriendDetailsActivity.start(context, friend.getId(), friend.getAvatar(), friend.getNickname());
    }

    private void showWeChatPopup(FriendInfoBean friend, View v) {
        if (!ClickGuard.guard()) {
            return;
        }
        new WeChatLockPopup(context, friend.getWechat()).show();
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // With a null root, the inflater does not apply the header root's layout_ attributes from
        // a parent; RecyclerArrayAdapter receives the view as returned.
        View view = LayoutInflater.from(context).inflate(R.layout.header_friend, null);
        likeNum = view.findViewById(R.id.like);
        fansNum = view.findViewById(R.id.fans);
        flexLayout = view.findViewById(R.id.flexLayout);
        area = view.findViewById(R.id.area);
        wechat = view.findViewById(R.id.wx);
        vipMsg = view.findViewById(R.id.vip_msg);
        detailButton = view.findViewById(R.id.detail);
        vipLayout = view.findViewById(R.id.renzheng_vip);
        faceLayout = view.findViewById(R.id.renzheng_face);
        skillLayout = view.findViewById(R.id.renzheng_skill);
        photoLl = view.findViewById(R.id.photoLl);
        photoNum = view.findViewById(R.id.photoNum);
        photoRecyclerView = view.findViewById(R.id.photoRecyclerView);
        dynamicLl = view.findViewById(R.id.dynamicLl);
        dynamicNum = view.findViewById(R.id.dynamicNum);
        carLl = view.findViewById(R.id.carLl);
        carNum = view.findViewById(R.id.carNum);
        carRecyclerView = view.findViewById(R.id.carRecyclerView);
        // Called only after every field is set, so the listener can already call setDynamicNum or
        // bindData.
        listener.onCreateView();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    /**
     * A null or empty list sets the count to "0" and hides the whole section. Otherwise the count
     * is the list size as a decimal string, for example "3" for three cars.
     */
    private void bindCars(List<CarBean> car_arr) {
        if (car_arr == null || car_arr.size() == 0) {
            carNum.setText("0");
            carLl.setVisibility(View.GONE);
        } else {
            carNum.setText("" + car_arr.size());
            carLl.setVisibility(View.VISIBLE);
            // The transparent 15dp spacer is added only when none exists, so rebinding does not
            // keep widening the gaps.
            if (carRecyclerView.getItemDecorationCount() == 0) {
                carRecyclerView.addItemDecoration(new DividerViewItemLine(Color.parseColor("#00000000"), AppUtils.dp2px(context, 15.0F)));
            }
            // Every bind installs a new layout manager and adapter backed by the given list.
            carRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            RecyclerArrayAdapter<CarBean> carAdapter = new RecyclerArrayAdapter<CarBean>(context, car_arr) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new FriendCarHolder(parent);
                }
            };
            carRecyclerView.setAdapter(carAdapter);
            carAdapter.setOnItemClickListener(new RecyclerArrayAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The position is resolved against this bind's adapter, so the car opened is
                    // the one shown at that row.
                    CarInfoActivity.start(context, carAdapter.getItem(position));
                }
            });
        }
    }

    /**
     * An inner class, so its photo loop uses the header's context, while the other loads use the
     * holder's own getContext().
     */
    private class FriendCarHolder extends BaseViewHolder<CarBean> {

        private ImageView carPic;
        private FrameLayout platePanel;
        private LinearLayout detailPicLayout;

        public FriendCarHolder(ViewGroup itemView) {
            super(itemView, R.layout.friend_car_item);
            carPic = (ImageView) getView(R.id.iv_car_pic);
            platePanel = (FrameLayout) getView(R.id.fl_car_plate_number);
            detailPicLayout = (LinearLayout) getView(R.id.ll_car_detail_pic);
        }

        @Override
        public void setData(CarBean carBean) {
            GlideUtils.loadRoundedImage(getContext(), carBean.getR_model().getLogo(), carPic);
            // Brand and model names are joined with no separator between them.
            setText(R.id.tv_car_name, carBean.getBrand().getName() + carBean.getR_model().getName());
            setText(R.id.tv_tag, carBean.getColor() + "、" + carBean.getBuy_time() + "购入");
            DrawableCreator.Builder DrawableBuilder = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(getContext(), 4.0F));
            // 0 shows 未认证 on grey, 1 shows 审核中 on yellow, 2 shows the licence plate on main_blue,
            // and 3 shows 审核不通过 on red. Any other value sets no label text and no fill colour,
            // leaving only the 4dp corner radius.
            switch (carBean.getCheck_status()) {
                case 0:
                    setText(R.id.tv_car_plate_number, "未认证");
                    DrawableBuilder.setSolidColor(0xFFdce2e6);
                    break;
                case 1:
                    setText(R.id.tv_car_plate_number, "审核中");
                    DrawableBuilder.setSolidColor(0xFFffcd28);
                    break;
                case 2:
                    setText(R.id.tv_car_plate_number, carBean.getLicense_plate());
                    DrawableBuilder.setSolidColor(ContextCompat.getColor(getContext(), R.color.main_blue));
                    break;
                case 3:
                    setText(R.id.tv_car_plate_number, "审核不通过");
                    DrawableBuilder.setSolidColor(0xFFff5252);
                    break;
            }
            platePanel.setBackground(DrawableBuilder.build());
            // Cleared because holders are recycled; otherwise a reused row would keep the previous
            // car's pictures.
            detailPicLayout.removeAllViews();
            if (carBean.getPhoto_arr() != null) {
                // At most five pictures; the fifth shows how many more there are
                for (int i = 0; i < carBean.getPhoto_arr().size(); i++) {
                    View picView = LayoutInflater.from(context).inflate(R.layout.friend_car_pic_item, detailPicLayout, false);
                    ImageView imageView = picView.findViewById(R.id.iv_image);
                    TextView tv_more_num = picView.findViewById(R.id.tv_more_num);
                    GlideUtils.loadRoundedImage(context, carBean.getPhoto_arr().get(i), imageView);
                    detailPicLayout.addView(picView);
                    // Only the fifth view's counter is touched; for earlier indices tv_more_num
                    // keeps whatever visibility the item layout gives it.
                    if (i == 4) {
                        if (carBean.getPhoto_arr().size() > 5) {
                            tv_more_num.setVisibility(View.VISIBLE);
                            // The subtraction binds before the string join, so seven photos give 7
                            // - 5 = 2 and the label "2+".
                            tv_more_num.setText(carBean.getPhoto_arr().size() - 5 + "+");
                        } else {
                            tv_more_num.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Single callback, fired from onCreateView after the header's views are cached.
     */
    public interface HeadListener {
        void onCreateView();
    }

    /**
     * Mirrors bindCars for photos: a null or empty list shows "0" and hides the section. Otherwise
     * the photos go into a four-column grid, for example eight photos give two full rows.
     */
    private void bindPhotos(List<String> photo_arr) {
        if (photo_arr == null || photo_arr.size() == 0) {
            photoNum.setText("0");
            photoLl.setVisibility(View.GONE);
        } else {
            photoLl.setVisibility(View.VISIBLE);
            photoNum.setText("" + photo_arr.size());
            photoRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            RecyclerArrayAdapter<String> adapter = new RecyclerArrayAdapter<String>(context, photo_arr) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new ImageHolder(parent);
                }
            };
            photoRecyclerView.setAdapter(adapter);
            // The Uri list keeps the order of photo_arr, so an adapter position indexes the same
            // image in the preview.
            List<Uri> urlList = new ArrayList<>();
            for (String url : photo_arr) {
                urlList.add(Uri.parse(url));
            }
            // The cast gives the lambda its target type, ItemClickListener.
            adapter.setOnItemClickListener((RecyclerArrayAdapter.ItemClickListener) position -> previewPhoto(urlList, position));
        }
    }

    /**
     * Relies on the watcher stored by the latest bindData.
     */
    private void previewPhoto(List urlList, int position) {
        imageWatcher.show(urlList, position);
    }

    /**
     * Left empty; all filling is done in bindData instead.
     */
    @Override
    public void onBindView(View headerView) {

    }

    public class ImageHolder extends BaseViewHolder<String> {

        ImageView image;
        ImageView deleteIv;

        ImageHolder(ViewGroup parent) {
            super(parent, R.layout.item_image);
            image = (ImageView) getView(R.id.image);
            deleteIv = (ImageView) getView(R.id.iv_delete);
            // Photos shown here are view-only, so the delete icon is hidden as soon as the holder
            // is built.
            deleteIv.setVisibility(View.GONE);
        }

        @Override
        public void setData(String path) {
            GlideUtils.loadRoundedImage(getContext(), path, image);
        }
    }

    /**
     * A vip value above zero shows the member badge with text for 1, 2 or 3; a higher value shows
     * the badge but leaves vipMsg's earlier text. faceLayout follows getBio and skillLayout
     * follows getCar, each shown only when its value is above zero.
     */
    private void bindAuth(MemberHomeBean.AuthBean bean) {
        if (bean.getVip() > 0) {
            vipLayout.setVisibility(View.VISIBLE);
            if (bean.getVip() == 1) {
                vipMsg.setText("TA是车友在线会员");
            } else if (bean.getVip() == 2) {
                vipMsg.setText("TA是车友在线永久达人");
            } else if (bean.getVip() == 3) {
                vipMsg.setText("TA是车友在线黄金会员");
            }
        } else {
            vipLayout.setVisibility(View.GONE);
        }
        if (bean.getBio() > 0) {
            faceLayout.setVisibility(View.VISIBLE);
        } else {
            faceLayout.setVisibility(View.GONE);
        }
        if (bean.getCar() > 0) {
            skillLayout.setVisibility(View.VISIBLE);
        } else {
            skillLayout.setVisibility(View.GONE);
        }
    }
}
