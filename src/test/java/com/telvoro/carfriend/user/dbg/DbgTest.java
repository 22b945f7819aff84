package com.telvoro.carfriend.user.dbg;

import com.luck.picture.lib.entity.LocalMedia;
import com.telvoro.carfriend.ui.mine.setting.AboutActivity;
import com.telvoro.carfriend.user.UserTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageUploader;
import unnamed.UploadCallback;

public class DbgTest extends UserTestBase {
    @Test
    public void dbg() throws Exception {
        signIn(member("12900009997", "secret1", true));
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        java.io.File f = new java.io.File(screen.getCacheDir(), "a.jpg");
        java.nio.file.Files.write(f.toPath(), new byte[]{1, 2, 3});
        LocalMedia m = new LocalMedia(); m.setPath(f.getPath()); m.setMimeType("image/jpeg");
        List<LocalMedia> list = new ArrayList<>(); list.add(m);
        String[] state = {"none"};
        ImageUploader.uploadImages(screen, list, new UploadCallback() {
            @Override public void onStart() { state[0] = "start"; }
            @Override public void onSuccess(String a, List<String> b) { state[0] = "ok " + b; }
            @Override public void onError(String e) { state[0] = "err " + e; }
        });
        waitFor(() -> !state[0].equals("start"));
        System.out.println("DBG state=" + state[0]);
    }
}
