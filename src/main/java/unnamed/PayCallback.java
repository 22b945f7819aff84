package unnamed;

/**
 * Outcome of a payment (common.PayHelper): the channel or order and the data or message.
 * Screens override either name of each outcome, so each name hands on to the other.
 */
public interface PayCallback {
    default void onSuccess(String type, String data) {
        onResult(type, data);
    }

    default void onResult(String type, String data) {
    }

    default void onFailure(String type, String message) {
        onError(type, message);
    }

    default void onError(String type, String message) {
    }
}
