// Stand-in for the Sobot customer-service SDK: there is no Sobot session here to leave.
package com.sobot.chat;

import android.content.Context;

public class SobotApi {
    public static void exitSobotChat(Context context) {
    }
}
