package unnamed;

/**
 * Progress of a payment request: onStart before it runs, then its status texts.
 */
public interface TaskCallback {
    boolean isProgressEnabled();

    void onStart();

    void publishStatus(String status);
}
