/*
 * Base for TaskFactory implementations that keeps the AsyncRequestTask context subclasses pass to
 * the requests they build.
 */
package unnamed;

public abstract class BaseTaskFactory implements TaskFactory {

    protected AsyncRequestTask context;

    public BaseTaskFactory(AsyncRequestTask asyncRequestTask) {
        this.context = asyncRequestTask;
    }

}
