/*
 * Stand-in for the maker's weather SDK (not published): a GET on the forecast server whose base
 * URL the SDK's settings hold, answered on the main thread.
 */
package velreza.jeanajacobs.weathersdk.data.requests;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import velreza.jeanajacobs.weathersdk.WeatherSdk;

abstract class ServerRequest {

  interface Listener {
    void onResponse(String body);

    void onError(String message);
  }

  private static final OkHttpClient client = new OkHttpClient();

  private final Handler handler = new Handler(Looper.getMainLooper());
  protected final Context context;

  ServerRequest(Context context) {
    this.context = context.getApplicationContext();
  }

  /** GETs the path below the base URL; a body comes only with status 200. */
  void get(String path, Listener listener) {
    String baseUrl = WeatherSdk.getBaseUrl(context);
    if (baseUrl == null) {
      handler.post(() -> listener.onError("No weather server is set"));
      return;
    }
    Request request = new Request.Builder().url(baseUrl.replaceAll("/+$", "") + "/" + path).build();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        handler.post(() -> listener.onError(String.valueOf(e.getMessage())));
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        int code = response.code();
        response.close();
        handler.post(() -> {
          if (code == 200) {
            listener.onResponse(body);
          } else {
            listener.onError("HTTP " + code);
          }
        });
      }
    });
  }
}
