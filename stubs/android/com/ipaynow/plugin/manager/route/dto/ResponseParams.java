// Stand-in for iPaynow's payment result: response code (00 paid, 01 failed, 02 cancelled, 03 unknown), error code, message.
package com.ipaynow.plugin.manager.route.dto;

public class ResponseParams {
    public String respCode;
    public String errorCode;
    public String respMsg;
}
