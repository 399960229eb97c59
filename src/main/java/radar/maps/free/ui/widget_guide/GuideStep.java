/*
 * An immutable pair of a text and an image resource for one guide page. It implements Parcelable
 * so it can travel in a fragment's arguments Bundle. The parcel holds the string and then the int;
 * writeToParcel and the Parcel constructor must keep that same order.
 */
package radar.maps.free.ui.widget_guide;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One page of the widget guide: its text and its image. Parcelable, so a page fragment can take it
 * in its arguments.
 */
public class GuideStep implements Parcelable {

    public final String description;
    public final int imageRes;

    public GuideStep(String description, int imageRes) {
        this.description = description;
        this.imageRes = imageRes;
    }

    private GuideStep(Parcel in) {
        // Reads the string and then the int, the same order writeToParcel writes them; swapping
        // either side would mix up the fields.
        this(in.readString(), in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeInt(imageRes);
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires a public static field named CREATOR to rebuild objects from a parcel.
     */
    public static final Creator<GuideStep> CREATOR = new Creator<GuideStep>() {
        @Override
        public GuideStep createFromParcel(Parcel in) {
            return new GuideStep(in);
        }

        @Override
        public GuideStep[] newArray(int size) {
            return new GuideStep[size];
        }
    };
}
