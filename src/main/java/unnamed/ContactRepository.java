/*
 * Thin facade that forwards contact and robot calls to the ContactDao singleton, fetching it on
 * each call so that a DAO rebuilt after close() is picked up. The constructor's context is
 * ignored.
 */
package unnamed;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;
import com.telvoro.carfriend.im.domain.RobotUser;

import java.util.List;
import java.util.Map;

public class ContactRepository {

    public ContactRepository(Context context) {
    }


    public void saveContacts(List<EaseUser> contacts) {
        ContactDao.getInstance().saveContacts(contacts);
    }


    public Map<String, EaseUser> getContacts() {
        return ContactDao.getInstance().getContacts();
    }


    public void saveContact(EaseUser user) {
        ContactDao.getInstance().saveContact(user);
    }


    public void removeContact(String username) {

    }


    public List<String> getDisabledGroups() {
        return ContactDao.getInstance().getDisabledGroups();
    }


    public List<String> getDisabledIds() {
        return ContactDao.getInstance().getDisabledIds();
    }

    /**
     * Returns null, not an empty map, when there are no robot rows.
     */
    public Map<String, RobotUser> getRobots(){
        return ContactDao.getInstance().getRobots();
    }
}
