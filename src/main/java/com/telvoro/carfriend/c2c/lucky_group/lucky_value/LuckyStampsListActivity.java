/*
 * Hosts two LuckyStampsListFragment pages, for types 1 and 2, in a ViewPager with two tab headers,
 * plus a vertically scrolling banner and a rule link. When launched with a data Uri, it checks the
 * stored user row first: with no token it opens LauncherActivity and finishes, otherwise it opens
 * the detail screen for a positive "id" query parameter. Tab clicks and page swipes both go
 * through selectTab, which keeps header styling and the shown page in step. The rule link uses
 * stampsInfo, which only setStampsInfo fills; until then the rule click does nothing.
 */
package com.telvoro.carfriend.c2c.lucky_group.lucky_value;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.adapter.FragmentAdapter;
import com.base.BaseActivity;
import com.base.Presenter;
import com.util.GlideUtils;
import com.util.NumberUtils;
import com.util.XToastHelper;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.telvoro.carfriend.LauncherActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.LuckyStampsListBean;
import com.telvoro.carfriend.c2c.bean.ShufflingDataBean;
import com.telvoro.carfriend.ui.pool.AboutLuckyActivity;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

/**
 * 幸运值
 */
public class LuckyStampsListActivity extends BaseActivity {

    /**
     * Null until setStampsInfo is called; the rule click checks for null before using it.
     */
    private LuckyStampsListBean stampsInfo;

    @BindView(R.id.iv_active_process)
    ImageView ivActiveProcess;
    @BindView(R.id.title_notice)
    Banner banner;
    @BindView(R.id.ll_lucky_voucher)
    LinearLayout llLuckyVoucher;
    @BindView(R.id.ll_lucky_value)
    LinearLayout llLuckyValue;
    @BindView(R.id.tv_voucher)
    TextView tvVoucher;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_stamps_list);
    }

    @Override
    protected void initData() {
        // A non-null data Uri means the screen was opened from a link rather than from inside the
        // app.
        Uri uri = getIntent().getData();
        if (uri != null) {
            //查询用户数据库
            UserInfoBean userInfoBean = LitePal.find(UserInfoBean.class, 1);
            if (userInfoBean == null || TextUtils.isEmpty(userInfoBean.getToken())) {
                startActivity(new Intent(this, LauncherActivity.class));
                finish();
            } else {
                String luckyStampsId = uri.getQueryParameter("id");
                // Only an id that NumberUtils.toInt converts to a value above zero opens the
                // detail screen; otherwise the list screen is shown alone.
                if (NumberUtils.toInt(luckyStampsId) > 0) {
                    startActivity(LuckyStampsDetailActivity.getStartIntent(mContext, luckyStampsId));
                }
            }
        }

        List<Fragment> list = new ArrayList<>();
        // Page index 0 holds type 1 and index 1 holds type 2, matching the positions used by
        // selectTab and the tab clicks.
        list.add(LuckyStampsListFragment.newInstance(1));
        list.add(LuckyStampsListFragment.newInstance(2));
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping between pages restyles the headers to match the new page.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // With only two pages, a limit of 1 keeps the page that is not shown alive as well.
        viewPager.setOffscreenPageLimit(1);
        // Styles the first header on start; the pager is already on page 0, so setCurrentItem
        // changes nothing.
        selectTab(0);
        loadBanner();
    }

    /**
     * Fetches banner messages; on error it only shows a toast, and a null or empty list leaves the
     * banner without an adapter.
     */
    private void loadBanner() {
        addDisposable(EasyHttp.get("lucky_stamps/v1/shuffling_data")
                .execute(new HttpCallback<List<ShufflingDataBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<ShufflingDataBean> data) {
                        if (data != null && data.size() >= 1) {
                            Random random = new Random();
                            // The start position is random within the list: with 5 messages it is
                            // one of 0 to 4.
                            int index = random.nextInt(data.size());
                            banner.setStartPosition(index);
                            banner.setAdapter(new ShufflingBannerAdapter(mContext, data));
                            banner.setOrientation(Banner.VERTICAL);
                            // Each item scrolls in over 1500 ms and the banner advances every 3000
                            // ms.
                            banner.setScrollTime(1500);
                            banner.setLoopTime(3000).start();
                        }
                    }
                }));
    }

    @OnClick({R.id.iv_back, R.id.ll_lucky_voucher, R.id.ll_lucky_value, R.id.tv_rule})
    public void onClick(View v) {
        // ClickGuard drops clicks that arrive too soon after the previous one.
        if (!ClickGuard.isValidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_lucky_voucher:
                selectTab(0);
                break;
            case R.id.ll_lucky_value:
                selectTab(1);
                break;
            case R.id.tv_rule:
                if (stampsInfo != null)
                    startActivity(AboutLuckyActivity.createIntent(mContext, "规则", stampsInfo.getRule(), 0));
                break;
        }
    }

    /**
     * Position 0 selects the voucher header and any other value selects the value header; the
     * selected state and fake bold text mark the active tab.
     */
    private void selectTab(int position) {
        if (position == 0) {
            llLuckyVoucher.setSelected(true);
            llLuckyValue.setSelected(false);
            tvVoucher.getPaint().setFakeBoldText(true);
            tvValue.getPaint().setFakeBoldText(false);
        } else {
            llLuckyVoucher.setSelected(false);
            llLuckyValue.setSelected(true);
            tvVoucher.getPaint().setFakeBoldText(false);
            tvValue.getPaint().setFakeBoldText(true);
        }
        // Changing the page fires onPageSelected, which calls selectTab again with the same
        // position; that second setCurrentItem does not change the page, so the calls stop there.
        viewPager.setCurrentItem(position);
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    /**
     * The only way stampsInfo gets set; the rule link stays inactive until this is called.
     */
    public void setStampsInfo(LuckyStampsListBean stampsInfo) {
        this.stampsInfo = stampsInfo;
    }

    /**
     * Feeds banner messages into the vertical banner, one avatar and text line per item.
     */
    static class ShufflingBannerAdapter extends BannerAdapter<ShufflingDataBean, ShufflingBannerAdapter.BannerViewHolder> {

        private Context context;

        public ShufflingBannerAdapter(Context context, List<ShufflingDataBean> datas) {
            super(datas);
            this.context = context;
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lucky_group_index_banner, parent, false));
        }

        @Override
        public void onBindView(BannerViewHolder holder, ShufflingDataBean data, int position, int size) {
            // The image is made visible on each bind, so a recycled holder always shows the
            // current item's avatar.
            holder.ivImage.setVisibility(View.VISIBLE);
            GlideUtils.loadThumbnail(context, data.getAvatar(), holder.ivImage);
            holder.tvContent.setText(data.getMsg());
            holder.tvContent.setTextColor(0xff333333);
        }

        class BannerViewHolder extends RecyclerView.ViewHolder {
            public View rootView;
            public ImageView ivImage;
            public TextView tvContent;

            public BannerViewHolder(@NonNull View itemView) {
                super(itemView);
                this.rootView = itemView;
                this.ivImage = itemView.findViewById(R.id.image);
                this.tvContent = itemView.findViewById(R.id.content);
            }
        }
    }

}
