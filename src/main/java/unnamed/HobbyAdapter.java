/*
 * Adapts a list of hobby items for an AdapterView, reusing recycled rows through a holder kept in
 * each row's tag. Each row shows the hobby name and either the active or the normal image,
 * depending on whether the item is selected. The same selected flag is also set on the row's
 * content layout. The list is held by reference, so changes to it appear once the adapter is told
 * that the data changed.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.util.GlideUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.home.HobbyBean;

import java.util.List;

public class HobbyAdapter extends BaseAdapter {

    private List<HobbyBean> hobbies;
    private Context context;

    public HobbyAdapter(Context context, List<HobbyBean> hobbies) {
        this.context = context;
        this.hobbies = hobbies;
    }

    @Override
    public int getCount() {
        return hobbies.size();
    }

    @Override
    public Object getItem(int i) {
        return hobbies.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_hobby_layout, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
            viewHolder.iconView = (ImageView) view.findViewById(R.id.iv_hobby);
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_hobby_name);
            view.setTag(viewHolder);
        } else {
            // A recycled row already carries the holder made in the inflate branch, so the view
            // lookups are not repeated.
            viewHolder = (ViewHolder) view.getTag();
        }
        HobbyBean hobby = hobbies.get(i);
        viewHolder.nameView.setText(hobby.getName());
        if (hobby.isSelected()) {
            GlideUtils.loadImage(context, hobby.getActive_image_url(), viewHolder.iconView);
        } else {
            GlideUtils.loadImage(context, hobby.getImage_url(), viewHolder.iconView);
        }
        viewHolder.contentLayout.setSelected(hobby.isSelected());
        return view;
    }

    private class ViewHolder {
        LinearLayout contentLayout;
        ImageView iconView;
        TextView nameView;
    }

}
