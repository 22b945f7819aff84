/*
 * Drives two UI flows in the signed-in app of ChatTestBase. The first seeds a dynamic on the
 * server, opens its detail page, and shares it through the share sheet to a friend. It then checks
 * both the custom IM message in the friend's conversation and the server's forward counter. The
 * second opens the square's publish popup, finds its ListView by walking the shown windows with
 * listIn, and feeds a gallery result through the activity result registry; the next started
 * activity must be the new-dynamic page with the picked path.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.im.ChatTestBase;
import com.telvoro.carfriend.ui.home.DynamicFragment;
import com.telvoro.carfriend.ui.home.dynamic.AddDynamicActivity;
import com.telvoro.carfriend.ui.home.dynamic.DynamicDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

/** The square's media menu and dynamic sharing: picked pictures open the new-dynamic page; a dynamic shared to a friend is counted and sent as a card. */
public class MediaSelectorTest extends ChatTestBase {

    @Test
    public void aSharedDynamicReachesThePickedFriendAsACard() throws Exception {
        // Alice is the sender; Carol only needs to be befriended so she appears in the share
        // picker.
        JsonObject alice = signInChat(member("Alice", "0.00", "1"));
        String carol = uid(member("Carol", "0.00", "1"));
        befriend(uid(alice), carol);
        JsonObject d = new JsonObject();
        d.addProperty("member_id", uid(alice));
        d.addProperty("dynamic_type", 1);
        d.addProperty("dynamic_content", "洗车去");
        d.addProperty("create_time", "2024-05-01 10:00:00");
        // The counter starts at 0, so the final assertion proves that one share adds exactly one.
        d.addProperty("forwarding_num", 0);
        String id = server().insert("dynamic", d).get("id").getAsString();

        DynamicDetailActivity page = Robolectric.buildActivity(DynamicDetailActivity.class,
                new Intent(app(), DynamicDetailActivity.class).putExtra("dynamicId", id)).setup().visible().get();
        // The name view is filled once the detail data has loaded; tapping before that would act
        // on an empty page.
        waitFor(() -> ((TextView) page.findViewById(R.id.tv_user_name)).getText().length() > 0);
        // An extra second of looper time lets posted layout work settle before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The label being tapped includes a trailing space.
        tapText("分享 ");
        shareToFriend(page, "Carol");

        // The null check comes first because the conversation exists only after a message is sent;
        // size 1 also rules out a duplicate send.
        waitFor(() -> EMClient.getInstance().chatManager().getConversation(carol) != null
                && EMClient.getInstance().chatManager().getConversation(carol).getAllMessages().size() == 1);
        EMConversation withCarol = EMClient.getInstance().chatManager().getConversation(carol);
        EMCustomMessageBody card = (EMCustomMessageBody) withCarol.getLastMessage().getBody();
        // The card is a custom body whose event is DynamicMsg; its params carry the dynamic's id
        // and content.
        assertEquals("DynamicMsg", card.event());
        assertEquals(id, card.getParams().get("id"));
        assertEquals("洗车去", card.getParams().get("content"));
        // StubServer.str reads the field as text; forwarding_num went from 0 to 1.
        assertEquals("1", StubServer.str(server().first("dynamic", x -> id.equals(StubServer.str(x, "id"))), "forwarding_num"));
    }

    /**
     * Depth-first search for the first ListView in a view tree, returning null when there is none;
     * this is what separates the menu popup from other windows.
     */
    private static ListView listIn(View v) {
        if (v instanceof ListView) return (ListView) v;
        // The instanceof test in the loop condition ends the walk at leaf views before any cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void picturesPickedFromTheSendMenuOpenTheNewDynamicPage() throws Exception {
        signIn(member("Alice", "2"));
        MainActivity main = main();
        tapText("动态");
        DynamicFragment square = page(main.getSupportFragmentManager(), DynamicFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapText("发布");
        View mainWindow = main.getWindow().getDecorView();
        // The activity's own window is excluded; the wait ends once another shown window contains
        // a list.
        waitFor(() -> shownWindows().stream().anyMatch(w -> w != mainWindow && listIn(w) != null));
        ListView menu = shownWindows().stream().filter(w -> w != mainWindow).map(MediaSelectorTest::listIn).filter(l -> l != null).findFirst().get();
        // Entry 0 must be the photo item, which is tapped next by its text.
        assertEquals("照片", menu.getAdapter().getItem(0).toString());
        tapText("照片");

        // The picked picture is a small file in the cache; its absolute path is what must reach
        // the next page.
        File picture = new File(main.getCacheDir(), "trip.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        ShadowActivity.IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
        // Sends the result straight to the launcher registered under the request code the activity
        // used, with the file's URI as data.
        main.getActivityResultRegistry().dispatchResult(gallery.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent next = nextStarted();
        assertEquals(AddDynamicActivity.class.getName(), next.getComponent().getClassName());
        // mode must be 1; the default 0 would also show up if the extra were missing.
        assertEquals(1, next.getIntExtra("mode", 0));
        // pictureList is a Serializable list, and its first entry must be the picked file's
        // absolute path.
        assertEquals(picture.getAbsolutePath(), ((List<?>) next.getSerializableExtra("pictureList")).get(0));
    }
}
