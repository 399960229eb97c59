/*
 * Stand-in for the maker's helper library (not published): the locale the app's texts use.
 */
package velreza.jeanajacobs.lib;

import android.content.res.Resources;

import java.util.Locale;

public class LocaleHelper {

  public static Locale getLocale(Resources resources) {
    return resources.getConfiguration().locale;
  }
}
