/*
 * Keeps a content view's bottom padding equal to the height the soft keyboard covers. The
 * constructor registers a global layout listener on the activity's decor view on API 19 and above.
 * On each layout pass the listener subtracts the visible frame's bottom and any navigation bar
 * height from the screen height, then applies the result as bottom padding. hasNavigationBar
 * decides whether the bar height is subtracted by combining a framework boolean resource with a
 * system property override.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.reflect.Method;

/**
 * 根据软键盘占用的高度调整内容视图的底部内边距。
 */
public class NavigationBarHelper {


    /**
     * Declared as a field initializer, but it reads activity, decorView and contentView only when
     * a layout pass fires, which is after the constructor has assigned them.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();

            //获取窗口可见区域
            decorView.getWindowVisibleDisplayFrame(rect);

            //获取屏幕的高度，它没有刨去状态栏
            int screenHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;

            //有底部导航栏时计入导航栏高度
            int navigationBarHeight = hasNavigationBar(activity) ? getNavigationBarHeight() : 0;

            // Example: heightPixels 1920, visible bottom 1200, no navigation bar gives 1920 - 1200
            // - 0 = 720 px of padding. Only an exact 0 counts as keyboard hidden.
            int softInputHeight = screenHeight - rect.bottom - navigationBarHeight;

            if (softInputHeight != 0) {
                // Padding is set only when it differs, avoiding a setPadding call on every layout
                // pass.
                if (contentView.getPaddingBottom() != softInputHeight) {
                    // Left, top and right padding are forced to 0 here and in the hidden branch.
                    contentView.setPadding(0, 0, 0, softInputHeight);
                }
            } else {//键盘隐藏
                if (contentView.getPaddingBottom() != 0) {
                    contentView.setPadding(0, 0, 0, 0);
                }
            }
        }
    };

    private Activity activity;
    private View decorView;
    private View contentView;


    public NavigationBarHelper(Activity activity, View content) {
        this.activity = activity;
        decorView = activity.getWindow().getDecorView();
        contentView = content;
        // Below KitKat nothing is registered and the padding is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }


    /**
     * 获取底部导航栏高度
     *
     * @return 导航栏高度
     */
    private int getNavigationBarHeight() {
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height","dimen", "android");
        //获取NavigationBar的高度
        int height = resources.getDimensionPixelSize(resourceId);
        Log.v("dbw", "Navi height:" + height);
        return height;
    }

    /**
     * 通过系统配置或者底部虚拟按键设置来判断当前设备是否有底部导航栏
     *
     * @param context an activity
     * @return 是否有NavigationBar
     */
    public static boolean hasNavigationBar(Context context) {
        Resources rs = context.getResources();
        boolean hasNav = false;
        // getIdentifier returns 0 when the resource does not exist, leaving hasNav false unless
        // the property below sets it.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            //获取系统是否显示NavigationBar
            hasNav = rs.getBoolean(id);
        }
        try {
            //获取判断虚拟按键显示的键值，1为不显示，0为显示，这个SystemProperties.get方法是启用反射获取的
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // get is static, so the receiver passed to invoke is ignored. "1" forces false and "0"
            // forces true; any other value, or any exception such as a missing class, keeps the
            // resource-based answer.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                //不显示
                hasNav = false;
            } else if ("0".equals(navBarOverride)) {
                //显示
                hasNav = true;
            }
        } catch (Exception e) {

        }
        return hasNav;
    }
}
