/*
 * Checks the two label editors. The job is typed into a dialog on the label screen. Hobby tags are
 * picked on a separate screen started for a result. Each value must end up on the member's server
 * row, and the job must also reach the user held by UserManager.
 */
package com.telvoro.carfriend.ui.mine.userinfo;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.UserTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Labels: the job typed in the dialog and the hobby tags picked on their screen are kept by the server and the device. */
public class MineLabelTest extends UserTestBase {

    @Test
    public void theJobIsSaved() {
        signIn(member("12700001111", "secret1", true));
        MineLabelActivity screen = Robolectric.buildActivity(MineLabelActivity.class).setup().get();
        pause();
        tapText("职业");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText)).setText("汽车工程师");
        confirmDialog();
        waitFor(() -> "汽车工程师".equals(StubServer.str(row("12700001111"), "profession")));
        waitFor(() -> "汽车工程师".equals(UserManager.getInstance().getUserInfo().getProfession()));
    }

    /**
     * Scans only the children the list has laid out, so a tag that is not yet bound gives null.
     * The result is also null when no name matches.
     */
    private static View tag(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_tag_name);
            if (t != null && name.equals(t.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aPickedHobbyTagIsSaved() {
        JsonObject me = signIn(member("12700002222", "secret1", true));
        MineLabelActivity screen = Robolectric.buildActivity(MineLabelActivity.class).setup().get();
        pause();
        tapText("兴趣标签");
        // The hobby screen is built from the captured intent rather than started for real, and the
        // captured request code is kept for returning its result.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        MineHobbyTagActivity tags = Robolectric.buildActivity(MineHobbyTagActivity.class, request.intent).setup().get();
        RecyclerView recommended = tags.findViewById(R.id.rcv_recommend_tag);
        waitFor(() -> tag(recommended, "露营") != null);
        pause();
        tapText("露营");
        pause();
        tapText("保存");
        // Built separately, the two screens are not linked. The hobby screen's result code and
        // intent are handed back through the label screen's result registry under the original
        // request code; without this the label screen never receives the pick.
        screen.getActivityResultRegistry().dispatchResult(request.requestCode, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        // Passes once the tag list on the row mentions the picked tag.
        waitFor(() -> me.has("hobby_tag_arr") && me.get("hobby_tag_arr").toString().contains("露营"));
    }
}
