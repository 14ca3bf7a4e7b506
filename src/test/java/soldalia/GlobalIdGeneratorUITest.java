/*
 * Drives the Swing frame through reflection on its private fields, clicking buttons and reading
 * text fields on the event dispatch thread. It then checks the model and the shown results against
 * values the test recomputes itself. Each test gets a fresh frame and model, linked in setUp and
 * disposed in tearDown. The exit checks start a second JVM that runs this class's main, so a real
 * exit can end that process without ending the test run.
 */
package soldalia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.awt.EventQueue;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * JOBS.mdの各ジョブを、mainと同じく組み立てたフレームで確かめるテストです。
 */
public class GlobalIdGeneratorUITest {

    private GlobalIdGeneratorUI ui;
    private IPv6GlobalId model;

    @Before
    public void setUp() throws Exception {
        // Builds the frame on the event dispatch thread and waits for it, so every test starts
        // with the frame and its model already linked.
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                ui = new GlobalIdGeneratorUI();
                model = new IPv6GlobalId();
                ui.setGlobalIdModel(model);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                // Disposes the frame after each test so windows do not pile up across tests.
                ui.dispose();
            }
        });
    }

    @Test
    public void startShowsAddressRowPlaceholders() throws Exception {
        assertSame(model, field("data"));
        assertEquals("fd", text("ulaField"));
        assertEquals("00", text("globalId1Field"));
        assertEquals("0000", text("globalId2Field"));
        assertEquals("0000", text("globalId3Field"));
        assertEquals("", text("idField"));
    }

    @Test
    public void currentDateButtonShowsNtpTimeAndResult() throws Exception {
        long before = System.currentTimeMillis() / 1000L;
        click("currentDateButton");
        // The upper 32 bits hold NTP seconds; subtracting the NTP-to-Unix epoch offset gives Unix
        // seconds, which must fall between the times read before and after the click.
        long seconds = (model.getNtpTime() >>> 32) - 2208988800L;
        assertTrue(before <= seconds && seconds <= System.currentTimeMillis() / 1000L);
        assertEquals(String.format("%08x", model.getNtpTime()), text("dateField"));
        assertResultFields();
    }

    @Test
    public void macButtonFillsComboBoxAndPushesEui64() throws Exception {
        List<String> expected = machineMacs();
        // The date is set first so the result fields checked below combine a real time with the
        // chosen MAC.
        click("currentDateButton");
        click("currentMacAddressButton");
        JComboBox combo = (JComboBox) field("macAddressComboBox");
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < combo.getItemCount(); i++) {
            shown.add(combo.getItemAt(i).toString());
        }
        assertEquals(expected, shown);
        // With no 6-byte hardware address on the machine, the expected EUI-64 stays eight zero
        // bytes.
        byte[] eui64 = new byte[8];
        if (!expected.isEmpty()) {
            eui64 = MacAddress.convertEui64(((MacAddress.MacHolder) combo.getSelectedItem()).getMacAddress());
        }
        assertArrayEquals(eui64, model.getEui64());
        assertResultFields();
    }

    @Test
    public void choosingAnotherMacRecomputesResult() throws Exception {
        // Skipped unless the machine has at least two 6-byte hardware addresses, since a second
        // entry must exist to switch to.
        assumeTrue(machineMacs().size() >= 2);
        click("currentDateButton");
        click("currentMacAddressButton");
        String firstId = text("idField");
        final JComboBox combo = (JComboBox) field("macAddressComboBox");
        // The selection is changed on the event dispatch thread and awaited, so its effects are
        // done before the model is read.
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                combo.setSelectedIndex(1);
            }
        });
        byte[] mac = ((MacAddress.MacHolder) combo.getItemAt(1)).getMacAddress();
        assertArrayEquals(MacAddress.convertEui64(mac), model.getEui64());
        // A different EUI-64 changes the hashed input, so the shown ID is expected to change too.
        assertFalse(firstId.equals(text("idField")));
        assertResultFields();
    }

    @Test
    public void finishButtonAndWindowCloseExitWithZero() throws Exception {
        // Each action runs in its own child JVM, because exiting in this JVM would end the test
        // runner.
        assertEquals(0, exitStatusOfChild("finishButton"));
        assertEquals(0, exitStatusOfChild("close"));
    }

    /**
     * 子JVMで、mainと同じくフレームを組み立てて表示し、終了ボタンを押すか
     * ウィンドウを閉じます。終了しなければ状態3で終わります。
     */
    public static void main(final String[] args) throws Exception {
        final GlobalIdGeneratorUITest test = new GlobalIdGeneratorUITest();
        test.setUp();
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                test.ui.setVisible(true);
                if ("close".equals(args[0])) {
                    test.ui.dispatchEvent(new WindowEvent(test.ui, WindowEvent.WINDOW_CLOSING));
                } else {
                    ((AbstractButton) test.field(args[0])).doClick();
                }
            }
        });
        // Status 0 can only come from the action's own exit; a JVM still alive after five seconds
        // ends with 3, which the test rejects.
        Thread.sleep(5000);
        System.exit(3);
    }

    private int exitStatusOfChild(String action) throws Exception {
        // Uses the same java binary and class path as the running tests, so the child finds this
        // class and JUnit.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process child = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                GlobalIdGeneratorUITest.class.getName(), action).inheritIO().start();
        // Fails the test if the child has not ended within 30 seconds, before exitValue is read.
        assertTrue(child.waitFor(30, TimeUnit.SECONDS));
        return child.exitValue();
    }

    /**
     * 中間結果と生成結果の欄が、モデルのNTP時間とEUI-64から計算した値を示すことを確かめます。
     */
    private void assertResultFields() throws Exception {
        // Eight bytes of NTP time followed by eight bytes of EUI-64 fill the 16-byte buffer; SHA-1
        // then gives 20 bytes, which is 40 hex digits.
        byte[] unique = ByteBuffer.allocate(16).putLong(model.getNtpTime()).put(model.getEui64()).array();
        byte[] hash = MessageDigest.getInstance("SHA-1").digest(unique);
        String hex = IPv6GlobalId.toHexString(hash);
        assertEquals(IPv6GlobalId.toHexString(unique), text("dateMacField"));
        assertEquals(hex, text("hashField"));
        // The ID is the last 10 hex digits (40 bits), split into digits 30-31, 32-35 and 36-39
        // across the three address fields.
        assertEquals(hex.substring(30), text("idField"));
        assertEquals(hex.substring(30, 32), text("globalId1Field"));
        assertEquals(hex.substring(32, 36), text("globalId2Field"));
        assertEquals(hex.substring(36), text("globalId3Field"));
    }

    private static List<String> machineMacs() throws Exception {
        List<String> macs = new ArrayList<String>();
        // Lists addresses in interface order and keeps only 6-byte ones, which is what the combo
        // box is expected to show.
        for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            byte[] mac = nic.getHardwareAddress();
            if (mac != null && mac.length == 6) {
                macs.add(IPv6GlobalId.toHexString(mac));
            }
        }
        return macs;
    }

    private void click(final String button) throws Exception {
        // Waits for the click, so its handlers have run before the test reads any field.
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                ((AbstractButton) field(button)).doClick();
            }
        });
    }

    private String text(String name) {
        return ((JTextField) field(name)).getText();
    }

    private Object field(String name) {
        try {
            // Reads private fields of the frame by name; any failure, such as a renamed field,
            // becomes an AssertionError so the test fails rather than erroring.
            Field f = GlobalIdGeneratorUI.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(ui);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
