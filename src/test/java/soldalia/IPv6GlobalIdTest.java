/*
 * Checks hex formatting: two lowercase digits per byte, leading zeros kept, high bytes read as
 * unsigned, and empty input giving empty text.
 */
package soldalia;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IPv6GlobalIdTest {

    @Test
    public void toHexStringGivesTwoDigitsPerByte() {
        assertEquals("000f107f80ff", IPv6GlobalId.toHexString(
                new byte[] {0x00, 0x0f, 0x10, 0x7f, (byte) 0x80, (byte) 0xff}));
        assertEquals("", IPv6GlobalId.toHexString(new byte[0]));
    }
}
