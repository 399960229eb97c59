/*
 * Builds the one-call request for a location, runs it either blocking or queued, and sends every
 * outcome through deliver. deliver checks the response and pulls the icon, the offset and the
 * hourly and daily arrays out of the JSON. It then writes them into the LocationModel at the given
 * index of MainActivity.locations and reports success. Any failure reports -1 and leaves the model
 * untouched.
 */
package velreza.livemaps.free.tasks;

import android.util.Log;

import com.google.gson.JsonObject;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import service.WeatherApi;

import velreza.livemaps.free.activities.MainActivity;
import velreza.livemaps.free.api.RetrofitClient;
import velreza.livemaps.free.models.LocationModel;

/**
 * Fetches one saved location's weather and keeps it in that location's caches.
 */
public class GetWeatherData {

    /**
     * Told the outcome of a request, with 0 for success.
     */
    public interface WeatherCallback {
        /** errorCode is -1 when the fetch failed; requestLoc is the location's index. */
        void onWeatherLoaded(int errorCode, int requestLoc);
    }

    /**
     * Asks for the forecast of MainActivity.locations.get(id) in °C. A job waits for the answer
     * on its own thread and is called back there; otherwise the call is queued and the callback
     * comes on the main thread.
     */
    public static void requestWeather(int id, String lat, String lon, String lang, boolean startedFromJob, WeatherCallback callback) {
        // Excludes the minutely part and asks for metric units, so the cached temperatures are in
        // °C; WeatherValueFormatter converts them for display.
        Call<JsonObject> call = RetrofitClient.getFreeClient().create(WeatherApi.class)
                .getWeather(lat, lon, "minutely", "metric", lang);
        if (startedFromJob) {
            Response<JsonObject> response;
            try {
                // Blocks the calling thread. A job's worker thread can wait here, while Android
                // forbids network calls on the main thread.
                response = call.execute();
            } catch (IOException e) {
                // A network failure becomes a missing response, so deliver reports it like any
                // other failure.
                response = null;
            }
            deliver(id, response, callback);
        } else {
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    deliver(id, response, callback);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    deliver(id, null, callback);
                }
            });
        }
    }

    private static void deliver(int id, Response<JsonObject> response, WeatherCallback callback) {
        // Network failure, an HTTP error and an empty body are all reported the same way; the
        // model keeps its old caches.
        if (response == null || !response.isSuccessful() || response.body() == null) {
            Log.d("SKYPIEA", "requestWeather: failed for " + id);
            callback.onWeatherLoaded(-1, id);
            return;
        }
        JsonObject body = response.body();
        LocationModel location;
        String icon, cacheHourly, cacheDaily;
        int offset;
        // Every read happens before any write, so a malformed document leaves the location
        // unchanged rather than half updated.
        try {
            location = MainActivity.locations.get(id);
            // Takes the first entry of current.weather; an empty array throws and counts as a
            // failure.
            icon = body.getAsJsonObject("current").getAsJsonArray("weather").get(0).getAsJsonObject().get("icon").getAsString();
            offset = body.get("timezone_offset").getAsInt();
            cacheHourly = body.getAsJsonArray("hourly").toString();
            cacheDaily = body.getAsJsonArray("daily").toString();
        } catch (RuntimeException e) {
            // A document without the expected parts, or a location removed meanwhile
            Log.d("SKYPIEA", "requestWeather: " + e);
            callback.onWeatherLoaded(-1, id);
            return;
        }
        location.setIcon(icon);
        location.setOffset(offset);
        // Kept outside the try because "current" was already read once above without an error.
        location.setCacheNow(body.getAsJsonObject("current").toString());
        location.setCacheHourly(cacheHourly);
        location.setCacheDaily(cacheDaily);
        // Reported only after the model holds the fresh data, so the callback can read the caches
        // at once.
        callback.onWeatherLoaded(0, id);
    }
}
