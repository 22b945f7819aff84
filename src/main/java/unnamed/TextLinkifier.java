/*
 * Returns a copy of the text with click spans on web addresses, which open an ACTION_VIEW intent,
 * and on 11-digit mobile numbers, which open the dialer. Both patterns scan the original string,
 * so a phone-like digit run inside a URL gets its own span too. Null or empty input yields an
 * empty builder.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.telvoro.carfriend.view.circle.MemberClickSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 为文字中的网址/电话添加点击链接
 */
public class TextLinkifier {
    public static SpannableStringBuilder linkify(String content) {
        SpannableStringBuilder builder;
        if (!TextUtils.isEmpty(content)) {
            builder = new SpannableStringBuilder(content);
            try {
                Pattern urlPattern = Pattern.compile("(http|https|ftp|svn)://([a-zA-Z0-9]+[/?.?])+[a-zA-Z0-9]*\\??([a-zA-Z0-9]*=[a-zA-Z0-9]*&?)*");
                Matcher urlMatcher = urlPattern.matcher(content);
                while (urlMatcher.find()) {
                    String url = urlMatcher.group();
                    if (!TextUtils.isEmpty(url)) {
                        MemberClickSpan clickSpan = new MemberClickSpan() {
                            @Override
                            public void onClick(View widget) {
                                Uri uri = Uri.parse(url);
                                Context context = widget.getContext();
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
                                context.startActivity(intent);
                            }
                        };
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the
                        // link.
                        builder.setSpan(clickSpan, urlMatcher.start(), urlMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // A 1, then 3, 4, 5, 7 or 8, then nine digits; no boundaries are required, so such
                // a run inside a longer digit string is linked as well.
                Pattern phonePattern = Pattern.compile("[1][34578][0-9]{9}");
                Matcher phoneMather = phonePattern.matcher(content);
                while (phoneMather.find()) {
                    String phone = phoneMather.group();
                    if (!TextUtils.isEmpty(phone)) {
                        MemberClickSpan clickSpan = new MemberClickSpan() {
                            @Override
                            public void onClick(View widget) {
                                Context context = widget.getContext();
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                // NEW_TASK lets the dial screen start from a non-activity context.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        };
                        builder.setSpan(clickSpan, phoneMather.start(), phoneMather.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            builder = new SpannableStringBuilder();
        }
        return builder;
    }
}
