/*
 * Picks one of eight phase icons by rounding the phase times eight to the nearest slot; floorMod
 * wraps 8 back to 0, so 0.95 (7.6, rounded to 8) shows the new moon and 0.5 gives slot 4, the full
 * moon.
 */
package helper;

import velreza.livemaps.free.R;

public class MoonPhaseIconMapper {

    private static final int[] ICONS = {R.drawable.ic_moon_new, R.drawable.ic_moon_waxing_crescent,
            R.drawable.ic_moon_first_quarter, R.drawable.ic_moon_waxing_gibbous, R.drawable.ic_moon_full,
            R.drawable.ic_moon_waning_gibbous, R.drawable.ic_moon_last_quarter, R.drawable.ic_moon_waning_crescent};

    /** The icon of a moon phase from 0 (new moon) through 0.5 (full moon) to 1. */
    public static int getIcon(double moonPhase) {
        return ICONS[(int) Math.floorMod(Math.round(moonPhase * ICONS.length), (long) ICONS.length)];
    }
}
