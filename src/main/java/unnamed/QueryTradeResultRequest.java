/*
 * Posts params[0] to TaskNames.getPlainUrl() through the inherited postWithRetry and returns that
 * string; other parameters go unused.
 */
package unnamed;

public final class QueryTradeResultRequest extends BaseRequest {

    public QueryTradeResultRequest(AsyncRequestTask task) {
        super(task);
    }

    @Override
    protected final String buildRequestData(String... params) {
        return postWithRetry(TaskNames.getPlainUrl(), params[0]);
    }
}
