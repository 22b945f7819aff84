/*
 * Checks that the two-button confirm popup calls exactly the listener method of the button tapped.
 * The texts are set before show(). pause() lets the popup lay out and clears the click guard
 * before the tap.
 */
package com.telvoro.carfriend.popup;

import static org.junit.Assert.assertEquals;

import com.telvoro.carfriend.testing.AppTestBase;
import com.telvoro.carfriend.ui.SearchInputActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The two-button confirm popup reports the button that was tapped. */
public class SureCancelPopupTest extends AppTestBase {

    private String tap(String button) {
        agreed();
        SearchInputActivity host = Robolectric.buildActivity(SearchInputActivity.class).setup().get();
        // Each callback appends its word, so a tap that fired both would give "surecancel" and
        // fail.
        StringBuilder told = new StringBuilder();
        SureCancelPopup popup = new SureCancelPopup(host, new SureCancelPopup.OnSureCancelListener() {
            @Override
            public void onSureClick() {
                told.append("sure");
            }

            @Override
            public void onCancelClick() {
                told.append("cancel");
            }
        });
        popup.setCancelText("不保存");
        popup.setSureText("保存");
        popup.show();
        pause();
        tapText(button);
        return told.toString();
    }

    @Test
    public void cancelReportsCancel() {
        assertEquals("cancel", tap("不保存"));
    }

    @Test
    public void sureReportsSure() {
        assertEquals("sure", tap("保存"));
    }
}
