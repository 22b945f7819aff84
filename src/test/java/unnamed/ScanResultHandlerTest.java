/*
 * Feeds ScanResultHandler intents in the scanner's result shape, an int result_type plus a
 * result_string, and checks the activity started next or the toast shown. Before each test the
 * setup starts PromoCodeActivity as the screen on top and drains the queue of started activities,
 * so nextStarted in each test returns only what the handler launched.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.AppInitializer;
import com.telvoro.carfriend.testing.AppTestBase;
import com.telvoro.carfriend.ui.mine.spread.PromoCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A scanned QR code: a member card opens the member, a link opens in the web view, a failed scan only says so. */
public class ScanResultHandlerTest extends AppTestBase {

    @Before
    public void screenOnTop() {
        AppInitializer.init(app());
        // The signed-in user is stored before the screen starts.
        setUser("{\"uid\":\"9\",\"token\":\"scan-token\",\"mobile\":\"13800009999\"}");
        Robolectric.buildActivity(PromoCodeActivity.class).setup();
        while (nextStarted() != null) ;
    }

    private static Intent scanned(int type, String text) {
        return new Intent().putExtra("result_type", type).putExtra("result_string", text);
    }

    @Test
    public void aMemberCardOpensTheMemberFoundByScan() {
        // Type 1 with JSON of type 0 and id 12 is read as a member card; the handler passes the id
        // on as uid.
        ScanResultHandler.handleScanResult(scanned(1, "{\"type\":\"0\",\"id\":\"12\"}"));
        Intent next = nextStarted();
        assertEquals("com.telvoro.carfriend.ui.friend.FriendInfoActivity", next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("uid"));
        // The from extra is 3 on this scan path.
        assertEquals("3", next.getStringExtra("from"));
    }

    @Test
    public void aLinkOpensInTheWebView() {
        // Plain text that is a URL, not JSON, takes the web-view branch, and the text is passed as
        // url.
        ScanResultHandler.handleScanResult(scanned(1, "https://m.example/go"));
        Intent next = nextStarted();
        assertEquals("com.WebViewActivity", next.getComponent().getClassName());
        assertEquals("https://m.example/go", next.getStringExtra("url"));
    }

    @Test
    public void aFailedScanOnlyTellsTheUser() {
        // Type 2 with no text only shows a toast and starts no activity.
        ScanResultHandler.handleScanResult(scanned(2, null));
        assertEquals("扫描二维码错误", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }
}
