package com.telvoro.carfriend.ui.mine.userinfo;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.mine.wallet.MineTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The photo album (from the profile): a picked photo is uploaded and saved to the member's album. */
public class MineEditAlbumTest extends MineTestBase {

    @Test
    public void aPickedPhotoJoinsTheAlbum() {
        JsonObject me = payer("13300007201");
        JsonArray img = new JsonArray();
        img.add("/album/a.jpg");
        me.add("img", img);
        MyDetailActivity detail = Robolectric.buildActivity(MyDetailActivity.class).setup().get();
        pause();
        tapText("相册");
        MineEditAlbumActivity album = follow();
        RecyclerView list = album.findViewById(com.telvoro.maplib.R.id.mRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        tap(list.getChildAt(list.getChildCount() - 1));
        pickPicture(album);
        waitFor(() -> me.getAsJsonArray("img").size() == 2);
        waitFor(() -> "更新成功".equals(toast(album)));
    }
}
