// Stand-in for vivo push's publish command, which is not served: a message with its request id.
package unnamed;

final class PublishRequest extends com.vivo.push.BaseCommand {
    private final String message;
    private final String requestId;

    PublishRequest(String message, String requestId) {
        this.message = message;
        this.requestId = requestId;
    }

    String getMessage() {
        return message;
    }

    String getRequestId() {
        return requestId;
    }
}
