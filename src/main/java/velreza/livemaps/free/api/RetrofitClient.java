/*
 * Builds and caches Retrofit instances for weather APIs, each with Gson conversion and RxJava 2
 * call adapters. The free and pro clients use fixed base URLs. The decoded client gets its base
 * URL from the native library, Base64-decodes it and stores the text in apiUrl. Each getter builds
 * its instance on the first call and returns that same instance afterwards.
 */
package velreza.livemaps.free.api;

import android.util.Base64;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * freeRetrofit, proRetrofit and decodedRetrofit stay null until their getter first runs.
     */
    public static Retrofit retrofitDefault, retrofitSecondary, decodedRetrofit, freeRetrofit, proRetrofit, earthquakeRetrofit;
    public static String apiUrl;

    static {
        // The library must be loaded before getURL is called, because the native method is
        // resolved from it.
        System.loadLibrary("keys");
    }

    public static native String getURL();

    public static Retrofit getFreeClient() {
        if (freeRetrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl("https://api.openweathermap.org/data/2.5/");
            builder.addConverterFactory(GsonConverterFactory.create());

            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

            freeRetrofit = builder.build();
        }
        return freeRetrofit;
    }

    public static Retrofit getProClient() {
        if (proRetrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl("https://pro.openweathermap.org/data/2.5/");
            builder.addConverterFactory(GsonConverterFactory.create());

            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

            proRetrofit = builder.build();
        }
        return proRetrofit;
    }

    // The base URL comes Base64-encoded from the native "keys" library
    public static Retrofit getDecodedClient() {
        String encodedURL = getURL();
        // apiUrl is refreshed on every call, but the client below is built only once, so a
        // different URL returned later does not change the client's base URL.
        byte[] data = Base64.decode(encodedURL, Base64.DEFAULT);
        String text = new String(data);
        apiUrl = text;
        if (decodedRetrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(text);
            GsonConverterFactory converterFactory = GsonConverterFactory.create();
            builder.addConverterFactory(converterFactory);

            RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
            builder.addCallAdapterFactory(callAdapterFactory);

            decodedRetrofit = builder.build();
        }
        return decodedRetrofit;
    }
}
