/*
 * Gives a widget's list a snapshot of items: the host calls onDataSetChanged, which replaces the
 * list with the subclass's load, then asks getCount and getViewAt, which turns each item into a
 * RemoteViews through row. Subclasses supply only load and row; shownWeather is their shared way
 * to reach the stored forecast.
 */
package radar.maps.free.ui.widgets.items;

import android.content.Context;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.util.ArrayList;
import java.util.List;

import radar.maps.free.ui.widgets.BaseWidgetProvider;

import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.jeanajacobs.weathersdk.models.weather.WeatherEntity;

/** The rows of a widget's list, whose items are read again on each refresh. */
public abstract class WidgetRows<T> implements RemoteViewsService.RemoteViewsFactory {

    protected final Context context;
    /**
     * Starts empty so that getCount is 0 and getViewAt is never asked for before the first
     * onDataSetChanged.
     */
    private List<T> items = new ArrayList<>();

    protected WidgetRows(Context context) {
        this.context = context;
    }

    /** The rows' items; empty when there are none. */
    protected abstract List<T> load();

    protected abstract RemoteViews row(T item);

    @Override
    public void onDataSetChanged() {
        // The host calls this on each notifyAppWidgetViewDataChanged. The whole list is swapped
        // for a new one rather than merged, so items no longer loaded disappear.
        items = load();
    }

    /** The stored forecast of the address the app's widgets show, or null. */
    protected static WeatherEntity shownWeather(Context context) {
        Address address = BaseWidgetProvider.shownAddress(context);
        // A missing address gives null, and the callers show an empty list then.
        return address == null ? null : address.getWeatherEntity();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        // A new RemoteViews is built on every call; nothing is cached between positions.
        return row(items.get(position));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public RemoteViews getLoadingView() {
        // Null lets the host draw its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // Every row is counted as one layout; a subclass whose row used several layouts would need
        // this count raised.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so with hasStableIds true an id stays with a place in the
        // list, not with an item.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
