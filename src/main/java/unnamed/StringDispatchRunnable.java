/*
 * Runnable that, when run, publishes the first stored argument as status through the owner's
 * progressListener; an empty arguments array throws on run.
 */
package unnamed;

final class StringDispatchRunnable implements Runnable {
    final AsyncRequestTask owner;
    private final String[] arguments;

    StringDispatchRunnable(AsyncRequestTask asyncRequestTask, String[] arguments) {
        this.owner = asyncRequestTask;
        this.arguments = arguments;
    }

    @Override
    public final void run() {
        this.owner.progressListener.publishStatus(this.arguments[0]);
    }

}
