/*
 * Hands params[0] and TaskNames.getPlainUrl() to the inherited postWithRetry and returns its
 * string; further parameters are ignored.
 */
package unnamed;

public final class QuerySk001ResultRequest extends BaseRequest {

    public QuerySk001ResultRequest(AsyncRequestTask task) {
        super(task);
    }

    @Override
    protected final String buildRequestData(String... params) {
        return postWithRetry(TaskNames.getPlainUrl(), params[0]);
    }
}
