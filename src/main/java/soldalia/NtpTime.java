/*
 * Converts Unix milliseconds to a 64-bit NTP timestamp: 1500 gives 2208988801 seconds in the high
 * word and a fraction of 0x80000000, half a second, in the low word.
 */
package soldalia;

/**
 * Unix時間(ミリ秒)をNTPのタイムスタンプ形式に変換します。
 *
 */
public class NtpTime {

    /**
     * NTP時間を取得します。
     *
     * @param time Unix時間(ミリ秒)
     * @return 上位32bitが秒、下位32bitが秒の小数部のNTP時間。
     */
    public static long getNtpTime(long time) {
        long ntpTimeInSeconds = (time / 1000L) + 2208988800L;
        long ntpTimeFraction = ((time % 1000) * (long) Math.pow(2, 32)) / 1000L;
        System.out.printf("fraction = %8x%n", ntpTimeFraction);
        return (ntpTimeInSeconds << 32) | ntpTimeFraction;
    }
}
