package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens Taobao links and item pages: the Taobao app when it takes the link, else the browser. */
public class TaobaoLauncher {
    private static final String ITEM_URL = "https://item.taobao.com/item.htm?id=";

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openDetailPage(Context context, String itemId) {
        openUrl(context, ITEM_URL + itemId);
    }
}
