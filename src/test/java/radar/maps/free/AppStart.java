/*
 * Runs the app under Robolectric. It points the weather SDK's base URL at a local WeatherServer
 * serving files from stubs/weatherserver/data, then starts the launcher activity. It next adds an
 * address, taps Done and starts the activity that Done asked for. Each screen is printed as its
 * visible texts and drawn to a PNG under target. The main screen is polled until rl_splash stops
 * being visible, and the server is stopped at the end.
 */
package radar.maps.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.time.Duration;

import velreza.jeanajacobs.weathersdk.WeatherSdk;
import velreza.livemaps.free.R;
import weatherserver.WeatherServer;

/**
 * The program's start (README): Robolectric creates the application from the manifest; this
 * starts the launcher activity (the first-run settings), takes it to resumed, prints the texts on
 * screen and saves the screen as target/screen.png; then Done opens the main screen, shown the
 * same way as target/main.png. The weather SDK asks the weather server stand-in, serving
 * stubs/weatherserver/data on this machine. Not a test: run with "mvn -B test -Pstart".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

  @Test
  public void start() throws Exception {
    Application application = RuntimeEnvironment.getApplication();
    // The port is read back through getPort rather than fixed.
    WeatherServer server = WeatherServer.start(0, Path.of("stubs/weatherserver/data"));
    // commit writes synchronously, so the URL is stored before any activity reads the SDK's
    // preferences.
    application.getSharedPreferences("weather_sdk", Context.MODE_PRIVATE).edit()
        .putString("base_url", "http://127.0.0.1:" + server.getPort()).commit();
    System.out.println("Application started: " + application.getClass().getName());
    Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
    // A manifest without a launcher ends the run with a message instead of an exception.
    if (launcher == null) {
      System.out.println("No launcher activity in the manifest yet.");
      return;
    }
    Class<? extends Activity> activityClass =
        Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
    // Robolectric's setup drives create, start, postCreate, resume and visible, so the screen is
    // resumed before it is shown.
    Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();
    show(activity, "target/screen.png");

    // The first-run settings are done as they stand; the main screen then shows the address the
    // weather server stand-in knows, with the forecast it sends.
    WeatherSdk.getInstance().getRepository().addAddress("Paris, France", 48.8566, 2.3522);
    // Robolectric records the started activity in the shadow instead of launching it.
    activity.findViewById(R.id.tv_done).performClick();
    // Null if Done started nothing, in which case the next line fails on getComponent.
    Intent next = shadowOf(activity).getNextStartedActivity();
    Activity main = Robolectric.buildActivity(
        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    // Polls at most 100 times; each pass sleeps 20 ms of real time and advances the looper clock
    // 100 ms, so the wait lasts at most about 2 s real and 10 s simulated.
    for (int i = 0; i < 100 && main.findViewById(R.id.rl_splash).getVisibility() == View.VISIBLE; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
    // A further simulated second lets posted UI work run before the capture.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    show(main, "target/main.png");
    server.stop();
  }

  private static void show(Activity activity, String png) throws IOException {
    System.out.println("Resumed: " + activity.getClass().getName());
    View screen = activity.getWindow().getDecorView();
    printTexts(screen);
    saveScreen(screen, png);
  }

  private static void printTexts(View view) {
    // Hidden views and their children are skipped, so only texts on screen are printed.
    if (!view.isShown()) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  text: " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }

  private static void saveScreen(View screen, String path) throws IOException {
    // A fixed 1080 by 1920 size, measured EXACTLY, keeps the picture independent of Robolectric's
    // default display.
    int width = 1080, height = 1920;
    screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    screen.layout(0, 0, width, height);
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream(path)) {
      // The quality 100 has no effect for PNG, which is lossless.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screen saved to " + path);
  }
}
