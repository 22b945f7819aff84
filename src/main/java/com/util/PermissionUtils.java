/*
 * Wraps XXPermissions requests in several variants that differ only in how the grant and denial
 * results are handled. Each variant builds its request with
 * XXPermissions.with(...).permission(...).request(callback), and results arrive later through that
 * callback, not as return values. The two general variants send a permanent denial to
 * showPermanentDeniedDialog, which turns the denied permission strings into joined, localized
 * group names via permissionNamesText and offers a button to the XXPermissions settings page.
 * requestPermissionsDaily stores the last request date in SpUtils and skips the request when
 * today's date is already stored.
 */
package com.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.view.dialog.ConfirmDialog;
import com.yuan.basemodule.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PermissionUtils {

    /**
     * * 请求权限（如果是拒绝，那么弹框告诉用户去设置中授权）
     *
     * @param context     上下文
     * @param permissions 权限
     */
    public static void requestPermissions(final Context context, String... permissions) {
        // Grants are ignored; only a denial with never set, meaning the user chose not to be asked
        // again, leads to the settings dialog, and an ordinary denial is silent.
        XXPermissions.with(context)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> grantedList, boolean all) {
                    }

                    @Override
                    public void onDenied(List<String> deniedList, boolean never) {
                        if (never) {
                            showPermanentDeniedDialog(context, deniedList);
                        }
                    }
                });

    }


    /**
     * 请求权限
     *
     * @param context     上下文
     * @param permissions 权限
     */
    public static void requestPermissionsWithCallback(final Context context, final ActionCallback callback, String... permissions) {
        // callback receives the granted list whenever onGranted fires, including partial grants
        // where all is false, so a caller cannot assume every requested permission is held.
        XXPermissions.with(context)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> grantedList, boolean all) {
                        callback.onAction(grantedList);
                    }

                    @Override
                    public void onDenied(List<String> deniedList, boolean never) {
                        // As in requestPermissions, only a permanent denial shows the settings
                        // dialog, and callback is never told about a denial.
                        if (never) {
                            showPermanentDeniedDialog(context, deniedList);
                        }
                    }
                });

    }


    /**
     * 拨打电话
     *
     * @param activity  上下文
     * @param phone
     */
    public static void callPhone(final Activity activity, final String phone) {
        // Requests CALL_PHONE first; only after it is granted is a confirm dialog shown, and the
        // call starts only when the user confirms.
        XXPermissions.with(activity)
                .permission(Manifest.permission.CALL_PHONE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        final ConfirmDialog dialog = new ConfirmDialog(activity);
                        dialog.setTitleText("拨打电话");
                        dialog.setContentText("确定拨打电话 " + phone);
                        dialog.setConfirmText("拨打电话");
                        dialog.setOnConfirmClickListener(view -> {
                            dialog.dismiss();
                            // ACTION_CALL places the call at once without the dialer's own
                            // confirmation, which is why the CALL_PHONE grant and the dialog come
                            // first.
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + phone);
                            intent.setData(data);
                            activity.startActivity(intent);
                        });
                        dialog.show();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // On permanent denial the number is offered for copying instead of
                        // dialing; a denial that may still be asked again shows nothing.
                        if (never) {
                            final ConfirmDialog dialog = new ConfirmDialog(activity);
                            dialog.setTitleText("无拨打电话权限");
                            dialog.setContentText("未允许拨打电话权限，请记住号码 " + phone + " 手动拨打");
                            dialog.setConfirmText("复制");
                            dialog.setOnConfirmClickListener(view -> {
                                dialog.dismiss();
                                // Copies the number to the clipboard and shows a warning toast
                                // that repeats it.
                                ClipboardUtils.copyToClipboard(activity, phone);
                                XToastHelper.showWarning(activity, "已复制号码：" + phone);
                            });
                            dialog.show();
                        }
                    }


                });

    }


    /**
     * 静默请求权限，不处理结果
     */
    public static void requestPermissionsQuietly(Context context, String... permissions) {
        // Triggers the system prompt but discards both outcomes, so no dialog follows even a
        // permanent denial.
        XXPermissions.with(context)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> grantedList, boolean all) {
                    }

                    @Override
                    public void onDenied(List<String> deniedList, boolean never) {
                    }
                });
    }


    /**
     * 每日一次请求权限
     */
    public static void requestPermissionsDaily(Context context, final ActionCallback callback, String... permissions) {
        // Today's date as yyyy-MM-dd in the default locale is compared with the stored value; a
        // match means a request already went out today and nothing happens.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String cur_time = DateUtil.formatDate(new Date(), sdf);
        String result = (String) SpUtils.getValue(context, "Permission", "");
        // An empty stored value, as on first use, or any different date lets the request go ahead.
        if (TextUtils.isEmpty(result) || (!cur_time.equals(result))) {
            XXPermissions.with(context)
                    .permission(permissions)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> grantedList, boolean all) {
                            callback.onAction(grantedList);
                        }

                        // Denials are ignored here, with no dialog even on permanent denial, and
                        // callback is not called.
                        @Override
                        public void onDenied(List<String> deniedList, boolean never) {

                        }
                    });
            // The date is stored right after the request is issued, before its asynchronous
            // result, so a denied or dismissed prompt still uses up the day.
            SpUtils.putValue(context, "Permission", cur_time);
        }
    }


    /**
     * Builds its text from the message_permission_always_failed resource with the joined
     * permission names inserted.
     */
    public static void showPermanentDeniedDialog(final Context context, List<String> permissionList) {
        String permissionNamesText = permissionNamesText(context, permissionList);
        String message = context.getString(R.string.message_permission_always_failed, permissionNamesText);
        final ConfirmDialog dialog = new ConfirmDialog(context);
        // Not cancelable, so back presses and outside touches leave it open and only its buttons
        // dismiss it.
        dialog.setCancelable(false);
        dialog.setContentText(message);
        dialog.setConfirmText(context.getString(R.string.settings));
        dialog.setOnConfirmClickListener(view -> {
            dialog.dismiss();
            // Opens the XXPermissions settings page for exactly the permissions that were denied.
            XXPermissions.startPermissionActivity(context, permissionList);
        });

        dialog.setOnCancelClickListener(view -> dialog.dismiss());
        dialog.show();
    }


    /**
     * 权限提示语
     *
     * @param context
     * @param permissionList
     * @return 如：相机、存储、电话等
     */
    private static String permissionNamesText(Context context, List<String> permissionList) {
        // Null or empty input falls back to the generic common_permission_fail_2 text.
        if (permissionList == null || permissionList.isEmpty()) {
            return context.getString(R.string.common_permission_fail_2);
        }

        List<String> permissionNames = new ArrayList<>();
        for (String permission : permissionList) {
            // Each known permission maps to one group label, and the contains checks keep each
            // label once, e.g. READ_ and WRITE_EXTERNAL_STORAGE together yield one storage label;
            // permissions not listed add nothing.
            switch (permission) {
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                    String textext = context.getString(R.string.common_permission_storage);
                    if (!permissionNames.contains(textext)) {
                        permissionNames.add(textext);
                    }
                    break;
                case Manifest.permission.CAMERA:
                    String textC = context.getString(R.string.common_permission_camera);
                    if (!permissionNames.contains(textC)) {
                        permissionNames.add(textC);
                    }
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                    String textLocation;
                    // The choice looks at the whole list: with fine or coarse location present,
                    // every location permission maps to the foreground label, so
                    // [ACCESS_BACKGROUND_LOCATION, ACCESS_FINE_LOCATION] gives one location label,
                    // and only background location alone gets the background label.
                    if (permissionList.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                            || permissionList.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        textLocation = context.getString(R.string.common_permission_location);
                    } else {
                        textLocation = context.getString(R.string.common_permission_location_background);
                    }
                    if (!permissionNames.contains(textLocation)) {
                        permissionNames.add(textLocation);
                    }
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                case Manifest.permission.CALL_PHONE:
                case Manifest.permission.ADD_VOICEMAIL:
                case Manifest.permission.USE_SIP:
                case Manifest.permission.READ_PHONE_NUMBERS:
                case Manifest.permission.ANSWER_PHONE_CALLS:
                    String textphone = context.getString(R.string.common_permission_phone);
                    if (!permissionNames.contains(textphone)) {
                        permissionNames.add(textphone);
                    }
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    String textRecord = context.getString(R.string.common_permission_microphone);
                    if (!permissionNames.contains(textRecord)) {
                        permissionNames.add(textRecord);
                    }
                    break;
                case Manifest.permission.GET_ACCOUNTS:
                case Manifest.permission.READ_CONTACTS:
                case Manifest.permission.WRITE_CONTACTS:
                    String textContacts = context.getString(R.string.common_permission_contacts);
                    if (!permissionNames.contains(textContacts)) {
                        permissionNames.add(textContacts);
                    }
                    break;
                case Manifest.permission.READ_CALENDAR:
                case Manifest.permission.WRITE_CALENDAR:
                    String text = context.getString(R.string.common_permission_calendar);
                    if (!permissionNames.contains(text)) {
                        permissionNames.add(text);
                    }
                    break;
                case Manifest.permission.READ_CALL_LOG:
                case Manifest.permission.WRITE_CALL_LOG:
                case Manifest.permission.PROCESS_OUTGOING_CALLS:
                    // Call-log permissions reuse the phone label, so with READ_PHONE_STATE in the
                    // same list the phone label still appears once.
                    String ts = context.getString(R.string.common_permission_phone);
                    if (!permissionNames.contains(ts)) {
                        permissionNames.add(ts);
                    }
                    break;
                case Manifest.permission.BODY_SENSORS:
                    String sensor = context.getString(R.string.common_permission_sensors);
                    if (!permissionNames.contains(sensor)) {
                        permissionNames.add(sensor);
                    }
                    break;
                case Manifest.permission.ACTIVITY_RECOGNITION:
                    String akk = context.getString(R.string.common_permission_activity_recognition);
                    if (!permissionNames.contains(akk)) {
                        permissionNames.add(akk);
                    }
                    break;
                case Manifest.permission.SEND_SMS:
                case Manifest.permission.RECEIVE_SMS:
                case Manifest.permission.READ_SMS:
                case Manifest.permission.RECEIVE_WAP_PUSH:
                case Manifest.permission.RECEIVE_MMS:
                    String sms = context.getString(R.string.common_permission_sms);
                    if (!permissionNames.contains(sms)) {
                        permissionNames.add(sms);
                    }
                    break;
                case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                    String install = context.getString(R.string.common_permission_install);
                    if (!permissionNames.contains(install)) {
                        permissionNames.add(install);
                    }
                    break;
                // Matched as a literal string rather than a Manifest constant, so only a caller
                // passing exactly this text gets the notification label.
                case "android.permission.NOTIFICATION_SERVICE":
                    String notice = context.getString(R.string.common_permission_notification);
                    if (!permissionNames.contains(notice)) {
                        permissionNames.add(notice);
                    }
                    break;
                case Manifest.permission.SYSTEM_ALERT_WINDOW:
                    String window = context.getString(R.string.common_permission_window);
                    if (!permissionNames.contains(window)) {
                        permissionNames.add(window);
                    }
                    break;
                case Manifest.permission.WRITE_SETTINGS:
                    String setting = context.getString(R.string.common_permission_setting);
                    if (!permissionNames.contains(setting)) {
                        permissionNames.add(setting);
                    }
                    break;
            }
        }

        // When none of the permissions was recognized, the generic failure text is used, as for an
        // empty list.
        if (permissionNames.isEmpty()) {
            return context.getString(R.string.common_permission_fail_2);
        } else {
            // Labels are joined with the enumeration comma 、 in first-seen order and end with one
            // space, e.g. camera and storage labels C and S give "C、S ".
            StringBuilder builder = new StringBuilder();
            for (String name : permissionNames) {
                if (builder.length() == 0) {
                    builder.append(name);
                } else {
                    builder.append("、");
                    builder.append(name);
                }
            }
            builder.append(" ");
            return builder.toString();
        }
    }


    /**
     * Single-method callback; the request variants use it raw and pass it the granted permission
     * list.
     */
    public interface ActionCallback<T> {
        void onAction(T data);
    }

}
