// Stand-in for the Xiaomi push SDK's exception that carries the underlying failure, which is not served.
package unnamed;

class WrappedException extends Exception {
    private final Throwable wrapped;

    WrappedException(String message, Throwable wrapped) {
        super(message);
        this.wrapped = wrapped;
    }

    Throwable getWrapped() {
        return wrapped;
    }
}
