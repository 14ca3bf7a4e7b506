/*
 * Derives a 40-bit IPv6 Global ID from an 8-byte EUI-64 and a 64-bit NTP timestamp, and notifies
 * bean listeners when values change. Each setter stores its value, fires its own property event,
 * then calls updateIntermediates. That method packs the timestamp and then the EUI-64 into a
 * 16-byte unique ID, hashes it with SHA-1 and keeps the last five bytes. Getters return copies, so
 * callers cannot alter the stored arrays.
 */
package soldalia;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * IPv6 Global IDを生成するクラスです。
 *
 */
@SuppressWarnings("serial")
public class IPv6GlobalId implements Serializable {

    public static final String PROP_EUI_64 = "eui64";
    public static final String PROP_NTP_TIME = "ntpTime";
    public static final String PROP_UNIQUE_ID = "uniqueId";
    public static final String PROP_HASH_VALUE = "hashValue";
    public static final String PROP_GLOBAL_ID = "globalId";

    // 各種のデータ
    private byte[] eui64 = new byte[8];
    private long ntpTime;
    /**
     * Always 16 bytes: the timestamp's 8 big-endian bytes followed by the 8 EUI-64 bytes.
     */
    private byte[] uniqueId = new byte[16];
    /**
     * Null until a setter has run; after that it holds the 20-byte SHA-1 digest of uniqueId.
     */
    private byte[] hashValue;
    private byte[] globalId = new byte[5];

    private PropertyChangeSupport propertySupport;

    /**
     * Scratch space for building uniqueId; readObject recreates it because a transient field is
     * null after deserialization.
     */
    private transient ByteBuffer buffer = ByteBuffer.allocate(16);

    /**
     * IPv6Global IDを生成するクラスのためのコンストラクタです。
     */
    public IPv6GlobalId() {
        propertySupport = new PropertyChangeSupport(this);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        buffer = ByteBuffer.allocate(16);
    }

    /**
     * EUI-64の設定された値を取得します。
     *
     * @return EUI-64の値のコピー。
     */
    public byte[] getEui64() {
        return eui64.clone();
    }

    /**
     * EUI-64の値を設定します。
     *
     * @param anEui64 EUI-64の値。
     */
    public void setEui64(byte[] anEui64) {
        byte[] oldValue = eui64;
        // Cloned so that later changes to the caller's array do not alter the stored value. The
        // array should be 8 bytes to fill uniqueId exactly; a longer one overflows the 16-byte
        // buffer.
        eui64 = anEui64.clone();
        propertySupport.firePropertyChange(PROP_EUI_64, oldValue, eui64);
        updateIntermediates();
    }

    /**
     * NTP時間を取得します。
     *
     * @return NTP時間。
     */
    public long getNtpTime() {
        return ntpTime;
    }

    /**
     * NTP時間にセットします。
     *
     * @param aNtpTime NTP時間。
     */
    public void setNtpTime(long aNtpTime) {
        long oldValue = ntpTime;
        ntpTime = aNtpTime;
        propertySupport.firePropertyChange(PROP_NTP_TIME, oldValue, ntpTime);
        updateIntermediates();
    }
    
    /**
     * IPv6 Global IDを生成する際に
     * 使用されるUnique IDを取得します。
     *
     * @return IPv6 Global IDを生成する際に使用されたUnique IDが返されます。
     */
    public byte[] getUniqueId() {
        return uniqueId.clone();
    }

    /**
     * IPv6 Global IDを生成する際に使用されたハッシュ値を返します。この
     * 値は20byteで160bitのリアルのハッシュ値です。
     *
     * @return SHA-1のハッシュ値のコピー。
     */
    public byte[] getHashValue() {
        return hashValue.clone();
    }

    /**
     * NTP時間とEUI-64からUnique IDを作り、そのSHA-1ハッシュ値の
     * 下位40bitをGlobal IDとして設定します。
     */
    private void updateIntermediates() {
        buffer.clear();
        // ByteBuffer is big-endian by default, so the timestamp's most significant byte comes
        // first.
        buffer.putLong(ntpTime);
        buffer.put(eui64);
        buffer.rewind();
        // Reading from position zero copies the 16 written bytes into the existing uniqueId array.
        buffer.get(uniqueId);
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }
        hashValue = digest.digest(uniqueId);
        // Copied first because globalId is overwritten in place, so listeners receive the earlier
        // bytes as the old value.
        byte[] oldValue = globalId.clone();
        // The last five digest bytes form the 40-bit ID; for a 20-byte SHA-1 digest these are
        // indices 15 to 19.
        globalId[0] = hashValue[hashValue.length - 5];
        globalId[1] = hashValue[hashValue.length - 4];
        globalId[2] = hashValue[hashValue.length - 3];
        globalId[3] = hashValue[hashValue.length - 2];
        globalId[4] = hashValue[hashValue.length - 1];
        propertySupport.firePropertyChange(PROP_GLOBAL_ID, oldValue, globalId);
    }

    /**
     * IPv6 Global IDを取得します。
     *
     * @return IPv6 Global ID.
     */
    public byte[] getGlobalId() {
        return globalId.clone();
    }

    /**
     * 引数のリスナーでプロパティ変更イベントをキャッチするためのメソッドです。
     *
     * @param listener the listener to set
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertySupport.addPropertyChangeListener(listener);
    }

    /**
     * 引数のリスナーのインスタンスをリスナーから除外します。
     *
     * @param listener the listener to remove
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertySupport.removePropertyChangeListener(listener);
    }

    /**
     * バイト列を16進数文字列に変換します。
     *
     * @param data 変換するバイト列
     * @return 16進数表記で表されたバイト列
     */
    public static String toHexString(byte[] data) {
        if (data.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            int d = data[i];
            // Only values 0 to 15 yield a single hex digit and need a leading zero. Negative bytes
            // are masked to 128..255 and give two digits, so -1 becomes ff and 10 becomes 0a.
            if (0 <= d && d < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(0xFF & d));
        }
        return sb.toString();
    }
}
