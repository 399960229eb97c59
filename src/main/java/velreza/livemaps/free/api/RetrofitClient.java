package velreza.livemaps.free.api;

import android.util.Base64;

import e9.c0_2;

import f9.g_2;

import g9.a_2;

/**
 * Holds one lazily built client per base URL; each getter builds its client on the first call and
 * returns that same instance afterwards.
 */
public class RetrofitClient {

    public static c0_2 retrofitDefault, retrofitSecondary, decodedRetrofit, freeRetrofit, proRetrofit;
    public static String apiUrl;

    static {
        // Runs at class load, before getURL can be called; without the "keys" library getURL
        // throws UnsatisfiedLinkError.
        System.loadLibrary("keys");
    }

    public static native String getURL();

    public static c0_2 getFreeClient() {
        if (freeRetrofit == null) {
            c0_2.b_2 builder = new c0_2.b_2();
            builder.a("https://api.openweathermap.org/data/2.5/");
            a_2 converterFactory = a_2.c();
            builder.c.add(converterFactory);

            g_2 callAdapterFactory = g_2.b();
            builder.d.add(callAdapterFactory);

            freeRetrofit = builder.b();
        }
        return freeRetrofit;
    }

    public static c0_2 getProClient() {
        if (proRetrofit == null) {
            c0_2.b_2 builder = new c0_2.b_2();
            builder.a("https://pro.openweathermap.org/data/2.5/");
            a_2 converterFactory = a_2.c();
            builder.c.add(converterFactory);

            g_2 callAdapterFactory = g_2.b();
            builder.d.add(callAdapterFactory);

            proRetrofit = builder.b();
        }
        return proRetrofit;
    }

    // The base URL comes Base64-encoded from the native "keys" library
    public static c0_2 getDecodedClient() {
        // Decoded on every call, so apiUrl is reassigned each time, but the client below is built
        // only once, from the first decoded value.
        String encodedURL = getURL();
        byte[] data = Base64.decode(encodedURL, Base64.DEFAULT);
        // Bytes are turned into text with the platform default charset.
        String text = new String(data);
        apiUrl = text;
        if (decodedRetrofit == null) {
            c0_2.b_2 builder = new c0_2.b_2();
            builder.a(text);
            a_2 converterFactory = a_2.c();
            builder.c.add(converterFactory);

            g_2 callAdapterFactory = g_2.b();
            builder.d.add(callAdapterFactory);

            decodedRetrofit = builder.b();
        }
        return decodedRetrofit;
    }
}
