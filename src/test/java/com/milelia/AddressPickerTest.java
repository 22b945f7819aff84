package com.milelia;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.testing.AppTestBase;
import com.telvoro.carfriend.ui.SearchInputActivity;

import org.calravio.ycrefreshviewlib.YCRefreshView;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Picking province, city and district from the server's area tree. */
public class AddressPickerTest extends AppTestBase {

    private static JsonObject area(String label, String value, JsonObject... children) {
        JsonObject a = new JsonObject();
        a.addProperty("label", label);
        a.addProperty("value", value);
        JsonArray list = new JsonArray();
        for (JsonObject c : children) list.add(c);
        a.add("list", list);
        return a;
    }

    private static void pick(RecyclerView list, String label) {
        waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
                if (h != null && label.contentEquals(((android.widget.TextView) h.itemView.findViewById(R.id.itemTvTitle)).getText())) {
                    h.itemView.findViewById(R.id.itemTvTitle).performClick();
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void threeLevelsGiveTheFullAddress() {
        server().insert("area", area("广东省", "44", area("深圳市", "4403", area("南山区", "440305"))));
        agreed();
        SearchInputActivity host = Robolectric.buildActivity(SearchInputActivity.class).setup().get();
        AddressPickerPopup popup = new AddressPickerPopup(host);
        String[] address = new String[1];
        popup.setOnSureListener((text, province, city, district) -> address[0] = text + "|" + district.getValue());
        popup.showPopupWindow();
        RecyclerView list = ((YCRefreshView) popup.getContentView().findViewById(R.id.rvList)).getRecyclerView();

        pick(list, "广东省");
        pick(list, "深圳市");
        pick(list, "南山区");
        popup.getContentView().findViewById(R.id.tvSure).performClick();

        assertEquals("广东省 深圳市 南山区 |440305", address[0]);
    }
}
