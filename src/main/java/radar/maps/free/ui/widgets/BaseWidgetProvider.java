/*
 * Fills every placed widget of a subclass from the same code. For each id the system sends,
 * updateWidget inflates the subclass's layout, hides views meant for other widget versions, sets
 * the time, date, background and tap targets, then the weather of shownAddress, and pushes the
 * result to AppWidgetManager. Subclasses supply the layout, the provider class, the height in rows
 * and whether they are transparent. Transparency decides which view ids receive the texts. The
 * daily and hourly lists are served separately through bindRemoteViews.
 */
package radar.maps.free.ui.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.AlarmClock;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.RemoteViews;

import java.util.List;

import radar.maps.free.settings.AppSettings;
import radar.maps.free.ui.settings.SettingsActivity;
import radar.maps.free.ui.widgets.items.WidgetDailyService;
import radar.maps.free.ui.widgets.items.WidgetHourlyService;
import radar.maps.free.utils.DateUtils;
import radar.maps.free.utils.WeatherUtils;

import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.jeanajacobs.weathersdk.models.weather.WeatherEntity;
import velreza.livemaps.free.R;

/**
 * A home-screen widget of the app: the current weather of the address the widget settings choose,
 * the time and date, and (from three rows up) the daily and hourly lists. Each size and style
 * names its layout and its rows; the transparent ones draw their background at the chosen
 * opacity.
 */
public abstract class BaseWidgetProvider extends AppWidgetProvider {

    /** The views of the last update; each size family reads the field under its own name. */
    protected RemoteViews remoteViews;
    /**
     * updateWidget sets all four of these fields to the same views object.
     */
    protected RemoteViews wideRemoteViews;
    protected RemoteViews transparentRemoteViews;
    protected RemoteViews transparentWideRemoteViews;

    /** Views of the shared layouts that only the velreza.livemaps.free widgets fill. */
    private static final int[] SECOND_VERSION_VIEWS = {R.id.iv_previous_widget, R.id.iv_next_widget,
            R.id.iv_refresh_widget, R.id.tv_widget_temperature_max, R.id.tv_widget_temperature_min,
            R.id.tv_widget_humidity, R.id.tv_widget_chance_of_rain, R.id.tv_humidity, R.id.tv_wind,
            R.id.tv_uv_index, R.id.tv_rain_probability, R.id.tv_sunrise, R.id.tv_sunset, R.id.iv_moon_phases};

    /** The weather texts, cleared first: a widget keeps the texts an update does not set. */
    private static final int[] WEATHER_TEXTS = {R.id.tv_temp, R.id.tv_widget_temperature,
            R.id.tv_widget_temp_unit, R.id.tv_summary, R.id.tv_widget_summary, R.id.tv_temp_max, R.id.tv_temp_min,
            R.id.tv_temp_separator};

    public abstract Class getWidgetClass();

    public abstract int getLayoutId(Context context);

    /** The widget's height in home-screen rows. */
    public abstract int getGridSpan();

    /**
     * Transparent subclasses return true. That switches the ids used for the address, the AM/PM
     * text, the temperature, the summary and its icon, and it applies the saved opacity.
     */
    protected boolean isTransparent() {
        return false;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            // Each id gets its own full update, but all of them show the same address.
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    public void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // A fresh RemoteViews records only this update's actions, and updateAppWidget then
        // replaces the widget's whole content.
        RemoteViews views = new RemoteViews(context.getPackageName(), getLayoutId(context));
        // Hidden first, so these views never show in layouts shared with other widget versions.
        for (int id : SECOND_VERSION_VIEWS) views.setViewVisibility(id, View.GONE);
        bindWeather(context, views, shownAddress(context));
        remoteViews = wideRemoteViews = transparentRemoteViews = transparentWideRemoteViews = views;
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /** The current-location address while the widget settings show it, else the first saved one. */
    public static Address shownAddress(Context context) {
        // The first address whose current-location flag matches the setting wins. For example,
        // with the list [saved A, current C], the setting on gives C and off gives A. With no
        // match the first address is used, and an empty list gives null.
        List<Address> addresses = WeatherUtils.getAddresses(context);
        for (Address address : addresses) {
            if (address.getIsCurrentAddress() == WidgetHelper.isShowCurrentLocation(context)) return address;
        }
        return addresses.isEmpty() ? null : addresses.get(0);
    }

    private void bindWeather(Context context, RemoteViews views, Address address) {
        boolean transparent = isTransparent();
        int addressView = transparent ? R.id.tv_address_name : R.id.tv_widget_address_name;
        boolean twelveHour = AppSettings.getInstance().is12HourFormat();
        long now = System.currentTimeMillis();
        // In 12-hour mode "hh:mm" gives a time like "03:05", and the "a" pattern puts the AM/PM
        // marker in a separate view. In 24-hour mode the marker is left empty.
        views.setTextViewText(R.id.tv_widget_hour, DateUtils.formatTimestamp(context, now, twelveHour ? "hh:mm" : "HH:mm"));
        views.setTextViewText(transparent ? R.id.tv_time_type : R.id.tv_widget_hour_type,
                twelveHour ? DateUtils.formatTimestamp(context, now, "a") : "");
        views.setTextViewText(R.id.tv_widget_date, DateUtils.formatTimestamp(context, now, "EEE, dd MMM"));
        int dateTime = WidgetHelper.isShowDateTime(context) ? View.VISIBLE : View.GONE;
        views.setViewVisibility(R.id.tv_widget_hour, dateTime);
        views.setViewVisibility(R.id.tv_widget_date, dateTime);
        if (transparent) {
            // Opacity from 0 to 1 becomes an image alpha from 0 to 255; for example, 0.5 becomes
            // round(127.5) = 128.
            views.setInt(R.id.iv_default_background_widget, "setImageAlpha", Math.round(WidgetHelper.getOpacity(context) * 255));
        }
        views.setImageViewResource(R.id.iv_default_background_widget, WeatherUtils.getWidgetBackground());

        views.setViewVisibility(R.id.iv_widget_settings, WidgetHelper.isShowSettingOnWidget(context) ? View.VISIBLE : View.GONE);
        // Each PendingIntent has its own request code, 1 to 4. Intents that differ only in extras
        // would otherwise count as one, and FLAG_UPDATE_CURRENT would overwrite the settings
        // extras with the address extras.
        views.setOnClickPendingIntent(R.id.iv_widget_settings, launch(context, new Intent().putExtra("OPEN_WIDGET_SETTINGS", "true"), 1));
        if (WidgetHelper.isOpenCalendar(context)) {
            // The date opens the calendar's time view only while the setting is on.
            views.setOnClickPendingIntent(R.id.tv_widget_date, activity(context,
                    new Intent(Intent.ACTION_VIEW, CalendarContract.CONTENT_URI.buildUpon().appendPath("time").build()), 2));
        }
        if (WidgetHelper.isOpenAlarm(context)) {
            views.setOnClickPendingIntent(R.id.tv_widget_hour, activity(context, new Intent(AlarmClock.ACTION_SHOW_ALARMS), 3));
        }

        // Cleared on every update, so an address with no weather shows blanks rather than the
        // previous values.
        for (int id : WEATHER_TEXTS) views.setTextViewText(id, "");
        // Resource 0 removes the icon.
        views.setImageViewResource(transparent ? R.id.iv_summary : R.id.iv_widget_summary, 0);
        // With no address, only the message is shown and the address gets no tap target.
        if (address == null) {
            views.setTextViewText(addressView, context.getString(R.string.msg_no_address));
            return;
        }
        views.setTextViewText(addressView, WeatherUtils.getAddressName(context, address));
        views.setOnClickPendingIntent(addressView, launch(context, new Intent().putExtra("ADDRESS_ID", address.getId()), 4));
        WeatherEntity weather = address.getWeatherEntity();
        // Weather that has not loaded yet leaves the address shown and the weather views blank.
        if (weather == null || weather.getCurrently() == null) return;
        String temperature = WeatherUtils.formatTemperature(weather.getCurrently().getTemperature());
        if (transparent) {
            // Transparent widgets put the degree sign inline; the others show the unit in a
            // separate view.
            views.setTextViewText(R.id.tv_temp, temperature + "°");
        } else {
            views.setTextViewText(R.id.tv_widget_temperature, temperature);
            views.setTextViewText(R.id.tv_widget_temp_unit, "°" + WeatherUtils.getTemperatureUnit());
        }
        views.setTextViewText(transparent ? R.id.tv_summary : R.id.tv_widget_summary,
                WeatherUtils.translateSummary(weather.getCurrently().getSummary(), context));
        views.setImageViewResource(transparent ? R.id.iv_summary : R.id.iv_widget_summary,
                WeatherUtils.getWeatherIcon(weather.getCurrently().getIcon(), weather.getCurrently().getSummary()));
        // The first daily entry supplies today's high and low, shown as "high° / low°".
        if (!weather.getDaily().isEmpty()) {
            views.setTextViewText(R.id.tv_temp_max, WeatherUtils.formatTemperature(weather.getDaily().get(0).getTemperatureMax()) + "°");
            views.setTextViewText(R.id.tv_temp_min, WeatherUtils.formatTemperature(weather.getDaily().get(0).getTemperatureMin()) + "°");
            views.setTextViewText(R.id.tv_temp_separator, " / ");
        }
    }

    /** The daily list, and from four rows up the hourly list, of this widget. */
    public void bindRemoteViews(Context context, RemoteViews views, int appWidgetId) {
        // The list's rows come from the service named in the intent, for this widget id.
        views.setRemoteAdapter(R.id.widget_daily_list, listIntent(context, WidgetDailyService.class, appWidgetId));
        // The empty view shows while the list has no rows.
        views.setEmptyView(R.id.widget_daily_list, R.id.ll_widget_empty);
        // Only widgets four or more rows tall get the hourly list.
        if (getGridSpan() >= 4) {
            views.setRemoteAdapter(R.id.widget_hourly_list, listIntent(context, WidgetHourlyService.class, appWidgetId));
        }
    }

    private static Intent listIntent(Context context, Class<?> service, int appWidgetId) {
        Intent intent = new Intent(context, service).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // The data makes the intent of each widget distinct, so each gets its own rows.
        return intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
    }

    private static PendingIntent launch(Context context, Intent extras, int requestCode) {
        // NEW_TASK is needed to start an activity from outside one. CLEAR_TOP brings an existing
        // SettingsActivity to the front instead of stacking another.
        return activity(context, new Intent(context, SettingsActivity.class).putExtras(extras)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP), requestCode);
    }

    private static PendingIntent activity(Context context, Intent intent, int requestCode) {
        // UPDATE_CURRENT puts the new extras into an existing matching PendingIntent, and
        // IMMUTABLE is required from API 31.
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * These checks pass the choice on to WidgetUtils.
     */
    public boolean useNote8Layout(Context context) {
        return WidgetUtils.isNote8();
    }

    public boolean useS8Layout(Context context) {
        return WidgetUtils.isS8();
    }

    public boolean useHlLayout(Context context) {
        return WidgetUtils.isLargeText(context);
    }
}
