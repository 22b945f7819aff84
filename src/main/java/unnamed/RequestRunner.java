/*
 * Runs an ApiRequest by its request type and folds every outcome into an ApiResponse instead of
 * throwing. Type 0 executes through HttpExecutor.execute, 1 downloads to a file and 2 uploads with
 * progress. Each then treats a status below 400 as success, 400 and above as a server error built
 * by Utils, a null response or RequestException as a connection error, and any other exception as
 * a general error. The two converting paths close the response in a finally block.
 */
package unnamed;

import okhttp3.Response;

public final class RequestRunner{

    public static <T> ApiResponse<T> execute(ApiRequest request) {
        switch (request.getRequestType()) {
            case 0:
                return executeConverted(request);
            case 1:
                return executeString(request);
            case 2:
                return executeConvertedWithProgress(request);
            default:
                // An unknown type returns an error result without any network call.
                return new ApiResponse<>(new RequestException());
        }
    }

    private static <T> ApiResponse<T> executeString(ApiRequest request) {
        Response response = null;
        try {
            response = HttpExecutor.executeDownload(request);
            if (response != null) {
                // Status 304 counts as success here, 404 as a server error.
                if (response.code() < 400) {
                    // A download with status below 400 carries the text success plus the raw
                    // response; no finally block closes the response on this path.
                    ApiResponse result = new ApiResponse<>("success");
                    result.setResponse(response);
                    return result;
                } else {
                    ApiResponse<T> result = new ApiResponse<T>(Utils.getErrorForServerResponse(new RequestException(response), request, response.code()));
                    result.setResponse(response);
                    return result;
                }
            } else {
                return new ApiResponse<T>(Utils.getErrorForConnection(new RequestException()));
            }
        } catch (RequestException e) {
            return new ApiResponse<T>(Utils.getErrorForConnection(new RequestException(e)));
        } catch (Exception e) {
            return new ApiResponse<T>(Utils.getErrorForException(e));
        }
    }

    private static <T> ApiResponse<T> executeConverted(ApiRequest request) {
        Response response = null;
        try {
            response = HttpExecutor.execute(request);
            if (response != null) {
                // With OK_HTTP_RESPONSE the raw response is returned before the status check, so a
                // 500 also comes back as a result, not as a server error.
                if (request.getResponseType() == ResponseType.OK_HTTP_RESPONSE) {
                    ApiResponse result = new ApiResponse<>(response);
                    result.setResponse(response);
                    return result;
                }
                if (response.code() < 400) {
                    //解析数据
                    ApiResponse result = request.parseResponse(response);
                    result.setResponse(response);
                    return result;
                } else {
                    ApiResponse<T> result = new ApiResponse<T>(Utils.getErrorForServerResponse(new RequestException(response), request, response.code()));
                    result.setResponse(response);
                    return result;
                }
            } else {
                return new ApiResponse<T>(Utils.getErrorForConnection(new RequestException()));
            }
        } catch (RequestException e) {
            return new ApiResponse<T>(Utils.getErrorForConnection(new RequestException(e)));
        } catch (Exception e) {
            return new ApiResponse<T>(Utils.getErrorForException(e));
        } finally {
            // Runs on every path, including normal returns and a null response.
            ResponseBodyUtils.closeAll(response,request);
        }
    }

    private static <T> ApiResponse<T> executeConvertedWithProgress(ApiRequest request) {
        Response response = null;
        try {
            response = HttpExecutor.executeWithProgress(request);
            if (response != null){
                if (request.getResponseType() == ResponseType.OK_HTTP_RESPONSE){
                    ApiResponse result = new ApiResponse<>(response);
                    result.setResponse(response);
                    return result;
                }
                if (response.code() < 400) {
                    ApiResponse result =  request.parseResponse(response);
                    result.setResponse(response);
                    return result;
                } else {
                    ApiResponse<T> result = new ApiResponse<T>(Utils.getErrorForServerResponse(new RequestException(response),request,response.code()));
                    result.setResponse(response);
                    return result;
                }
            } else {
                return new ApiResponse<T>(Utils.getErrorForConnection(new RequestException()));
            }
        } catch (RequestException e) {
            // Unlike the other paths, the caught RequestException is passed on without being
            // wrapped again.
            return new ApiResponse<T>(Utils.getErrorForConnection(e));
        } catch (Exception e) {
            return new ApiResponse<T>(Utils.getErrorForException(e));
        } finally {
            ResponseBodyUtils.closeAll(response,request);
        }
    }
}
