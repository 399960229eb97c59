/*
 * One forecast hour that travels through a Parcel as its own JSON text. writeToParcel serialises
 * the whole object with Gson and CREATOR parses that string back. Because of this, a field added
 * here is carried without any change to the parcel code.
 */
package velreza.livemaps.free.models.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * One hour of OpenWeatherMap's one-call "hourly" list; a Parcelable so that a list of them can go
 * into an Intent.
 */
public class Hourly implements Parcelable {

    public static final Creator<Hourly> CREATOR = new Creator<Hourly>() {
        @Override
        public Hourly createFromParcel(Parcel in) {
            // Reads the single string that writeToParcel wrote; the two must stay symmetric.
            return new Gson().fromJson(in.readString(), Hourly.class);
        }

        @Override
        public Hourly[] newArray(int size) {
            return new Hourly[size];
        }
    };

    /** UTC epoch seconds. */
    private int dt;
    private double temp;
    private List<Weather> weather;

    public int getDt() {
        return dt;
    }

    public double getTemp() {
        return temp;
    }

    public List<Weather> getWeather() {
        return weather;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }
}
