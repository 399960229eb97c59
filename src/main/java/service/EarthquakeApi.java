/*
 * Retrofit request for the day's earthquake summary, resolved against the client's base URL and
 * emitted as an Observable.
 */
package service;

import io.reactivex.Observable;
import retrofit2.http.GET;
import velreza.livemaps.free.models.earthquake.EarthquakeResult;

/** The USGS summary feed of the last day's earthquakes. */
public interface EarthquakeApi {

    @GET("all_day.geojson")
    Observable<EarthquakeResult> getEarthquakes();
}
