// Stand-in for the push SDK's config source interface, which is not served.
package unnamed;

public interface PushConfigSource {
    boolean isBlacklisted(long id);

    String getCachedServerToken();
}
