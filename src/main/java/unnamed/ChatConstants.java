/*
 * Builds the list of system-message chat ids from the id of each of eleven EaseConstant.SYSMSG
 * entries, in a fixed order.
 */
package unnamed;

import com.hyphenate.easeui.EaseConstant;

import java.util.Arrays;
import java.util.List;

/**
 * Chat ids that the conversation list opens as system-message inboxes (IMSystemMsgActivity).
 */
public class ChatConstants {
    public static List<String> getSysMsgIds() {
        EaseConstant.SYSMSG[] inboxes = {EaseConstant.SYSMSG.sendoutmsg, EaseConstant.SYSMSG.AssetNotice,
                EaseConstant.SYSMSG.demandordersmsg, EaseConstant.SYSMSG.demandsordersmsg, EaseConstant.SYSMSG.integralgive,
                EaseConstant.SYSMSG.coupongive, EaseConstant.SYSMSG.c2cmyorder, EaseConstant.SYSMSG.c2cmyorder_user,
                EaseConstant.SYSMSG.serverorder, EaseConstant.SYSMSG.freeloadshopmsg, EaseConstant.SYSMSG.freeloadmsg};
        String[] ids = new String[inboxes.length];
        for (int i = 0; i < inboxes.length; i++) ids[i] = inboxes[i].id;
        // Arrays.asList returns a fixed-size list backed by the array, so callers can test
        // membership but cannot add or remove ids. Each call builds a fresh list.
        return Arrays.asList(ids);
    }
}
