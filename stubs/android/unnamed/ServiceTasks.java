// Stand-in for the push service's task holder, which is not served: Task is a unit of work the service runs.
package unnamed;

final class ServiceTasks {
    abstract static class Task implements Runnable {
    }
}
