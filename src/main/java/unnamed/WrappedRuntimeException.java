package unnamed;

/**
 * Wraps an exception that was thrown by code outside of Glide.
 */
final class WrappedRuntimeException extends RuntimeException {
  /**
   * A fixed serial ID keeps serialized instances compatible when the class changes.
   */
  private static final long serialVersionUID = -7530898992688511851L;

  WrappedRuntimeException(Throwable throwable) {
    super("Unexpected exception thrown by non-Glide code", throwable);
  }
}
