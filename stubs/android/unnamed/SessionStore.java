// Stand-in for the APM SDK's session store, which is not served: session values kept in memory.
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

final class SessionStore extends ConcurrentHashMap<String, String> {
}
