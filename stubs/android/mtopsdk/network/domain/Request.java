// Stand-in for the mtop SDK's network request, which is not served: carries the caller's request context.
package mtopsdk.network.domain;

public class Request {
    /** The request context given back with the response. */
    public Object reqContext;
}
