/*
 * Shows a bottom popup for entering a numeric password of up to six digits on a twelve-key grid
 * keypad. initViews builds the key list, binds it to a GridView through KeyboardAdapter and routes
 * grid clicks to onKeyItemClick. onKeyItemClick edits inputText, mirrors it into PswView and
 * reports each change to the PasswordListener. When the input reaches maxLength, it is reported as
 * complete and the popup is dismissed. The close button dismisses the popup without reporting
 * anything.
 */
package com.view.inputpwd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.util.AppUtils;
import com.yuan.basemodule.R;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SelectPopupWindow extends BasePopupWindow {

    private String inputText = "";
    private int maxLength = 6;
    private PasswordListener listener;
    private TextView describeView, priceView;
    private PswView pswView;

    public SelectPopupWindow(Activity activity, PasswordListener listener) {
        super(activity);
        initData(activity, null, null, listener);
    }

    public SelectPopupWindow(Activity activity, String describe, String price, PasswordListener listener) {
        super(activity);
        initData(activity, describe, price, listener);
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_popwindow_dialog_input_psw);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Show and dismiss pass the same 355 dp distance and 360 to getTranslateVerticalAnimation with the first two
        // arguments swapped.
        return getTranslateVerticalAnimation(AppUtils.dp2px(getContext(), 355f), 0, 360);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, AppUtils.dp2px(getContext(), 355f), 360);
    }

    private void initData(Activity activity, String describe, String price, PasswordListener listener) {
        this.listener = listener;
        initViews(activity, describe, price);
    }

    private void initViews(Activity activity, String describe, String price) {
        describeView = findViewById(R.id.describe);
        priceView = findViewById(R.id.price);
        setDescribe(describe);
        setPrice(price);
        findViewById(R.id.close).setOnClickListener(this::onCloseClick);
        GridView gridView = findViewById(R.id.gridView);
        this.pswView = findViewById(R.id.pswView);
        // The two arrays are read in parallel and must stay twelve long in this order: position 9
        // is the blank key and 11 is delete, and onKeyItemClick matches both by position.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9",
                "", "0", "delete"};
        String[] engKeys = {"", "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ", "", "", "delete"};
        List<KeyItem> datas = new ArrayList<>();
        for (int i = 0; i < engKeys.length; i++) {
            KeyItem keyItem = new KeyItem();
            keyItem.setKey(keys[i]);
            keyItem.setKeyEng(engKeys[i]);
            datas.add(keyItem);
        }
        KeyboardAdapter keyboardAdapter = new KeyboardAdapter(activity, datas, R.layout.item_gridview_keyboard);
        gridView.setAdapter(keyboardAdapter);
        // The click handler gets the same list as the adapter, so a grid position maps to the key
        // that cell displays.
        bindKeyboard(gridView, datas, this.pswView);
    }

    private void onCloseClick(View view) {
        dismissPopup();
    }


    //数字键盘的适配器
    class KeyboardAdapter extends HolderAdapter<KeyItem> {

        public KeyboardAdapter(Context context, List<KeyItem> items, int layoutId) {
            super(context, items, layoutId);
        }

        @Override
        public void bindItem(ViewHolder holder, KeyItem item, int position) {
            // Every branch sets the delete icon, the background and the key labels, because grid
            // cells are reused and would otherwise keep the state of the key they last showed.
            if (item.getKey().equals("delete")) {//如果是删除键
                holder.findView(R.id.iv_delete).setVisibility(View.VISIBLE);
                holder.findView(R.id.rela_item).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.item_bg_selector_gray));
                holder.findView(R.id.ll_keys).setVisibility(View.INVISIBLE);
            } else if (TextUtils.isEmpty(item.getKey())) {//如果是空key
                holder.findView(R.id.iv_delete).setVisibility(View.GONE);
                holder.findView(R.id.rela_item).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.item_bg_selector_gray));
                holder.findView(R.id.rela_item).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.item_bg_selector_gray));
                holder.findView(R.id.ll_keys).setVisibility(View.INVISIBLE);
            } else {
                holder.findView(R.id.rela_item).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.item_bg_selector));
                holder.findView(R.id.iv_delete).setVisibility(View.GONE);
                holder.findView(R.id.ll_keys).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_key, item.getKey());
                holder.setText(R.id.tv_key_eng, item.getKeyEng());
            }
        }
    }

    /**
     * 绑定键盘点击事件
     */
    private void bindKeyboard(GridView gridView, final List<KeyItem> list, PswView pswView) {
        gridView.setOnItemClickListener((parent, view, position, id) -> onKeyItemClick(pswView, list, parent, view, position, id));
    }

    private void onKeyItemClick(PswView pswView, List list, AdapterView<?> parent, View view, int position, long id) {
        // Position 9 is the blank key, so clicks on it do nothing.
        if (position != 9) {//点击的不是空白view
            if (position == 11) {
                // Delete on empty input leaves it empty but still refreshes PswView and reports
                // false.
                if (inputText.length() > 0) {
                    inputText = inputText.substring(0, inputText.length() - 1);
                }
                pswView.setDatas(inputText);
                listener.onPopWindowClickListener(inputText, false);
            } else if (inputText.length() < maxLength) {
                // The key text is appended as it is, so pressing 4 after "12" gives "124".
                inputText = inputText + ((KeyItem) list.get(position)).getKey();
                pswView.setDatas(inputText);
                // With maxLength 6, digits 1 to 5 report complete = false. The sixth reports true,
                // then dismissPopup() runs as the close button does. inputText is not cleared.
                if (inputText.length() == maxLength) {
                    listener.onPopWindowClickListener(inputText, true);
                    dismissPopup();
                } else {
                    listener.onPopWindowClickListener(inputText, false);
                }
            }
        }
    }

    /**
     * content is the whole input so far, not the last key pressed; complete is true only when its
     * length reaches maxLength.
     */
    public interface PasswordListener {
        void onPopWindowClickListener(String content, boolean complete);
    }


    public void setDescribe(String describe) {
        // Null or empty text leaves the view's visibility unchanged, so a description set earlier
        // is not hidden by a later empty one.
        if (!TextUtils.isEmpty(describe)) {
            describeView.setVisibility(View.VISIBLE);
            describeView.setText(describe);
        }
    }

    public void setPrice(String price) {
        // Follows the same rule as setDescribe: only non-empty text makes the price visible.
        if (!TextUtils.isEmpty(price)) {
            priceView.setVisibility(View.VISIBLE);
            priceView.setText(price);
        }
    }
}
