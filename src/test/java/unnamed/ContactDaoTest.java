/*
 * Saves IM records through the ContactDao singleton and reads them back. One test stores a contact
 * and finds it by username; the other stores an invitation and finds it by the id that
 * saveInviteMessage returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.hyphenate.easeui.domain.EaseUser;
import com.telvoro.carfriend.im.domain.InviteMessage;
import com.telvoro.carfriend.testing.AppTestBase;

import org.junit.Test;

/** The IM side tables on the device: contacts with their remark names, and friend or club invitations. */
public class ContactDaoTest extends AppTestBase {

    @Test
    public void aContactIsKeptWithItsRemarkName() {
        EaseUser user = new EaseUser("m12");
        user.setNickname("老王");
        user.setRemark_name("王哥");
        ContactDao.getInstance().saveContact(user);

        // getContacts is a map keyed by the username passed to the EaseUser constructor.
        EaseUser back = ContactDao.getInstance().getContacts().get("m12");
        assertEquals("老王", back.getNickname());
        assertEquals("王哥", back.getRemark_name());
    }

    @Test
    public void anInvitationIsKeptWithItsStatus() {
        InviteMessage message = new InviteMessage();
        message.setUsername("m13");
        message.setReason("一起自驾");
        message.setTime(1700000000000L);
        // values()[1] selects a status by its position, so reordering the enum changes which
        // status this test checks.
        message.setStatus(InviteMessage.InviteStatus.values()[1]);
        // Other rows may exist, so the loop below matches on this id; if nothing matches, back
        // stays null and the next assertion throws.
        int id = ContactDao.getInstance().saveInviteMessage(message);

        InviteMessage back = null;
        for (InviteMessage m : ContactDao.getInstance().getInviteMessages()) if (m.getId() == id) back = m;
        assertEquals("一起自驾", back.getReason());
        assertEquals(InviteMessage.InviteStatus.values()[1], back.getStatus());
    }
}
