// Stand-in for the Xiaomi push SDK's connection error codes, which are not served: each group's *_SUCCESS is
// its base, and a failure is the base plus ErrorCodes.codeOf.
package com.xiaomi.push.service;

import unnamed.ErrorCodes;

public enum ErrorCode {
    GSLB_REQUEST_SUCCESS(10000),
    GSLB_TCP_ERR_OTHER(10000 + ErrorCodes.OTHER_IO),
    CONN_SUCCESS(20000),
    CONN_TCP_ERR_OTHER(20000 + ErrorCodes.OTHER_IO),
    CONN_XMPP_ERR(20300),
    CONN_BOSH_ERR(20499),
    CONN_BOSH_UNKNOWNHOST(20500),
    BIND_SUCCESS(30000),
    BIND_TCP_READ_TIMEOUT(30000 + ErrorCodes.READ_TIMEOUT),
    BIND_TCP_CONNRESET(30000 + ErrorCodes.CONNECTION_RESET),
    BIND_TCP_BROKEN_PIPE(30000 + ErrorCodes.BROKEN_PIPE),
    BIND_TCP_ERR(30000 + ErrorCodes.OTHER_IO),
    BIND_XMPP_ERR(30300),
    BIND_BOSH_ERR(30499),
    BIND_BOSH_ITEM_NOT_FOUND(30500),
    BIND_TIMEOUT(30600),
    CHANNEL_TCP_READTIMEOUT(40000 + ErrorCodes.READ_TIMEOUT),
    CHANNEL_TCP_CONNRESET(40000 + ErrorCodes.CONNECTION_RESET),
    CHANNEL_TCP_BROKEN_PIPE(40000 + ErrorCodes.BROKEN_PIPE),
    CHANNEL_TCP_ERR(40000 + ErrorCodes.OTHER_IO),
    CHANNEL_XMPPEXCEPTION(40300),
    CHANNEL_BOSH_EXCEPTION(40499),
    CHANNEL_BOSH_ITEMNOTFIND(40500);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The constant with this code, or null if none has it. */
    public static ErrorCode fromCode(int code) {
        for (ErrorCode errorCode : values()) {
            if (errorCode.code == code) {
                return errorCode;
            }
        }
        return null;
    }
}
