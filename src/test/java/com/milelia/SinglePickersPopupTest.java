package com.milelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bean.MenuBean;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.testing.AppTestBase;
import com.telvoro.carfriend.ui.SearchInputActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The menu picker: a row without an icon or a colour of its own shows none, also when the list has scrolled. */
public class SinglePickersPopupTest extends AppTestBase {

    @Test
    public void scrolledRowsShowOnlyTheirOwnIconAndColour() {
        agreed();
        SearchInputActivity host = Robolectric.buildActivity(SearchInputActivity.class).setup().get();
        List<MenuBean> menu = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            menu.add(i < 3 ? new MenuBean(R.drawable.common_edit_b, "红" + i, i, Color.RED) : new MenuBean(0, "白" + i, i));
        }
        SinglePickersPopup popup = new SinglePickersPopup(host);
        popup.setItems(menu, (bean, position) -> { });
        pause();
        ColorStateList plain = shownText("白3").getTextColors();
        RecyclerView list = popup.findViewById(com.yuan.basemodule.R.id.mRecyclerView);
        // a finger's drag down the list, a little at a time: rows that leave at the top come back at the bottom
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, 100);
            pause();
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(com.yuan.basemodule.R.id.content);
            if (title.getText().toString().startsWith("白")) {
                assertNull(title.getText().toString(), ((ImageView) row.findViewById(com.yuan.basemodule.R.id.iv_res)).getDrawable());
                assertEquals(title.getText().toString(), plain, title.getTextColors());
            }
        }
    }
}
