/*
 * Checks the EUI-64 conversion with a fixed MAC, and the combo model's selection rules, counting
 * change events through a listener.
 */
package soldalia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assume.assumeTrue;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.Test;

public class MacAddressTest {

    @Test
    public void convertEui64InsertsFffeInTheMiddle() {
        byte[] mac = {0x02, 0x11, 0x22, 0x33, 0x44, 0x55};
        // FF FE goes between the third and fourth bytes, and the first byte 0x02 is expected
        // unchanged.
        assertArrayEquals(new byte[] {0x02, 0x11, 0x22, (byte) 0xff, (byte) 0xfe, 0x33, 0x44, 0x55},
                MacAddress.convertEui64(mac));
    }

    @Test
    public void setSelectedItemAcceptsOnlyHoldersOfTheModel() {
        MacAddress macs = new MacAddress();
        // Skipped on machines where the model lists no address.
        assumeTrue(macs.getSize() > 0);
        final int[] changes = new int[1];
        macs.addListDataListener(new ListDataListener() {
            public void intervalAdded(ListDataEvent e) {
            }

            public void intervalRemoved(ListDataEvent e) {
            }

            public void contentsChanged(ListDataEvent e) {
                changes[0]++;
            }
        });
        Object last = macs.getElementAt(macs.getSize() - 1);
        macs.setSelectedItem(last);
        assertSame(last, macs.getSelectedItem());
        assertEquals(1, changes[0]);
        // Neither a new holder with equal bytes nor a string with the same text is accepted: the
        // selection stays the same instance and no further change event fires.
        macs.setSelectedItem(new MacAddress.MacHolder(((MacAddress.MacHolder) last).getMacAddress()));
        macs.setSelectedItem(last.toString());
        assertSame(last, macs.getSelectedItem());
        assertEquals(1, changes[0]);
    }
}
