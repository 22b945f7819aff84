/*
 * Shows the signed-in user's promotion page: invite code, avatar, name, a QR code for a share
 * link, advertising text and an image banner, plus a share button. initData loads the locally
 * stored user, then loadPromoCode fetches the promo data. showPromoCode fills the views and sets
 * shareTitle and shareUrl, which share reads later. Sharing before a response arrives therefore
 * sends the empty initial title and link.
 */
package com.telvoro.carfriend.ui.mine.spread;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.adapter.IBannerAdapter;
import com.base.BaseActivity;
import com.base.Presenter;
import com.peltalio.titlebar.widget.CommonTitleBar;
import com.bumptech.glide.Glide;
import com.Urls;
import com.util.GlideUtils;
import com.util.QrCodeUtils;
import com.util.XToastHelper;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.PicshowBean;
import com.telvoro.carfriend.entity.mine.PromoCodeBean;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.litepal.LitePal;

import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.RequestException;
import unnamed.ShareHelper;

public class PromoCodeActivity extends BaseActivity {


    @BindView(com.telvoro.maplib.R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.iv_share_code)
    ImageView ivShareCode;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.id_share_now_tv)
    TextView tvShareNow;
    @BindView(R.id.iv_spread_avatar)
    ImageView ivSpreadAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_ad_text)
    TextView tvAdText;
    @BindView(R.id.banner)
    Banner banner;

    private String shareTitle = "";
    private String shareUrl = "";
    private Bitmap qrCodeBitmap;

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return CUSTOM_TITLE;
    }

    /**
     * The cache key includes the user's uid, so each account gets its own cached entry.
     * CACHEANDREMOTEDISTINCT delivers the cached copy first and the network copy only when it
     * differs, so onSuccess, and with it showPromoCode, may run twice.
     */
    public void loadPromoCode(UserInfoBean userInfo) {
        addDisposable(EasyHttp.get("member/v1/agent/qrcode")
                .cacheKey("member/v1/agent/qrcode" + userInfo.getUid())
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<PromoCodeBean>() {
                    @Override
                    public void onError(RequestException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(PromoCodeBean promoCodeBean) {
                        showPromoCode(promoCodeBean);
                    }
                }));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_promo_code);
    }

    @Override
    protected void initData() {
        // Reads the row with id 1 as the current user. If no such row exists, the screen shows an
        // error toast and closes before any request is made.
        UserInfoBean userInfo = LitePal.find(UserInfoBean.class, 1L);
        if (userInfo == null) {
            XToastHelper.showError(this, "发生错误，请重新登录再试");
            finish();
            return;
        }
        loadPromoCode(userInfo);
        titleBar.setListener((view, action, extra) -> {
            // Only action value 2 closes the screen; other title bar actions are ignored.
            if (action == 2) {
                finish();
            }
        });
        // The invite code shown is the user's mobile number.
        tvInviteCode.setText(String.format("%s", "我的邀请码:" + userInfo.getMobile()));
        tvShareNow.setOnClickListener(this::share);
    }

    private void share(View view) {
        // Returns early when ClickGuard.canClick() is false. Otherwise it uses the bundled car
        // icon as the share image and the trimmed ad text as the description.
        if (!ClickGuard.canClick()) return;
        Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.caricon);
        ShareHelper.share(mContext,
                shareTitle + "邀请您加入车友在线",
                tvAdText.getText().toString().trim(),
                image, shareUrl);
    }

    public void showPromoCode(PromoCodeBean promoCodeBean) {
        shareTitle = promoCodeBean.getMember().getNickname();
        tvUserName.setText("Hi，我是" + promoCodeBean.getMember().getNickname());
        shareUrl = promoCodeBean.getShare_url();
        GlideUtils.loadThumbnailWithPlaceholder(mContext,
                Urls.getImageUrl(promoCodeBean.getMember().getAvatar()),
                R.drawable.ic_default_avatar, ivSpreadAvatar);
        //生成二维码
        this.qrCodeBitmap = QrCodeUtils.createQrCode(shareUrl, 600,
                600, null);
        // The bitmap built just above encodes shareUrl at 600 by 600 pixels. It is shown here and
        // also kept in qrCodeBitmap.
        ivShareCode.setImageBitmap(qrCodeBitmap);
        tvAdText.setText(promoCodeBean.getAd_text());
        List<PicshowBean> playlist = promoCodeBean.getPlaylist();
        // The banner is configured only for a non-empty playlist; a null or empty one leaves it
        // untouched.
        if (playlist!=null&&playlist.size()>0) {
            banner.setAdapter(new IBannerAdapter<>(playlist, this::loadBannerImage));
            // ViewPager2 rejects an offscreen limit of 0, so a single image skips this step. With
            // 4 images the limit is 3, which keeps every page alive.
            if (playlist.size()>1) {
                banner.getViewPager2().setOffscreenPageLimit(playlist.size() - 1);
            }
            banner.setIndicator(new CircleIndicator(mContext));
            // Images rotate every 5000 ms. If the response arrives twice, the adapter is replaced
            // and the loop starts again.
            banner.setLoopTime(5000L).start();
        }

    }

    private void loadBannerImage(PicshowBean bean, ImageView imageView) {
            // Banner callbacks that arrive while the activity is finishing are skipped instead of
            // starting a Glide load.
            if (mContext.isFinishing()) return;
       GlideUtils.loadRoundedImageWithSize(mContext,
               Urls.getImageUrl(bean.getPic()),
               imageView, 800);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code that returns RESULT_OK shows the share-completed toast.
        if (resultCode == Activity.RESULT_OK) {
            XToastHelper.showSuccess(this, getString(R.string.ssdk_oks_share_completed));
        }
    }

    @Override
    protected void onDestroy() {
        // Drops decoded images, such as the avatar and banner, from Glide's memory cache before
        // the base teardown runs.
        Glide.get(mContext).clearMemory();
        super.onDestroy();
    }
}
