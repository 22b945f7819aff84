/*
 * Turns an exception from the push connection into an ErrorResult for one stage: GSLB lookup,
 * connect, bind or channel. Each mapper rejects null with NullPointerException, unwraps a
 * WrappedException to its wrapped throwable, and asks ErrorCodes.codeOf for a numeric code. The
 * GSLB and connect mappers add that code to a stage base value, while the bind and channel mappers
 * switch on fixed values. A text of the form SimpleName:message is kept only for the generic
 * fallback codes.
 */
package unnamed;

import com.xiaomi.push.service.ErrorCode;

import java.net.UnknownHostException;

final class ErrorMapper {
    static ErrorResult mapGslbError(Exception exception) {
        checkNotNull(exception);
        Throwable error = exception;
        if ((exception instanceof WrappedException) && ((WrappedException) exception).getWrapped() != null) {
            error = ((WrappedException) exception).getWrapped();
        }
        ErrorResult errorResult = new ErrorResult();
        String message = error.getMessage();
        // When a cause exists, its message replaces the error's own.
        if (error.getCause() != null) {
            message = error.getCause().getMessage();
        }
        String str = error.getClass().getSimpleName() + ":" + message;
        int code = ErrorCodes.codeOf(error);
        // A nonzero code is an offset from GSLB_REQUEST_SUCCESS: if codeOf returns 5, fromCode is
        // asked for that base value plus 5.
        if (code != 0) {
            errorResult.code = ErrorCode.fromCode(ErrorCode.GSLB_REQUEST_SUCCESS.getCode() + code);
        }
        // The code is null here when codeOf returned 0 or fromCode returned null.
        if (errorResult.code == null) {
            errorResult.code = ErrorCode.GSLB_TCP_ERR_OTHER;
        }
        if (errorResult.code == ErrorCode.GSLB_TCP_ERR_OTHER) {
            errorResult.message = str;
        }
        return errorResult;
    }

    static ErrorResult mapBindError(Exception exception) {
        checkNotNull(exception);
        Throwable error = exception;
        if ((exception instanceof WrappedException) && ((WrappedException) exception).getWrapped() != null) {
            error = ((WrappedException) exception).getWrapped();
        }
        ErrorResult errorResult = new ErrorResult();
        String message = error.getMessage();
        if (error.getCause() != null) {
            message = error.getCause().getMessage();
        }
        int code = ErrorCodes.codeOf(error);
        String str = error.getClass().getSimpleName() + ":" + message;
        // Codes 105, 109, 110, 199 and 499 get specific bind codes, and every other value, 0
        // included, becomes BIND_XMPP_ERR.
        switch (code) {
            case 105:
                errorResult.code = ErrorCode.BIND_TCP_READ_TIMEOUT;
                break;
            case 109:
                errorResult.code = ErrorCode.BIND_TCP_CONNRESET;
                break;
            case 110:
                errorResult.code = ErrorCode.BIND_TCP_BROKEN_PIPE;
                break;
            case 199:
                errorResult.code = ErrorCode.BIND_TCP_ERR;
                break;
            case 499:
                errorResult.code = ErrorCode.BIND_BOSH_ERR;
                // For 499, a null message throws NullPointerException here, and a message starting
                // with the item-not-found condition narrows the code.
                if (message.startsWith("Terminal binding condition encountered: item-not-found")) {
                    errorResult.code = ErrorCode.BIND_BOSH_ITEM_NOT_FOUND;
                    break;
                }
                break;
            default:
                errorResult.code = ErrorCode.BIND_XMPP_ERR;
                break;
        }
        // Only the three generic codes carry the class-and-message text; the specific codes leave
        // message null.
        if (errorResult.code == ErrorCode.BIND_TCP_ERR || errorResult.code == ErrorCode.BIND_XMPP_ERR || errorResult.code == ErrorCode.BIND_BOSH_ERR) {
            errorResult.message = str;
        }
        return errorResult;
    }

    static ErrorResult mapConnectError(Exception exception) {
        checkNotNull(exception);
        Throwable error = exception;
        if ((exception instanceof WrappedException) && ((WrappedException) exception).getWrapped() != null) {
            error = ((WrappedException) exception).getWrapped();
        }
        ErrorResult errorResult = new ErrorResult();
        String message = error.getMessage();
        if (error.getCause() != null) {
            message = error.getCause().getMessage();
        }
        int code = ErrorCodes.codeOf(error);
        String str = error.getClass().getSimpleName() + ":" + message;
        // A nonzero code is an offset from CONN_SUCCESS as in the GSLB mapper, but code 0 goes
        // straight to CONN_XMPP_ERR.
        if (code != 0) {
            errorResult.code = ErrorCode.fromCode(ErrorCode.CONN_SUCCESS.getCode() + code);
            if (errorResult.code == ErrorCode.CONN_BOSH_ERR) {
                Throwable cause = error.getCause();
                // A BOSH error whose direct cause is UnknownHostException is reported as an
                // unknown host.
                if (cause != null && (cause instanceof UnknownHostException)) {
                    errorResult.code = ErrorCode.CONN_BOSH_UNKNOWNHOST;
                }
            }
        } else {
            errorResult.code = ErrorCode.CONN_XMPP_ERR;
        }
        if (errorResult.code == ErrorCode.CONN_TCP_ERR_OTHER || errorResult.code == ErrorCode.CONN_XMPP_ERR || errorResult.code == ErrorCode.CONN_BOSH_ERR) {
            errorResult.message = str;
        }
        return errorResult;
    }

    static ErrorResult mapChannelError(Exception exception) {
        checkNotNull(exception);
        Throwable error = exception;
        if ((exception instanceof WrappedException) && ((WrappedException) exception).getWrapped() != null) {
            error = ((WrappedException) exception).getWrapped();
        }
        ErrorResult errorResult = new ErrorResult();
        // Unlike the other mappers, this one uses the error's own message even when it has a
        // cause.
        String message = error.getMessage();
        int code = ErrorCodes.codeOf(error);
        String str = error.getClass().getSimpleName() + ":" + message;
        switch (code) {
            case 105:
                errorResult.code = ErrorCode.CHANNEL_TCP_READTIMEOUT;
                break;
            case 109:
                errorResult.code = ErrorCode.CHANNEL_TCP_CONNRESET;
                break;
            case 110:
                errorResult.code = ErrorCode.CHANNEL_TCP_BROKEN_PIPE;
                break;
            case 199:
                errorResult.code = ErrorCode.CHANNEL_TCP_ERR;
                break;
            case 499:
                errorResult.code = ErrorCode.CHANNEL_BOSH_EXCEPTION;
                if (message.startsWith("Terminal binding condition encountered: item-not-found")) {
                    errorResult.code = ErrorCode.CHANNEL_BOSH_ITEMNOTFIND;
                    break;
                }
                break;
            default:
                errorResult.code = ErrorCode.CHANNEL_XMPPEXCEPTION;
                break;
        }
        if (errorResult.code == ErrorCode.CHANNEL_TCP_ERR || errorResult.code == ErrorCode.CHANNEL_XMPPEXCEPTION || errorResult.code == ErrorCode.CHANNEL_BOSH_EXCEPTION) {
            errorResult.message = str;
        }
        return errorResult;
    }

    /**
     * Throws a bare NullPointerException, which BindStatsReporter catches in order to drop its
     * packet.
     */
    private static void checkNotNull(Exception exception) {
        if (exception == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Result of one mapping: code is the chosen ErrorCode, and message holds text only for the
     * generic codes, otherwise null.
     */
    static class ErrorResult {
        ErrorCode code;
        String message;
    }
}
