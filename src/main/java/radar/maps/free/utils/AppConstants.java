package radar.maps.free.utils;

/** Fixed values the screens share. */
public class AppConstants {

    /** The star rating from which the rate prompt sends the user to the store. */
    public static final int ratingTarget = 4;
}
