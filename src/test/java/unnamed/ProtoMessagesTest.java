/*
 * Encodes and decodes ProtoMessages messages against hand-written protobuf wire bytes, checking
 * each field's has-flag as well as its value.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The push SDK's messages write only the fields marked present, in protobuf's wire format, and read them back. */
public class ProtoMessagesTest {

    @Test
    public void setFieldsRoundTripWithTheirFlagsAndUnsetFieldsAreNotWritten() {
        ProtoMessages.ContainerMessage message = new ProtoMessages.ContainerMessage()
                .setTitle("车")
                .setNested(new ProtoMessages.CountMessage().setActive(false).setLimit(300));

        byte[] data = message.toByteArray();
        // 10 is field 1, length-delimited, followed by 3 UTF-8 bytes for 车. 26 is field 3 with 5
        // nested bytes: 8, 0 writes field 1 as false because it was set, and 40 is field 5 varint
        // with 0xAC, 0x02 = 44 + 2·128 = 300.
        assertArrayEquals(new byte[] {10, 3, (byte) 0xE8, (byte) 0xBD, (byte) 0xA6, 26, 5, 8, 0, 40, (byte) 0xAC, 2}, data);

        ProtoMessages.ContainerMessage parsed = ProtoMessages.ContainerMessage.parseFrom(data);
        assertEquals("车", parsed.getTitle());
        // No summary bytes were written, so the has-flag is false, not merely an empty value.
        assertFalse(parsed.hasSummary());
        assertTrue(parsed.hasNested());
        // active was written because it was set, so the flag survives even though false is the
        // default value.
        assertTrue(parsed.getNested().hasActive());
        assertFalse(parsed.getNested().getActive());
        assertFalse(parsed.getNested().hasTotal());
        assertEquals(300, parsed.getNested().getLimit());
    }

    @Test
    public void unknownFieldIsSkippedAndARepeatedFieldKeepsTheLastValue() {
        // 8, 1 sets field 1 to true; 16, 5 is field 2, which is unknown and skipped; 40, 7 and 40,
        // 9 are field 5 twice, so the last value, 9, wins.
        ProtoMessages.CountMessage parsed = ProtoMessages.CountMessage.parseFrom(new byte[] {8, 1, 16, 5, 40, 7, 40, 9});

        assertTrue(parsed.getActive());
        assertFalse(parsed.hasTotal());
        assertEquals(9, parsed.getLimit());
    }
}
