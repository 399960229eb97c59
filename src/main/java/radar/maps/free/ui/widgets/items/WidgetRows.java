package radar.maps.free.ui.widgets.items;

import android.content.Context;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.util.ArrayList;
import java.util.List;

import radar.maps.free.ui.widgets.BaseWidgetProvider;

import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.jeanajacobs.weathersdk.models.weather.WeatherEntity;

/** The rows of a widget's list, read again from the address the widget shows on each refresh. */
abstract class WidgetRows<T> implements RemoteViewsService.RemoteViewsFactory {

    protected final Context context;
    private List<T> items = new ArrayList<>();

    WidgetRows(Context context) {
        this.context = context;
    }

    protected abstract List<T> items(WeatherEntity weather);

    protected abstract RemoteViews row(T item);

    @Override
    public void onDataSetChanged() {
        Address address = BaseWidgetProvider.shownAddress(context);
        items = address == null || address.getWeatherEntity() == null ? new ArrayList<>() : items(address.getWeatherEntity());
    }

    @Override
    public RemoteViews getViewAt(int position) {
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
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
