package stubserver;

import com.google.gson.JsonObject;

import stubserver.StubServer.Fail;

import static stubserver.StubServer.str;

/**
 * Paths of the support part: the file upload of unnamed.ImageUploader. Each upload is kept as a
 * row of the "upload" table (its name and uploader); the reply is the http address the file gets.
 */
public class SupportPaths {

    public static void register(StubServer s) {
        s.route("common/v1/upload", r -> {
            JsonObject member = r.member(s);
            if (member == null) throw new Fail(3, "登录已失效，请重新登录");
            String name = r.require("name");
            JsonObject row = new JsonObject();
            row.addProperty("name", name);
            row.addProperty("member_id", str(member, "uid"));
            s.insert("upload", row);
            int dot = name.lastIndexOf('.');
            row.addProperty("url", s.baseUrl() + "/upload/" + str(row, "id") + (dot < 0 ? "" : name.substring(dot)));
            JsonObject out = new JsonObject();
            out.addProperty("url", str(row, "url"));
            return out;
        });
    }
}
