// Stand-in for the APM SDK's thread module, which is not served: holds the SDK's thread pool.
package unnamed;

final class ThreadModule {
    final ThreadPool pool;

    ThreadModule(ThreadPool pool) {
        this.pool = pool;
    }
}
