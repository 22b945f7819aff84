// Stand-in for the Hyphenate IM SDK (in-process replacement): listener for group events reaching the logged-in user.
package com.hyphenate;

public interface EMGroupChangeListener {
    /** To the group's owner: applicant asks to join the member-only group, with the reason they gave. */
    void onRequestToJoinReceived(String groupId, String groupName, String applicant, String reason);
}
