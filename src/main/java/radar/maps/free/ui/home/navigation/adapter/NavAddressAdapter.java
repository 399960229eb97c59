/*
 * Shows a list of saved addresses. Each row has a name, a marker for the current location, and a
 * weather icon, background and temperature taken from that address's current weather. The adapter
 * inflates one row layout for every view type and gives each holder the shared context and
 * listener. bind casts its item to Address and fills the row. updateAddress swaps in a newer copy
 * of an address, matched by id, and redraws the whole list.
 */
package radar.maps.free.ui.home.navigation.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import radar.maps.free.settings.AppSettings;
import radar.maps.free.utils.WeatherUtils;
import radar.maps.free.ui.base.adapter.BaseRecyclerAdapter;
import radar.maps.free.ui.base.adapter.holder.BaseViewHolder;

import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.jeanajacobs.weathersdk.models.weather.Currently;
import velreza.jeanajacobs.weathersdk.models.weather.WeatherEntity;
import velreza.livemaps.free.R;

public class NavAddressAdapter extends BaseRecyclerAdapter {

    /**
     * The listener is stored on the base adapter and passed into every holder that newViewHolder
     * creates.
     */
    public NavAddressAdapter(Context context, List<Address> items, AdapterListener listener) {
        super(context, items);
        setListener(listener);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_address_nav;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The framework entry point and the base class's createHolder both route to newViewHolder,
        // so holder creation is defined in one place.
        return newViewHolder(viewGroup, viewType);
    }

    @Override
    public ViewHolder createHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return newViewHolder(viewGroup, viewType);
    }

    @NonNull
    public ViewHolder newViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = inflateView(viewGroup, viewType);
        return new ViewHolder(context, view, listener);
    }

    public List<Address> getAddresses() {
        return items;
    }

    /**
     * Replaces the first item whose id equals the given address's id, then refreshes all rows. A
     * null argument, null list entries or no matching id leave the list unchanged. For example,
     * with ids [4, 7, 9], an address with id 7 replaces index 1.
     */
    public void updateAddress(Address address) {
        if (address == null) {
            return;
        }
        final int size = items.size();
        for (int i = 0; i < size; i++) {
            Address addr = (Address) items.get(i);
            if (addr == null)
                continue;
            // Long.compare returns 0 for equal ids. Only the first match is replaced, so later
            // items with the same id keep their old data.
            if (Long.compare(addr.getId(), address.getId()) == 0) {
                items.set(i, address);
                notifyDataSetChanged();
                return;
            }
        }
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_current_location)
        ImageView ivCurrentLocation;
        @BindView(R.id.iv_background)
        ImageView ivBackground;
        @BindView(R.id.tv_address_name)
        TextView tvAddressName;
        @BindView(R.id.iv_icon_weather)
        ImageView ivIconWeather;
        @BindView(R.id.tv_temperature_nav)
        TextView tvTemperature;
        @BindView(R.id.iv_dark_background)
        ImageView ivDarkBackground;

        public ViewHolder(Context context, View itemView, AdapterListener adapterListener) {
            super(context, itemView, adapterListener, null);
        }

        @Override
        public void bind(Object item) {
            bindAddress((Address) item);
        }

        public void bindAddress(Address address) {
            // The overlay visibility is set before the null check, so even a null item gets the
            // current theme state and a recycled row never keeps the previous one.
            if(AppSettings.getInstance().isDarkTheme()){
                ivDarkBackground.setVisibility(View.VISIBLE);
            }else {
                ivDarkBackground.setVisibility(View.GONE);
            }
            if (address == null) {
                return;
            }
            String addressName = address.getAddressName();
            boolean isCurrentAddress = address.getIsCurrentAddress();
            if (isCurrentAddress) {
                ivCurrentLocation.setVisibility(View.VISIBLE);
                // For the current address, a null or empty name falls back to the localized
                // current-location label.
                if (TextUtils.isEmpty(addressName)) {
                    addressName = context.getString(R.string.txt_current_location);
                }
            } else {
                ivCurrentLocation.setVisibility(View.GONE);
            }
            tvAddressName.setText(addressName);
            WeatherEntity weatherEntity = address.getWeatherEntity();
            // Without weather or its current block, the row passes empty condition strings to the
            // icon and background lookups and shows the default hint as temperature, so a recycled
            // row never keeps stale weather.
            if (weatherEntity != null && weatherEntity.getCurrently() != null) {
                ivIconWeather.setImageResource(WeatherUtils.getWeatherIcon(weatherEntity.getCurrently().getIcon(), weatherEntity.getCurrently().getSummary()));
                WeatherUtils.loadImage(context, WeatherUtils.getBackgroundResource(weatherEntity.getCurrently().getIcon()), R.drawable.default_bg_widget, ivBackground);
                Currently currently = weatherEntity.getCurrently();
                // The text joins three parts in order: the formatted value, the unit_temperature
                // string and WeatherUtils' current unit suffix.
                String temperature = WeatherUtils.formatTemperature(currently.getTemperature()) + context.getString(R.string.unit_temperature) + WeatherUtils.getTemperatureUnit();

                tvTemperature.setText(temperature);
            } else {
                ivIconWeather.setImageResource(WeatherUtils.getWeatherIcon("", ""));
                WeatherUtils.loadImage(context, WeatherUtils.getBackgroundResource(""), R.drawable.default_bg_widget, ivBackground);
                tvTemperature.setText(R.string.default_hint);
            }
        }
    }

}
