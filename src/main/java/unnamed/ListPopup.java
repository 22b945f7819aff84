/*
 * Shows a list of strings in a PopupWindow placed next to an anchor view. A caller sets the anchor
 * and items (both required), optionally the width, focus, centering and click listener, and then
 * calls show(). show() builds a new ListView and window each time, sizes them from the measured
 * row height and the screen size read in the constructor, and flips the popup left or up when the
 * anchor point lies in the right or lower half of the screen.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import com.noober.background.drawable.DrawableCreator;
import com.telvoro.carfriend.R;

import java.util.List;

public class ListPopup {

    private Context context;
    private View anchorView;
    private List<String> items;
    /**
     * A value of zero means show() computes a default. Once set, later show() calls reuse it even
     * if the items change.
     */
    private int popupWidth;
    /**
     * There is no setter: this is filled by the first show() and kept for later calls.
     */
    private int popupHeight;
    private int screenWidth;
    private int screenHeight;
    private int animationStyle;
    private boolean focusable;
    /**
     * When true, the popup's corner sits at the anchor's centre; otherwise it sits at the anchor's
     * right and bottom edges.
     */
    private boolean centerAnchor = true;

    private PopupWindow popupWindow;
    private ListView listView;
    private AdapterView.OnItemClickListener itemClickListener;

    public ListPopup(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        this.context = context;
        initScreenSize();
    }

    public void setAnchorView(@Nullable View anchorView) {
        this.anchorView = anchorView;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setPopupWidth(int popupWidth) {
        this.popupWidth = popupWidth;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Applied at once if a list already exists; otherwise show() applies it when it builds the
     * list.
     */
    public void setOnItemClickListener(@Nullable AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
        if (listView != null) {
            listView.setOnItemClickListener(itemClickListener);
        }
    }


    public void show() {
        if (anchorView == null) {
            throw new IllegalArgumentException("PopupWindow show location view can  not be null");
        }
        if (items == null) {
            throw new IllegalArgumentException("please fill ListView Data");
        }
        listView = new ListView(context);
        listView.setBackgroundResource(R.drawable.popup_window_bg);
        listView.setVerticalScrollBarEnabled(false);
        Drawable divider = new DrawableCreator.Builder().setSolidColor(0xFFE8E8E8).build();
        listView.setDivider(divider);
        listView.setDividerHeight(1);
        listView.setAdapter(new ArrayAdapter<>(context,
                android.R.layout.simple_list_item_1, items));

        if (itemClickListener != null) {
            listView.setOnItemClickListener(itemClickListener);
        }

        // With an unspecified height, ListView measures itself as one row, so the measured height
        // is a single row's height.
        listView.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));

        if (popupWidth == 0) {
            // Example: a 1080-pixel-wide screen gives a width of 360.
            popupWidth = screenWidth / 3;
        }

        if (popupHeight == 0) {
            // Example: 5 rows of 120 px give 600. With 10 rows, 1200 exceeds half of a 1920
            // screen, so the height is capped at 960. The 1-px dividers are not counted.
            popupHeight = items.size() * listView.getMeasuredHeight();
            if (popupHeight > (screenHeight / 2)) {
                popupHeight = screenHeight / 2;
            }
        }

        popupWindow = new PopupWindow(listView, popupWidth, popupHeight);
        if (animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(focusable);
        // A background drawable, even an empty one, is what lets PopupWindow close on outside
        // touches on some platform levels.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));


        Rect rect = getViewRect(anchorView);
        if (rect == null) {
            // If the anchor's screen position can't be read, the window is built but never shown.
            return;
        }

        // Example: anchor left 900, width 100, centred, gives 950. That is more than 540 on a 1080
        // screen, so x becomes 950 − 360 = 590, and the popup's right edge meets the anchor's
        // centre.
        int xPos = rect.left +
                (centerAnchor ? anchorView.getWidth() / 2 : anchorView.getWidth());
        //位于屏幕右半边时向左弹出
        if (xPos > (screenWidth / 2)) {
            xPos = xPos - popupWidth;
        }


        // The same rule applies vertically: below the middle of the screen, the popup's bottom
        // edge meets the anchor point.
        int yPos = rect.top +
                (centerAnchor ? anchorView.getHeight() / 2 : anchorView.getHeight());
        //位于屏幕下半边时向上弹出
        if (yPos > (screenHeight / 2)) {
            yPos = yPos - popupHeight;
        }

        // With NO_GRAVITY, xPos and yPos are the screen coordinates of the popup's top-left
        // corner.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, xPos, yPos);

    }

    /**
     * Returns the anchor's bounds in screen coordinates, or null when the anchor is null or its
     * location lookup throws a NullPointerException.
     */
    public Rect getViewRect(View anchorView) {
        if (anchorView == null) {
            return null;
        }
        int[] location = new int[2];
        try {
            // 获取控件在屏幕中的位置
            anchorView.getLocationOnScreen(location);
        } catch (NullPointerException e) {
            return null;
        }
        Rect rect = new Rect();
        rect.left = location[0];
        rect.top = location[1];
        rect.right = rect.left + anchorView.getWidth();
        rect.bottom = rect.top + anchorView.getHeight();
        return rect;
    }


    public void initScreenSize() {
        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point screenSize = new Point();
        Display display = mWindowManager.getDefaultDisplay();
        display.getSize(screenSize);

        // A zero dimension leaves the field at 0, which then makes the default width 0 and puts
        // the flip threshold at 0.
        if (screenSize.x != 0) {
            screenWidth = screenSize.x;
        }

        if (screenSize.y != 0) {
            screenHeight = screenSize.y;
        }

    }

    public void setCenterAnchor(boolean centerAnchor) {
        this.centerAnchor = centerAnchor;
    }
}
