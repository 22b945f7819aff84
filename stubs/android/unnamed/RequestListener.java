// Stand-in for the mtop SDK's request listener, which is not served: told when a response is finished.
package unnamed;

public interface RequestListener {
    void onFinished(com.taobao.tao.remotebusiness.b.MtopContext response);
}
