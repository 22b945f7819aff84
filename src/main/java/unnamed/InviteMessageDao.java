/*
 * Thin facade over the invite-message methods of the ContactDao singleton, fetching the singleton
 * on each call. The context passed to the constructor is ignored.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

import com.telvoro.carfriend.im.domain.InviteMessage;

import java.util.List;

public class InviteMessageDao{

	public InviteMessageDao(Context context){
	}
	
	/**
	 * save message
	 */
	public Integer saveInviteMessage(InviteMessage message){
	    // Yields the new row id, or -1 when the database was not open.
	    return ContactDao.getInstance().saveInviteMessage(message);
	}
	
	public void updateInviteMessage(int messageId,ContentValues values){
	    ContactDao.getInstance().updateInviteMessage(messageId, values);
	}
	
	public List<InviteMessage> getInviteMessages(){
	    return ContactDao.getInstance().getInviteMessages();
	}
	
	public void deleteInviteMessagesByUsername(String username){
        ContactDao.getInstance().deleteInviteMessagesByUsername(username);
    }
	
	public void deleteInviteMessagesByGroupId(String groupId){
        ContactDao.getInstance().deleteInviteMessagesByGroupId(groupId);
    }
	
	public void deleteInviteMessage(String groupId,String fromId){
	    ContactDao.getInstance().deleteInviteMessage(groupId, fromId);
	}
	
	/**
	 * Sets the count on every invite row, not on a single message.
	 */
	public void updateUnreadMsgCount(int count){
	    ContactDao.getInstance().updateUnreadMsgCount(count);
	}
}
