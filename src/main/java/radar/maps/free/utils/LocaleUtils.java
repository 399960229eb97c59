/*
 * Reads the language of a context's locale and hands back a context unchanged for screens to use.
 */
package radar.maps.free.utils;

import android.content.Context;

/** The language the app's texts are shown in. */
public class LocaleUtils {

  /** The language code of the context's locale, such as "en". */
  public static String getLanguage(Context context) {
    return context.getResources().getConfiguration().locale.getLanguage();
  }

  /** The context a screen shows its texts with; the app has one language, so it is the same one. */
  public static Context wrapContext(Context context) {
    return context;
  }
}
