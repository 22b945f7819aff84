// Stand-in for the APM SDK's session module, which is not served: holds the session store.
package unnamed;

final class SessionModule {
    final SessionStore store;

    SessionModule(SessionStore store) {
        this.store = store;
    }
}
