// Stand-in for the push SDK's stats buffer, which is not served: pending stats lines, flushed by appending them to a file in the app's files dir (no stats server here).
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

final class StatsBuffer {
    static final Object lock = new Object();
    static final List<Object> pending = new ArrayList<>();

    static void flush(Context context, ArrayList items) {
        if (items.isEmpty()) {
            return;
        }
        try (Writer out = new FileWriter(new File(context.getFilesDir(), "push_stats.log"), true)) {
            for (Object item : items) {
                out.write(String.valueOf(item));
                out.write('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
