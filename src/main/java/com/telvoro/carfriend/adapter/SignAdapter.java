/*
 * Shows a strip of check-in days from SignDay values, which replaceDays swaps in as a whole. Each
 * holder writes "今" for today's entry and the day text otherwise. Its style depends on the
 * selected flag first and on today second.
 */
package com.telvoro.carfriend.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telvoro.carfriend.R;

import java.util.List;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

public class SignAdapter extends RecyclerArrayAdapter<SignAdapter.SignDay> {

    public SignAdapter(Context context) {
        super(context);
    }

    /**
     * clear followed by addAll replaces the whole list, so callers pass the full set of days each
     * time, not a delta.
     */
    public void replaceDays(List<SignDay> days) {
        clear();
        addAll(days);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return createSignViewHolder(parent, viewType);
    }

    /**
     * OnCreateViewHolder delegates here and ignores viewType, so every row is a SignViewHolder.
     */
    public SignViewHolder createSignViewHolder(ViewGroup parent, int viewType) {
        return new SignViewHolder(parent);
    }

    class SignViewHolder extends BaseViewHolder<SignDay> {

        /**
         * Initialised after the super constructor inflates act_four_sign_item, so getView can find
         * tv_day.
         */
        TextView dayView = (TextView) getView(R.id.tv_day);

        public SignViewHolder(ViewGroup parent) {
            super(parent, R.layout.act_four_sign_item);
        }

        @Override
        public void setData(SignDay data) {
            super.setData(data);
            if (!data.isToday()) {
                setText(R.id.tv_day, data.getDayText());
            } else {
                setText(R.id.tv_day, "今");
            }

            // Selected takes precedence over today. A selected today shows "今" in white on the
            // white circle shape; an unselected today shows "今" in #FFFF725C with no background;
            // other days show grey850 text. Each branch sets both background and colour, which
            // clears styling left on a recycled holder.
            if (data.selected) {
                dayView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_circle_white));
                dayView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                if (data.isToday()) {
                    dayView.setTextColor(Color.parseColor("#FFFF725C"));
                    dayView.setBackground(null);
                } else {
                    dayView.setBackground(null);
                    dayView.setTextColor(ContextCompat.getColor(getContext(), R.color.grey850));
                }
            }

        }
    }

    /**
     * A mutable value holder with package-private fields; selected has a setter but no getter, and
     * SignViewHolder reads the field directly.
     */
    public static class SignDay {
        String dayText;
        boolean selected;
        boolean today;

        public String getDayText() {
            return dayText;
        }

        public void setDayText(String dayText) {
            this.dayText = dayText;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isToday() {
            return today;
        }

        public void setToday(boolean today) {
            this.today = today;
        }
    }
}
