/*
 * Provides device and font-scale checks for choosing widget layouts, and three refresh helpers.
 * The helpers find this package's own widget providers and tiles by querying the package manager,
 * so a provider or tile added to the manifest needs no code here. The shortcut helper replaces
 * every dynamic shortcut on each call, so calling it again simply rebuilds them.
 */
package radar.maps.free.ui.widgets;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.service.quicksettings.TileService;

import java.util.ArrayList;
import java.util.List;

import radar.maps.free.utils.WeatherUtils;

import velreza.jeanajacobs.weathersdk.models.Address;

public class WidgetUtils {

  /** Samsung Galaxy Note8. */
  public static boolean isNote8() {
    // Matches on a model-number prefix, so every variant whose model starts with it counts.
    return Build.MODEL.startsWith("SM-N950");
  }

  /** Samsung Galaxy S8 and S8+. */
  public static boolean isS8() {
    return Build.MODEL.startsWith("SM-G950") || Build.MODEL.startsWith("SM-G955");
  }

  /** A large text size, which needs the layout with more room. */
  public static boolean isLargeText(Context context) {
    // The default scale of 1.0 is below the limit. A scale of 1.3 passes, and exactly 1.15 does
    // not.
    return context.getResources().getConfiguration().fontScale > 1.15f;
  }

  /** Asks every widget provider that the manifest declares to update all of its widgets. */
  public static void updateWidgets(Context context) {
    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
    // setPackage limits the query to this app's receivers.
    Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.getPackageName());
    for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(update, 0)) {
      ComponentName provider = new ComponentName(context, info.activityInfo.name);
      // Each provider gets an explicit broadcast carrying only its own widget ids, or an empty
      // array when none are placed.
      context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
          .setComponent(provider)
          .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetManager.getAppWidgetIds(provider)));
    }
  }

  /** Asks every quick settings tile that the manifest declares to refresh its state. */
  public static void setupTiles(Context context) {
    // Tile services exist only from API 24.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return;
    Intent tiles = new Intent(TileService.ACTION_QS_TILE).setPackage(context.getPackageName());
    for (ResolveInfo info : context.getPackageManager().queryIntentServices(tiles, 0)) {
      // Asks the system to bind the tile so it can refresh its state.
      TileService.requestListeningState(context, new ComponentName(context, info.serviceInfo.name));
    }
  }

  /**
   * One launcher shortcut per stored address, up to the launcher's limit; each opens the app
   * with that address's "ADDRESS_ID".
   */
  public static void setupShortcuts(Context context) {
    // ShortcutManager exists only from API 25.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return;
    ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
    Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // Without the service or a launch intent there is nothing to build, and existing shortcuts are
    // left as they are.
    if (shortcutManager == null || launcher == null) return;

    List<Address> addresses = WeatherUtils.getAddresses(context);

    List<ShortcutInfo> shortcuts = new ArrayList<>();
    for (Address address : addresses) {
      // The limit is checked before each add. For example, with a limit of 4 and 6 addresses, the
      // first 4 get shortcuts.
      if (shortcuts.size() == shortcutManager.getMaxShortcutCountPerActivity()) break;
      // The id comes from the address id, so the same address keeps the same shortcut across
      // rebuilds.
      shortcuts.add(new ShortcutInfo.Builder(context, "address_" + address.getId())
          .setShortLabel(address.getAddressName())
          .setIntent(new Intent(launcher).setAction(Intent.ACTION_VIEW).putExtra("ADDRESS_ID", address.getId()))
          .build());
    }
    // Replaces all dynamic shortcuts; an empty list removes them.
    shortcutManager.setDynamicShortcuts(shortcuts);
  }
}
