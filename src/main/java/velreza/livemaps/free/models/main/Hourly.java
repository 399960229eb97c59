package velreza.livemaps.free.models.main;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One hour of OpenWeatherMap's one-call "hourly" list; a Parcelable so that a list of them can go
 * into an Intent.
 */
public class Hourly implements Parcelable {

    public static final Creator<Hourly> CREATOR = new Creator<Hourly>() {
        @Override
        public Hourly createFromParcel(Parcel in) {
            return new Hourly(in);
        }

        @Override
        public Hourly[] newArray(int size) {
            return new Hourly[size];
        }
    };

    /** UTC epoch seconds. */
    private int dt;

    protected Hourly(Parcel in) {
        dt = in.readInt();
    }

    public int getDt() {
        return dt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dt);
    }
}
