/*
 * Shows a shareable card for one goods item passed in through the intent, and lets the user share,
 * copy or save it. initData reads the goods, picks a request type from its platform type and calls
 * loadShareData. On success, that request fills the card views and stores the response in
 * shareBean. The share and save clicks read shareBean, so they do nothing until that response has
 * arrived. Sharing and saving capture the connectLl layout to a file path built from the goods id,
 * then pass the bitmap to a helper that sends it under a platform key, or that only shows a toast.
 */
package com.telvoro.carfriend.c2c.cps;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.bumptech.glide.Glide;
import com.Urls;
import com.util.XToastHelper;
import com.util.ViewCaptureUtils;
import com.util.AppUtils;
import com.util.NumberUtils;
import com.util.ClipboardUtils;
import com.util.StorageUtils;
import com.util.CenteredImageSpan;
import com.util.QrCodeUtils;
import com.util.GlideUtils;
import com.view.dialog.SureDialog;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.TbkGoodsBean;
import com.telvoro.carfriend.c2c.bean.TbkShareBean;
import com.telvoro.carfriend.c2c.popup.TbkShareKlPopup;
import com.telvoro.carfriend.common.RentApp;
import com.zhouyou.http.EasyHttp;

import java.io.File;

import unnamed.ShareHelper;
import unnamed.HttpCallback;
import unnamed.ApiException;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

// 淘宝客商品分享
public class TbkShareActivity extends BaseActivity {

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.rebate_top_msg)
    TextView rebateTopMsg;
    @BindView(R.id.share_invite)
    TextView shareInvite;
    @BindView(R.id.name_img)
    ImageView nameImg;
    @BindView(R.id.share_title)
    TextView shareTitle;
    @BindView(R.id.shop_price)
    TextView shopPrice;
    @BindView(R.id.market_price)
    TextView marketPrice;
    @BindView(R.id.rebate)
    TextView rebate;
    @BindView(R.id.invitationCode)
    TextView invitationCode;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.share_msg_one)
    TextView shareMsgOne;
    @BindView(R.id.share_msg_two)
    TextView shareMsgTwo;
    @BindView(R.id.share_msg_three)
    TextView shareMsgThree;
    @BindView(R.id.shop_price_desc)
    TextView shopPriceDesc;
    @BindView(R.id.market_price_desc)
    TextView marketPriceDesc;
    @BindView(R.id.coupon_img)
    ImageView coupon_img;
    @BindView(R.id.coupon_money)
    TextView couponMoney;
    @BindView(R.id.share_url)
    ImageView shareUrl;
    @BindView(R.id.connect_ll)
    RelativeLayout connectLl;
    @BindView(R.id.command)
    LinearLayout command;

    /**
     * Goods passed in by the caller; supplies the request's goods_id and the save file name.
     */
    private TbkGoodsBean goods;
    /**
     * Server response for the share card; stays null until loadShareData succeeds, and each share
     * or save click checks it before use.
     */
    private TbkShareBean shareBean;

    /**
     * Value sent as the request's "type": 1 by default, 2 when the goods platform type is 1, and 3
     * when it is 3. Value 2 also makes the wx click share the title plus link instead of the code.
     */
    private int shareType = 1;

    @Override
    public Presenter initPresenter() {
        // No presenter is used; the network request is made directly in loadShareData.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbk_share);
        setTitle(R.string.sharing_makes);
    }

    @Override
    protected void initData() {
        // The "goods" extra must be present, because each later step reads it without a null
        // check.
        goods = (TbkGoodsBean) getIntent().getSerializableExtra("goods");
        // The invite code shown is the mobile number returned by the app singleton.
        invitationCode.setText("邀请码：" + RentApp.getInstance().getMobile());

        // Only platform types 1 and 3 hide the command row and change the request type; any other
        // value keeps type 1 and leaves the row visible. For example, platform type 1 sends type
        // "2".
        if (goods.getPlatform_type() == 1) {

            command.setVisibility(View.GONE);
            shareType = 2;
        }

        if (goods.getPlatform_type() == 3) {

            command.setVisibility(View.GONE);
            shareType = 3;
        }

        loadShareData();
    }

    protected void loadShareData() {
        // Both callbacks dismiss this dialog, so it closes on success and on error.
        showLoadingDialog("");
        addDisposable(EasyHttp.get("marketing/v1/share")
                .params("goods_id", goods.getMedia_goods_id())
                .params("type", shareType + "")
                .execute(new HttpCallback<TbkShareBean>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(TbkShareBean bean) {
                        dismissLoadingDialog();
                        shareBean = bean;
                        rebateTopMsg.setText(bean.getRebate_top_msg());
                        GlideUtils.loadThumbnailWithPlaceholder(mContext, Urls.getImageUrl(bean.getAvatar()), R.drawable.ic_default_avatar, avatar);
                        shareInvite.setText(bean.getShare_invite());
                        // An empty title keeps the layout's text, though the image version built
                        // below can still replace it.
                        if (!TextUtils.isEmpty(bean.getShare_title())){
                            shareTitle.setText(bean.getShare_title());
                        }
                        // Loads the name image asynchronously. When it arrives, the title is
                        // rebuilt with the image in front, overwriting the plain title set above;
                        // if it never loads, the plain title stays.
                        Glide.with(mContext).asBitmap().load(bean.getName_img()).into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // The four placeholder characters reserve room for the image. The
                                // span below covers indices 0 to 4, so the space after them stays
                                // as text between the image and the title.
                                SpannableString sb = new SpannableString("占位占位 " + bean.getShare_title());
                                Drawable drawable = new BitmapDrawable(getResources(),resource);
                                // Fixes the drawn size at 28 by 20 dp, whatever the bitmap's own
                                // size.
                                drawable.setBounds(0,0, AppUtils.dp2px(mContext,28), AppUtils.dp2px(mContext,20));
                                sb.setSpan(new CenteredImageSpan(drawable),0,"占位占位".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                //展示标题
                                shareTitle.setText(sb);
                            }

                        });
                        shopPriceDesc.setText(bean.getShop_price_desc() + "¥");
                        marketPriceDesc.setText(bean.getMarket_price_desc());
                        shopPrice.setText(bean.getShop_price());
                        // A coupon value that parses to zero or less hides both the coupon image
                        // and the amount. For example, a value parsing to 0 hides them, while "5"
                        // shows "¥5".
                        if (NumberUtils.parseDouble(bean.getCoupon_money()) <= 0) {
                            coupon_img.setVisibility(View.GONE);
                            couponMoney.setVisibility(View.GONE);
                        } else {
                            couponMoney.setText("¥" + bean.getCoupon_money());
                        }
                        marketPrice.setText("¥" + bean.getMarket_price());
                        // ORing the strike-through flag into the current paint flags keeps any
                        // flags already set.
                        marketPrice.getPaint().setFlags(marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        rebate.setText(bean.getDownload_desc());
                        GlideUtils.loadRoundedImage(mContext, Urls.getImageUrl(bean.getShare_img()), shareImg);
                        shareMsgOne.setText(bean.getShare_msg_one());
                        shareMsgTwo.setText(bean.getShare_msg_two());
                        shareMsgThree.setText(bean.getShare_msg_three());
                        // Renders share_url as a 150 by 150 QR bitmap.
                        Bitmap bitmap = QrCodeUtils.createQrCode(bean.getShare_url(), 150, 150, null);
                        shareUrl.setImageBitmap(bitmap);
                    }
                }));
    }

    /**
     * One handler serves all six clickable ids. The share and save branches return early while
     * shareBean is null; the rule branches need no data.
     */
    @OnClick({R.id.wx, R.id.friends, R.id.save, R.id.rule_iv, R.id.rule,R.id.command})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wx:
                if (shareBean == null) return;
                // Type 2 shares the title and link text with the captured image, and other types
                // share the code. Both branches copy the code to the clipboard first.
                if (shareType == 2){
                    String shareContent = shareBean.getShare_title() + "\n" + shareBean.getShare_url();
                    ClipboardUtils.copyToClipboard(mContext, shareBean.getTb_code());
                    // saveView captures connectLl to the goods-specific path, then hands the
                    // bitmap and path to the callback.
                    ViewCaptureUtils.saveView(connectLl, getSavePath(), (bitmap, s) -> {
                        shareLinkToWechat(shareContent, bitmap, s);
                    });
                }else {
                    ClipboardUtils.copyToClipboard(mContext, shareBean.getTb_code());
                    ViewCaptureUtils.saveView(connectLl, getSavePath(), (bitmap, s) -> {
                        shareCodeToWechat(bitmap, s);
                    });
                }

                break;
            case R.id.command:
                if (shareBean == null) return;
                ClipboardUtils.copyToClipboard(mContext, shareBean.getTb_code());

                // The popup reports a boolean, and shareTaoCode shares the code as text only when
                // it is true.
                TbkShareKlPopup tbkShareKlPopup = new TbkShareKlPopup(mContext);

                tbkShareKlPopup.setListener(b -> {
                    shareTaoCode(b);
                });

                tbkShareKlPopup.show();

                break;
            case R.id.friends:
                if (shareBean == null) return;
                ClipboardUtils.copyToClipboard(mContext, shareBean.getTb_code());
                ViewCaptureUtils.saveView(connectLl, getSavePath(), (bitmap, s) -> {
                    shareCodeToMoments(bitmap, s);
                });
                break;
            case R.id.rule:
            case R.id.rule_iv:
                SureDialog sureDialog = new SureDialog(mContext);
                sureDialog.setTitleText("佣金计算规则");
                sureDialog.setContentText("最终可得佣金以实际计算结果为主");
                sureDialog.setConfirmText("我知道了");
                sureDialog.setOnConfirmClickListener((confirmButton)->{dismissDialog(sureDialog, confirmButton);});
                sureDialog.show();
                break;
            case R.id.save:
                if (shareBean == null) return;
                ViewCaptureUtils.saveView(connectLl, getSavePath(), (bitmap, s) -> {
                    saveImage(bitmap, s);
                });
                break;

        }
    }

    /**
     * The confirm button argument is not used; the method only closes the dialog.
     */
    private static void dismissDialog(SureDialog sureDialog, View confirmButton) {
        sureDialog.dismiss();
    }

    // 分享淘口令
    private void shareTaoCode(boolean b) {
        // A false result from the popup sends nothing, though the code is already on the clipboard
        // from the click.
        if (b) {
            ShareHelper.shareToPlatform(mContext, "Wechat", null, shareBean.getTb_code(),
                    null, null, null);
        }
    }

    // 分享连接到微信
    private void shareLinkToWechat(String shareContent, Bitmap bitmap, String path) {
        // The path argument is not used; only the text and bitmap are sent, under the "Wechat"
        // key.
        ShareHelper.shareToPlatform(mContext, "Wechat", null, shareContent, bitmap,
                null, null);
    }

    // 分享口令到微信
    private void shareCodeToWechat(Bitmap bitmap, String path) {
        ShareHelper.shareToPlatform(mContext, "Wechat", null, shareBean.getTb_code(), bitmap,
                null, null);
    }

    // 分享到朋友圈
    private void shareCodeToMoments(Bitmap bitmap, String path) {
        // Sends the same content as shareCodeToWechat, but under the "WechatMoments" key.
        ShareHelper.shareToPlatform(mContext, "WechatMoments", null, shareBean.getTb_code(), bitmap,
                null, null);
    }

    // 图片保存后提示
    private void saveImage(Bitmap bitmap, String path) {
        // Writing the file is left to saveView; this callback only shows the toast.
        showToast("保存成功");
    }

    private String getSavePath() {
        // The directory is the storage root followed by the app name, and it is created with its
        // parents when missing.
        File file = new File(StorageUtils.getRootPath() + AppUtils.getAppName(mContext));
        if (!file.exists()) {
            file.mkdirs();
        }
        // The file is named after the goods id, so repeat captures for the same goods use the same
        // path; for example, id 123 gives .../123.jpeg.
        String fileName = goods.getMedia_goods_id() + ".jpeg";
        File savePath = new File(file, fileName);
        return savePath.getAbsolutePath();
    }
}
