// Stand-in for the SDKs' session (mtop's session and the APM session module), which is not served: an id made when it starts.
package unnamed;

import java.util.UUID;

public class Session {
    final String id = UUID.randomUUID().toString();
}
