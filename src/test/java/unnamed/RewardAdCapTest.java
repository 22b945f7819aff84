package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.ui.pool.LuckyTaskActivity;
import com.telvoro.carfriend.user.UserTestBase;
import com.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A device that has watched its 16 reward videos today is told so when it picks the video task. */
public class RewardAdCapTest extends UserTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // in the legacy mode the tap's frames move the clock past the toast's 2.5 s
    public void theVideoTaskIsRefusedOnceTheDailyCapIsReached() {
        signIn(member("13700006666", "secret1", true));
        JsonObject task = new JsonObject();
        task.addProperty("kind", "task");
        task.addProperty("type", "1");
        task.addProperty("title", "看视频领幸运券");
        task.addProperty("total", "5");
        server().insert("lucky_task", task);
        SpUtils.putValue(app(), "ADCb", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()) + "W16");

        LuckyTaskActivity screen = Robolectric.buildActivity(LuckyTaskActivity.class,
                LuckyTaskActivity.getStartIntent(app(), 1)).setup().visible().get();
        RecyclerView list = screen.findViewById(com.telvoro.maplib.R.id.mRecyclerView);
        waitFor(() -> list.getChildCount() == 1);
        pause();
        tapText("看视频领幸运券");
        waitFor(() -> toasts(screen).contains("该设备观看广告次数已达上限，如有需要，请更换设备再试！"));
    }
}
