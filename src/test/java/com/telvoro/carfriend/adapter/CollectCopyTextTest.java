package com.telvoro.carfriend.adapter;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.CollectDao;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.testing.AppTestBase;
import com.telvoro.carfriend.ui.group.collect.CollectActivity;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.UUID;

/** A saved text in my favourites: a long press offers 复制文字, which puts the text on the clipboard. */
public class CollectCopyTextTest extends AppTestBase {

    private static RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static RecyclerView menu() {
        for (View w : shownWindows()) {
            View l = w.findViewById(R.id.mRecyclerView);
            if (l instanceof RecyclerView && ((RecyclerView) l).getChildCount() == 1 && ((RecyclerView) l).getChildAt(0).findViewById(R.id.icon) != null) return (RecyclerView) l;
        }
        return null;
    }

    @Test
    public void longPressCopiesTheSavedText() {
        JsonObject m = new JsonObject();
        m.addProperty("mobile", "13900000124");
        m.addProperty("token", UUID.randomUUID().toString());
        server().insert("member", m);
        m.addProperty("uid", m.get("id").getAsString());
        agreed();
        UserManager.getInstance().clearSession();
        UserManager.getInstance().setUserInfo(new Gson().fromJson(m, UserInfoBean.class));
        SpUtils.saveToken(m.get("token").getAsString());
        new CollectDao("0", "周六八点东门集合", "1").save();

        CollectActivity favourites = Robolectric.buildActivity(CollectActivity.class).setup().visible().get();
        RecyclerView rows = list(favourites.getWindow().getDecorView());
        waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.text).performLongClick();
        waitFor(() -> menu() != null);
        menu().getChildAt(0).performClick();
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("周六八点东门集合", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
