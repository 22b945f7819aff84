/*
 * Feeds the auto-complete drop-down, showing each tip's name and district. It keeps the full tip
 * list and the list currently shown, and both start as the same list passed to the constructor.
 * TipFilter, run by the AutoCompleteTextView as text changes, matches names case-insensitively.
 * publishResults then swaps in the matched list and notifies the view.
 */
package com.telvoro.maplib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.amap.api.services.help.Tip;

import java.util.ArrayList;
import java.util.List;

public class TipAdapter extends BaseAdapter implements Filterable {

    /**
     * The rows currently shown; publishResults replaces this list with each filter result.
     */
    private List<Tip> tips;
    /**
     * The full list that every filter pass searches; it is never replaced after construction.
     */
    private List<Tip> allTips;

    public TipAdapter(List<Tip> tips) {
        super();
        this.tips = tips;
        allTips = tips;
    }

    @Override
    public int getCount() {
        return tips.size();
    }

    @Override
    public Object getItem(int position) {
        return getTip(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public Tip getTip(int position) {
        return tips.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TipViewHolder viewHolder = null;
        // Views are inflated only when none is recycled, and the holder stored in the tag saves
        // repeated findViewById calls.
        if (convertView == null) {
            viewHolder = new TipViewHolder();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(
                    R.layout.item_map_autocomplete, parent, false);
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.name);
            viewHolder.districtView = (TextView) convertView
                    .findViewById(R.id.district);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TipViewHolder) convertView.getTag();
        }

        viewHolder.nameView.setText(getTip(position).getName());
        viewHolder.districtView.setText(getTip(position).getDistrict());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new TipFilter();
    }

    class TipFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // With no tips, null is returned, and publishResults then leaves the shown list
            // untouched.
            if (allTips.size() == 0) {// 全部地址未有缓存
                return null;
            }

            if (constraint == null || constraint.length() == 0) {// 未有搜索字符
                results.values = allTips;
                results.count = allTips.size();
            } else {
                // Both sides are lower-cased, so "Park" matches a tip named "central park".
                String searchString = constraint.toString().toLowerCase();
                ArrayList<Tip> newValues = new ArrayList<Tip>();
                for (Tip value : allTips) {
                    if (value.getName().toLowerCase().contains(searchString)) {
                        newValues.add(value);
                    }
                }
                // When nothing matches, the full list is shown instead, so a non-empty adapter
                // never filters down to zero rows.
                if(newValues.size()==0){
                    results.values=allTips;
                    results.count=allTips.size();
                }else {
                    results.values = newValues;
                    results.count = newValues.size();
                }
            }
            return results;
        }

        /**
         * Filter runs performFiltering off the main thread and this method on it, which is why the
         * shown list is swapped only here.
         */
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            if (results != null) {
                tips = (ArrayList<Tip>) results.values;
                // A non-empty result redraws the rows, while an empty one marks the data invalid.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        }
    }

    class TipViewHolder {

        private TextView nameView;
        private TextView districtView;
    }

}
