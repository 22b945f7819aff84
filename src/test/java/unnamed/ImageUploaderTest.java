/*
 * Drives ImageUploader against the test server reached through server(). A member row with a
 * token, plus the same token saved on the device, makes the upload succeed; an empty token makes
 * the server refuse it. Each callback appends to the events list, and each test waits for two
 * events, start then success or error, before reading them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.AppInitializer;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.testing.AppTestBase;
import com.util.SpUtils;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Uploads go to the server one after another and come back as addresses; a refused upload reports its message. */
public class ImageUploaderTest extends AppTestBase {
    private final List<String> events = new ArrayList<>();

    @Before
    public void initHttp() {
        AppInitializer.init(app());
    }

    /**
     * Writes a small file under the given name into the app cache and returns its path; the upload
     * row on the server is later looked up by this name.
     */
    private String file(String name) throws IOException {
        File f = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write("picture".getBytes());
        }
        return f.getPath();
    }

    private UploadCallback recorder() {
        return new UploadCallback() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onSuccess(String url, List<String> urls) {
                // urls is printed with List.toString, which gives the bracketed [url] form that
                // the success assertion expects.
                events.add("ok " + url + " " + urls);
            }

            @Override
            public void onError(String message) {
                events.add("error " + message);
            }
        };
    }

    @Test
    public void loggedInUploadReturnsTheStoredAddress() throws IOException {
        JsonObject member = new JsonObject();
        member.addProperty("token", "upload-test-token");
        member.addProperty("uid", "77");
        // The server links this token to member 77; saving the same token on the device ties the
        // upload to that member.
        server().insert("member", member);
        SpUtils.saveToken("upload-test-token");

        ImageUploader.upload(app(), file("car.jpg"), recorder());
        waitFor(() -> events.size() == 2);

        JsonObject row = server().first("upload", r -> "car.jpg".equals(r.get("name").getAsString()));
        // The expected address is built from the server's base URL, the new row's id and the .jpg
        // extension of the uploaded file.
        String url = server().baseUrl() + "/upload/" + row.get("id").getAsString() + ".jpg";
        assertEquals("start", events.get(0));
        assertEquals("ok " + url + " [" + url + "]", events.get(1));
        // Confirms the server credited the upload to the member it found by token.
        assertEquals("77", row.get("member_id").getAsString());
    }

    @Test
    public void uploadWithoutLoginReportsTheServerMessage() throws IOException {
        // With an empty token, the server answers with its login-expired message, which the error
        // callback must pass through unchanged.
        SpUtils.saveToken("");

        // uploadImage is the second entry point; it must report a refusal through onError in the
        // same way.
        ImageUploader.uploadImage(app(), file("me.png"), recorder());
        waitFor(() -> events.size() == 2);

        assertEquals("error 登录已失效，请重新登录", events.get(1));
    }
}
