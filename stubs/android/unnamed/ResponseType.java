// Stand-in for the okhttp request wrapper's response types, which is not served: parse the body as a string, or hand over the raw okhttp response.
package unnamed;

public enum ResponseType {
    STRING,
    OK_HTTP_RESPONSE
}
