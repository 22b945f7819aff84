package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.AppInitializer;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.testing.AppTestBase;
import com.telvoro.carfriend.ui.mine.spread.PromoCodeActivity;
import com.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Sharing from a screen: the share sheet opens, and a WeChat share needs the WeChat client. */
public class ShareHelperTest extends AppTestBase {

    private static View inWindows(Activity activity, int id) {
        View found = null;
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            View v = window.findViewById(id);
            if (v != null) found = v;
        }
        return found;
    }

    @Test
    public void aWechatShareWithoutTheWechatClientAsksToInstallIt() {
        AppInitializer.init(app());
        setUser("{\"uid\":\"9\",\"token\":\"share-token\",\"mobile\":\"13800009999\"}");
        SpUtils.saveToken("share-token");
        PromoCodeActivity screen = Robolectric.buildActivity(PromoCodeActivity.class).setup().get();

        screen.findViewById(R.id.id_share_now_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        inWindows(screen, R.id.share_to_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请安装微信客户端", ((TextView) inWindows(screen, android.R.id.message)).getText().toString());
    }
}
