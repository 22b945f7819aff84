/*
 * Request whose data step posts only the first argument, with retry, under the name from
 * TaskNames.getTaskName().
 */
package unnamed;

public final class ArgumentTask extends BaseRequest {

    public ArgumentTask(AsyncRequestTask asyncRequestTask) {
        super(asyncRequestTask);
    }

    @Override
    protected final String buildRequestData(String... args) {
        return postWithRetry(TaskNames.getTaskName(), args[0]);
    }

}
