package radar.maps.free.ui.home.main;

/** Flags of the main screen. */
public class MainFlags {

    /** Hides the rate entries and skips the rate prompt on exit. */
    public static boolean isRateHidden = false;
}
