/*
 * Lists the hardware addresses of this machine's network interfaces as combo-box choices and
 * converts a chosen address to EUI-64. The constructor fills the list once with every 6-byte
 * address it finds. Selection is tracked by index and starts at the first entry. MacHolder wraps
 * each address so that the combo box shows it as lowercase hex.
 */
package soldalia;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * このマシンのMACアドレスを選択肢とするコンボボックスのモデルです。
 *
 */
@SuppressWarnings("serial")
public class MacAddress extends AbstractListModel implements ComboBoxModel {

    static class MacHolder {

        private byte[] mac;

        MacHolder(byte[] data) {
            mac = data;
        }

        @Override
        public String toString() {
            return IPv6GlobalId.toHexString(mac);
        }

        public byte[] getMacAddress() {
            return mac;
        }
    }

    /**
     * デフォルトのコンストラクタです。ここでは、6バイトのMACアドレスを
     * 持つネットワークインタフェースが選択肢に設定されます。
     */
    public MacAddress() {
        try {
            Enumeration<NetworkInterface> nics = NetworkInterface
                    .getNetworkInterfaces();
            while (nics.hasMoreElements()) {
                NetworkInterface nic = nics.nextElement();
                byte[] mac = nic.getHardwareAddress();
                if (mac != null && mac.length == 6) {
                    macs.add(new MacHolder(mac));
                }
            }
        } catch (SocketException e) {
            System.err.println("ERROR: No Network in this machine.");
            // Failing to enumerate interfaces ends the whole process with status -1 instead of
            // leaving an empty list.
            System.exit(-1);
        }
    }

    /**
     * MACアドレスをEUI-64に変換します。
     *
     * @param mac 変換元のMACアドレス。変換元のMACアドレスは6バイトです。
     * @return EUI-64.EUI-64は8バイトです。
     */
    public static byte[] convertEui64(byte[] mac) {
        if (mac.length != 6) {
            System.err.println("ERROR: MAC Address must be 6-byte.");
        }
        // The result places ff fe between the first three and the last three MAC bytes, so
        // 00:11:22:33:44:55 becomes 00 11 22 ff fe 33 44 55.
        byte[] value = new byte[8];
        value[0] = mac[0];
        value[1] = mac[1];
        value[2] = mac[2];
        value[3] = (byte) 0xff;
        value[4] = (byte) 0xfe;
        value[5] = mac[3];
        value[6] = mac[4];
        value[7] = mac[5];
        return value;
    }

    @Override
    public int getSize() {
        return macs.size();
    }

    @Override
    public Object getElementAt(int index) {
        return macs.get(index);
    }

    @Override
    public void setSelectedItem(Object anItem) {
        for (int i = 0; i < macs.size(); i++) {
            MacHolder mac = macs.get(i);
            // Matching is by identity, so only holders taken from this model can be selected. Any
            // other object leaves the selection unchanged and fires no event.
            if (anItem instanceof MacHolder && mac == anItem) {
                selectedIndex = i;
                this.fireContentsChanged(this, i, i);
                break;
            }
        }
    }

    @Override
    public Object getSelectedItem() {
        // With no interfaces found there is no selection.
        if (macs.isEmpty()) {
            return null;
        }
        return macs.get(selectedIndex);
    }

    /**
     * Field initializers run before the constructor body, so the list already exists when the
     * constructor adds to it, even though it is declared last.
     */
    private List<MacHolder> macs = new ArrayList<MacHolder>();
    private int selectedIndex = 0;
}
