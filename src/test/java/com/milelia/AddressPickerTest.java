/*
 * Robolectric tests that put areas into the test server's area table, show AddressPickerPopup over
 * a SearchInputActivity and drive it by tapping visible texts. The first test picks province, city
 * and district, then confirms, and checks the text and district value passed to the sure listener.
 * The second opens the popup preset to a province that has no city list.
 */
package com.milelia;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.testing.AppTestBase;
import com.telvoro.carfriend.ui.SearchInputActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Picking province, city and district from the server's area tree. */
public class AddressPickerTest extends AppTestBase {

    /**
     * Builds one area node with label, value and a list of children; the list is empty when no
     * children are given.
     */
    private static JsonObject area(String label, String value, JsonObject... children) {
        JsonObject a = new JsonObject();
        a.addProperty("label", label);
        a.addProperty("value", value);
        JsonArray list = new JsonArray();
        for (JsonObject c : children) list.add(c);
        a.add("list", list);
        return a;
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
        // Each tap waits for a pause first, so the next level's list has loaded before its label
        // is looked for.
        for (String word : new String[]{"广东省", "深圳市", "南山区", "确定"}) {
            pause();
            tapText(word);
        }

        // The listener's text joins the three labels with spaces and ends in a space, as "广东省 深圳市
        // 南山区 ", then the test appends |440305.
        assertEquals("广东省 深圳市 南山区 |440305", address[0]);
    }

    @Test
    public void aSavedProvinceWithoutCitiesOpensWithItsCityName() {
        JsonObject province = new JsonObject();
        province.addProperty("label", "台湾省");
        province.addProperty("value", "71");
        server().insert("area", province);
        agreed();
        SearchInputActivity host = Robolectric.buildActivity(SearchInputActivity.class).setup().get();
        // The saved city 台北市 has no node, because the province has no list at all; the popup must
        // still open and show the province.
        AddressPickerPopup popup = new AddressPickerPopup(host, "台湾省", "台北市", "");
        popup.showPopupWindow();
        pause();

        waitFor(() -> shownText("台湾省") != null);
    }
}
