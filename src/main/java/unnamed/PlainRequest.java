/*
 * Sends the first parameter as is to the plain URL through postWithRetry; a null reply makes
 * BaseRequest.execute report a timeout.
 */
package unnamed;

/**
 * 明文通讯
 */
public final class PlainRequest extends BaseRequest {

    public PlainRequest(AsyncRequestTask task) {
        super(task);
    }

    @Override
    protected final String buildRequestData(String... params) {
        String paramString = params[0];
        String requesData = postWithRetry(TaskNames.getPlainUrl(), paramString);
        return requesData;
    }

}
