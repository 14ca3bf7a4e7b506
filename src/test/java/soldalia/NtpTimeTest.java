/*
 * Checks that epoch-offset seconds go above bit 32 and leftover milliseconds become a 32-bit
 * fraction.
 */
package soldalia;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NtpTimeTest {

    @Test
    public void secondsAreOffsetAndMillisecondsBecomeFraction() {
        assertEquals(2208988800L << 32, NtpTime.getNtpTime(0L));
        // 500 ms is half a second, so the fraction is 0x80000000, half of 2^32.
        assertEquals(((2208988800L + 1000L) << 32) | 0x80000000L, NtpTime.getNtpTime(1000500L));
    }
}
