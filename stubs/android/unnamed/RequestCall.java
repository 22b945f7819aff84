// Stand-in for the okhttp request wrapper's call handle, which is not served: marks the request as sent.
package unnamed;

public final class RequestCall {
}
