/*
 * Alice sends Bob three messages, two of which contain 自驾. The search screen, opened with that
 * keyword, must list exactly two rows. The first row's text must carry a colour span that starts
 * where the keyword starts.
 */
package com.telvoro.carfriend.ui.chat;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.im.ChatTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Searching a chat's records: only the messages with the word are listed, the word marked in each. */
public class SearchChatRecordTest extends ChatTestBase {

    @Test
    public void listsOnlyMessagesWithTheWord() throws Exception {
        signInChat(member("Alice", "0.00", "123456"));
        String bob = member("Bob", "0.00", "1").get("uid").getAsString();
        for (String text : new String[]{"周末去自驾吗", "明天见", "自驾路线发你"}) {
            EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, bob));
        }
        // The search screen opens only after all three messages are in the local conversation.
        // That way the count of two rows reflects the filter and not a partly sent set.
        waitFor(() -> EMClient.getInstance().chatManager().getConversation(bob).getAllMessages().size() == 3);
        SearchChatRecordActivity screen = Robolectric.buildActivity(SearchChatRecordActivity.class,
                SearchChatRecordActivity.newIntentWithKeyword(app(), bob, "自驾")).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 2);
        TextView first = list.getChildAt(0).findViewById(R.id.tv_content);
        assertEquals("周末去自驾吗", first.getText().toString());
        Spanned marked = (Spanned) first.getText();
        ForegroundColorSpan span = marked.getSpans(0, marked.length(), ForegroundColorSpan.class)[0];
        // The keyword starts at index 3 of 周末去自驾吗, right after the three characters 周末去.
        assertEquals(3, marked.getSpanStart(span));
    }
}
