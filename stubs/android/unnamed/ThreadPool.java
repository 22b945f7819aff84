// Stand-in for the APM SDK's thread pool, which is not served: one worker thread for the SDK's tasks.
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class ThreadPool {
    final ExecutorService executor = Executors.newSingleThreadExecutor();
}
