/*
 * Callback for the success or failure of one sub-url request, with its context.
 */
package unnamed;

public interface TaskListener {
    void onSuccess(String suburl, com.taobao.tao.remotebusiness.b.MtopContext bgResponse);
    void onError(String suburl, com.taobao.tao.remotebusiness.b.MtopContext bgResponse);
}
