package unnamed;

import java.util.List;

/**
 * Progress of an ImageUploader upload. Screens override different names for the same step, so
 * each name hands on to the next: whichever one a screen overrides is the one that runs.
 */
public interface UploadCallback {
    default void onStart() {
        onUploadStart();
    }

    default void onUploadStart() {
    }

    /** url: the uploaded file's address (the first one for a list); urls: all of them, in order. */
    default void onSuccess(String url, List<String> urls) {
        onResult(url, urls);
    }

    default void onResult(String url, List<String> urls) {
        onUploadSuccess(url, urls);
    }

    default void onUploadSuccess(String url, List<String> urls) {
    }

    default void onError(String message) {
        onFailure(message);
    }

    default void onFailure(String message) {
        onUploadError(message);
    }

    default void onUploadError(String message) {
    }

    default void onCancel() {
    }

    /** After the upload ended, either way. */
    default void onFinish() {
    }
}
