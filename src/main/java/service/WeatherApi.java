/*
 * Retrofit request for the one-call forecast. Each query value is sent as the caller passes it, so
 * the caller picks the excluded parts, the units and the language.
 */
package service;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * OpenWeatherMap's one-call forecast: "current", "hourly", "daily" and "timezone_offset".
 */
public interface WeatherApi {

    @GET("onecall")
    Call<JsonObject> getWeather(@Query("lat") String lat, @Query("lon") String lon,
                                @Query("exclude") String exclude, @Query("units") String units,
                                @Query("lang") String lang);
}
