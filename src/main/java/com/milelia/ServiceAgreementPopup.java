/*
 * Shows a modal consent popup for the registration agreement and the privacy policy. The
 * constructor blocks back and outside dismissal and turns the two bracketed titles in the text
 * into links to web pages. It also wires the cancel button to a second confirmation dialog. The
 * caller supplies the agree action through setAgreeListener, and declining inside that dialog
 * closes everything and finishes the activity.
 */
package com.milelia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.Urls;
import com.WebViewActivity;
import com.tencent.smtt.sdk.QbSdk;
import com.view.dialog.ConfirmDialog;
import com.yuan.basemodule.R;

import razerdp.basepopup.BasePopupWindow;

public class ServiceAgreementPopup extends BasePopupWindow {
    TextView agreeButton;
    public ServiceAgreementPopup(Activity activity) {
        super(activity);
        // With both dismiss routes blocked, the popup closes only through the agree listener or
        // the decline dialog.
        setBackPressEnable(false);
        setOutSideDismiss(false);
        agreeButton=(TextView)findViewById(R.id.agree);
        findViewById(R.id.cancel).setOnClickListener((view)->{
            showDisagreeDialog(activity, view);
        });
        TextView textView = (TextView) findViewById(R.id.service);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("你可阅读《注册协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");

        ClickableSpan clickableSpan=new ClickableSpan() {
            @Override
            public void onClick(View view) {

                // Each link calls QbSdk.disableSensitiveApi before opening WebViewActivity with
                // the page address in the url extra.
                QbSdk.disableSensitiveApi();// 把敏感权限授权前，禁掉它能访问的可能泄露信息的一切api
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url",Urls.article85Url);
                intent.putExtra("title","");
                activity.startActivity(intent);
            }
        };
        ClickableSpan clickableSpan1=new ClickableSpan() {
            @Override
            public void onClick(View view) {

                QbSdk.disableSensitiveApi();// 把敏感权限授权前，禁掉它能访问的可能泄露信息的一切api
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url",Urls.article80Url);
                intent.putExtra("title","");
                activity.startActivity(intent);
            }
        };
        //设置点击事件
        builder.setSpan(clickableSpan,4,10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Offsets are end-exclusive: 11 to 17 spans 《隐私政策》 and the 4 to 10 above spans 《注册协议》,
        // brackets included, so changing the sentence means recomputing both ranges.
        builder.setSpan(clickableSpan1,11,17,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
//设置字体颜色
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1676FE")),4,10,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1676FE")),11,17,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what routes taps on the text to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // Setting the text again after the color spans were added makes the view show both the
        // link spans and the color spans.
        textView.setText(builder);
    }

    private void showDisagreeDialog(Activity activity, View view) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitleText("请同意注册协议和隐私政策");
        dialog.setContentText("若您不同意本《注册协议》和《隐私政策》，很遗憾我们将无法为您提供服务。");
        dialog.setCancelText("");
        dialog.setConfirmText("");
        // The dialog's cancel button leads to onDisagreeConfirmed, which closes the dialog and the
        // popup and finishes the activity; its confirm button only closes the dialog and leaves
        // the consent popup up.
        dialog.setOnCancelClickListener(view1->{
            onDisagreeConfirmed(dialog, activity, view1);
        });
        dialog.setOnConfirmClickListener(v->{
            onDisagreeCancelled(dialog, v);
        });


        dialog.show();
    }

    private void onDisagreeConfirmed(ConfirmDialog dialog, Activity activity, View view) {
        dialog.dismiss();
        dismiss(false);
        activity.finish();
    }

    private static void onDisagreeCancelled(ConfirmDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * agreeButton is looked up in the constructor, so this can be called any time after
     * construction; the popup adds no agree behavior of its own.
     */
    public void setAgreeListener(View.OnClickListener listener){
        agreeButton.setOnClickListener(listener);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_service_agm);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The popup scales in when shown (true) and scales out when dismissed (false).
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }
}
