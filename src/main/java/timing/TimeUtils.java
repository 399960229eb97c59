/*
 * Computes elapsed wall-clock time; the result is negative when the given time lies ahead.
 */
package timing;

public class TimeUtils {

    /** Milliseconds from the given epoch time until now. */
    public static long elapsedSince(long epochMs) {
        return System.currentTimeMillis() - epochMs;
    }
}
