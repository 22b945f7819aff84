/*
 * Shows wheel picker dialogs from an activity: a list, a date-and-time picker, a fixed
 * twelve-entry picker and a string list. Each method builds a new picker, applies the same header,
 * text-color, divider-line and size settings, attaches the caller's listener and shows it at once,
 * so results arrive only through that listener. No state is kept between calls.
 */
package com.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;

import cn.addapp.pickers.picker.DateTimePicker;

import com.yuan.basemodule.R;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.LineConfig;
import unnamed.OnItemPickedListener;

public class PickerDialogs {

    /**
     * Delegates with cycling left on, as cycleDisable is passed false.
     */
    public static void showListPicker(List items, Activity cxt, int selectedIndex, String title, OnItemPickedListener listener) {
        showConfigurableListPicker(items, cxt, selectedIndex, false, title, listener);
    }

    public static void showConfigurableListPicker(List items, Activity cxt, int selectedIndex, boolean cycleDisable, String title, OnItemPickedListener listener) {
        // A null or empty list shows nothing and the listener is never called.
        if (items == null || items.size() == 0) {
            return;
        }

        // The raw List is passed as is, so its element type is not checked here.
        cn.addapp.pickers.picker.SingleWheelPicker picker = new cn.addapp.pickers.picker.SingleWheelPicker(cxt, items);

        picker.setCycleDisable(cycleDisable);

        picker.setGravity(Gravity.CENTER);
        picker.setAnimationStyle(R.style.DialogBottom);

        // Colors are ARGB ints; the 0xFF prefix makes each fully opaque.
        picker.setTopBackgroundColor(0xFFEEEEEE);
        picker.setTopHeight(50);
        picker.setTopLineColor(0xFF33B5E5);
        picker.setTopLineHeight(1);

        picker.setTitleText(title);

        picker.setTitleTextSize(16);
        picker.setCancelTextColor(0xFF999999);

        picker.setSubmitTextColor(0xFF33B5E5);
        picker.setCancelTextSize(13);
        picker.setSubmitTextSize(13);

        picker.setSelectedTextColor(0xFFEE0000);

        picker.setUnSelectedTextColor(0xFF999999);

        // The divider lines between wheel rows are blue at alpha 120 of 255, about half
        // transparent.
        LineConfig config = new LineConfig();
        config.setColor(Color.BLUE);
        config.setAlpha(120);
        picker.setLineConfig(config);

        picker.setItemWidth(200);
        picker.setBackgroundColor(0xFFE1E1E1);

        picker.setSelectedIndex(selectedIndex);

        picker.setOnItemPickListener(listener);
        picker.show();
    }

    public static void showDateTimePicker(Activity cxt, String title, DateTimePicker.OnYearMonthDayTimePickListener listener) {
        // The range runs from today to the same day two months on; Calendar.add clamps to the
        // month's end, so 31 December gives 28 or 29 February.
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.MONTH, 2);

        Calendar minDate = Calendar.getInstance();
        DateTimePicker picker = new DateTimePicker(cxt, 3);
        picker.setGravity(Gravity.BOTTOM);
        picker.setAnimationStyle(R.style.DialogBottom);

        picker.setConfirmTextColor(cxt.getResources().getColor(R.color.colorAccent));
        picker.setCycleDisable(false);
        picker.setTextSize(15);
        picker.setLabelVisible(true);
        picker.setTitleText(title);

        // Calendar months are zero-based, hence the +1 for the picker's 1 to 12 months.
        picker.setDateRangeStart(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH) + 1, minDate.get(Calendar.DAY_OF_MONTH));
        picker.setDateRangeEnd(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH) + 1, maxDate.get(Calendar.DAY_OF_MONTH));

        // preselect tomorrow at 8:30
        minDate.add(Calendar.DATE, 1);
        // minDate moves forward a day only after the range start was read from it, so the range
        // still begins today; on 31 December the preselected date is 1 January of the next year.
        picker.setSelectedItem(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH) + 1, minDate.get(Calendar.DAY_OF_MONTH), 8, 30);
        picker.setOnDateTimePickListener(listener);
        picker.show();
    }

    public static void showZodiacPicker(Activity cxt, OnItemPickedListener listener) {
        // Chooses the localized label set when the default locale's display language name contains
        // a fixed string; otherwise the English names are used.
        boolean bCN = Locale.getDefault().getDisplayLanguage().contains("\u4e2d\u6587");
        String[] array_time = bCN ? new String[]{"\u6c34\u74f6\u5ea7", "\u53cc\u9c7c\u5ea7", "\u767d\u7f8a\u5ea7", "\u91d1\u725b\u5ea7",
                "\u53cc\u5b50\u5ea7", "\u5de8\u87f9\u5ea7", "\u72ee\u5b50\u5ea7", "\u5904\u5973\u5ea7", "\u5929\u79e4\u5ea7", "\u5929\u874e\u5ea7",
                "\u5c04\u624b\u5ea7", "\u6469\u7faf\u5ea7"}
                : new String[]{"Aquarius", "Pisces", "Aries", "Taurus",
                "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio",
                "Sagittarius", "Capricorn"};
        cn.addapp.pickers.picker.SingleWheelPicker<String> picker = new cn.addapp.pickers.picker.SingleWheelPicker<>(cxt, array_time);
        picker.setCycleDisable(false);

        picker.setGravity(Gravity.BOTTOM);
        picker.setAnimationStyle(R.style.DialogBottom);

        picker.setTopBackgroundColor(0xFFEEEEEE);
        picker.setTopHeight(50);
        picker.setTopLineColor(0xFF33B5E5);
        picker.setTopLineHeight(1);

        // The title follows the same language check.
        picker.setTitleText(bCN ? "\u8bf7\u9009\u62e9" : "Please pick");

        picker.setTitleTextSize(16);
        picker.setCancelTextColor(0xFF999999);

        picker.setSubmitTextColor(0xFF33B5E5);
        picker.setCancelTextSize(13);
        picker.setSubmitTextSize(13);

        picker.setSelectedTextColor(0xFFEE0000);


        picker.setUnSelectedTextColor(0xFF999999);

        LineConfig config = new LineConfig();
        config.setColor(Color.BLUE);
        config.setAlpha(120);
        picker.setLineConfig(config);

        picker.setItemWidth(200);
        picker.setBackgroundColor(0xFFE1E1E1);

        // Index 7 preselects the eighth entry, Virgo in the English list.
        picker.setSelectedIndex(7);
        picker.setOnItemPickListener(listener);
        picker.show();
    }
    public static void showStringListPicker(Activity cxt, String title, List<String> list, OnItemPickedListener listener) {
        // The list is copied into an array sized to it; unlike showConfigurableListPicker, an
        // empty list is not screened out before the dialog is built.
        cn.addapp.pickers.picker.SingleWheelPicker<String> picker = new cn.addapp.pickers.picker.SingleWheelPicker<>(cxt, list.toArray(new String[list.size()]));
        picker.setCycleDisable(false);

        picker.setGravity(Gravity.BOTTOM);
        picker.setAnimationStyle(R.style.DialogBottom);

        picker.setTopBackgroundColor(0xFFEEEEEE);
        // This variant uses a taller 60 header and dark grey selected text instead of red.
        picker.setTopHeight(60);
        picker.setTopLineColor(0xFF33B5E5);
        picker.setTopLineHeight(1);

        picker.setTitleText(title);

        picker.setTitleTextSize(16);
        picker.setCancelTextColor(0xFF999999);

        picker.setSubmitTextColor(0xFF33B5E5);
        picker.setCancelTextSize(13);
        picker.setSubmitTextSize(13);

        picker.setSelectedTextColor(0xFF363636);

        picker.setUnSelectedTextColor(0xFF999999);

        picker.setLabelEnable(false);
        LineConfig config = new LineConfig();
        config.setColor(Color.BLUE);
        config.setAlpha(120);
        picker.setLineConfig(config);

        picker.setItemWidth(200);
        picker.setBackgroundColor(0xFFE1E1E1);

        picker.setSelectedIndex(7);
        picker.setOnItemPickListener(listener);
        picker.show();
    }


}
