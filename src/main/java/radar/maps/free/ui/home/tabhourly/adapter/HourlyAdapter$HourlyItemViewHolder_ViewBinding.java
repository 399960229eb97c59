/*
 * Connects each view field of HourlyAdapter.HourlyItemViewHolder to its view in an inflated row by
 * resource ID, then releases them all on unbind. The fields are filled only here, so the
 * constructor must run before the holder touches any of them. Every ID listed has to exist in any
 * row view passed as source, because each lookup is required rather than optional.
 */
package radar.maps.free.ui.home.tabhourly.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velreza.livemaps.free.R;

public class HourlyAdapter$HourlyItemViewHolder_ViewBinding implements Unbinder {
    private HourlyAdapter.HourlyItemViewHolder target;

    /**
     * Each lookup throws IllegalStateException naming the field if the view is absent from source
     * or is not of the requested type. A row layout lacking any of these IDs therefore fails here,
     * at bind time, and not later when the holder draws.
     */
    public HourlyAdapter$HourlyItemViewHolder_ViewBinding(HourlyAdapter.HourlyItemViewHolder target, View source) {
        this.target = target;

        target.tvTypeTemperature = Utils.findRequiredViewAsType(source, R.id.tvTypeTemperature, "field 'tvTypeTemperature'", TextView.class);
        target.tvTimeHour = Utils.findRequiredViewAsType(source, R.id.tvTimeHour, "field 'tvTimeHour'", TextView.class);
        // Field and ID names differ for several entries, such as tvDateHour from tvDateHourly
        // here, and tvWindSpeed, tvWindChill and tvWindDect below. Renaming either side means
        // updating the other to match.
        target.tvDateHour = Utils.findRequiredViewAsType(source, R.id.tvDateHourly, "field 'tvDateHour'", TextView.class);
        target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tvHumidity, "field 'tvHumidity'", TextView.class);
        target.tvChanceOfRain = Utils.findRequiredViewAsType(source, R.id.tv_chance_of_rain, "field 'tvChanceOfRain'", TextView.class);
        target.tvPrecipitation = Utils.findRequiredViewAsType(source, R.id.tvPrecipitation, "field 'tvPrecipitation'", TextView.class);
        target.tvWindSpeed = Utils.findRequiredViewAsType(source, R.id.tvWidSpeed, "field 'tvWindSpeed'", TextView.class);
        target.tvWindChill = Utils.findRequiredViewAsType(source, R.id.tvWillChill, "field 'tvWindChill'", TextView.class);
        target.tvDewPoit = Utils.findRequiredViewAsType(source, R.id.tvDewPoint, "field 'tvDewPoit'", TextView.class);
        target.tvCloudCover = Utils.findRequiredViewAsType(source, R.id.tvCloudCover, "field 'tvCloudCover'", TextView.class);
        target.tvOzone = Utils.findRequiredViewAsType(source, R.id.tv_ozone, "field 'tvOzone'", TextView.class);
        target.tvPressure = Utils.findRequiredViewAsType(source, R.id.tvPressure, "field 'tvPressure'", TextView.class);
        target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tvTemperature, "field 'tvTemperature'", TextView.class);
        target.tvWindDect = Utils.findRequiredViewAsType(source, R.id.tvWindDrect, "field 'tvWindDect'", TextView.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
        target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary_item, "field 'tvSummary'", TextView.class);
        target.tvMoonPhases = Utils.findRequiredViewAsType(source, R.id.tv_moon_phases, "field 'tvMoonPhases'", TextView.class);
        target.tvUVIndex = Utils.findRequiredViewAsType(source, R.id.tv_uv_index, "field 'tvUVIndex'", TextView.class);
        target.ivWeather = Utils.findRequiredViewAsType(source, R.id.ivWeather, "field 'ivWeather'", ImageView.class);
        target.llTemperature = Utils.findRequiredViewAsType(source, R.id.llTemperature, "field 'llTemperature'", LinearLayout.class);
        // llDetailButton is the container that the holder hides or shows, and the one it uses as
        // the click target for the detail view.
        target.llDetailButton = Utils.findRequiredViewAsType(source, R.id.ll_detail_weather_item, "field 'llDetailButton'", LinearLayout.class);
    }

    /**
     * Works only once: the target reference is dropped first, so a second call throws. Every field
     * is then nulled, so the holder no longer references the row views.
     */
    @Override
    public void unbind() {
        HourlyAdapter.HourlyItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTypeTemperature = null;
        target.tvTimeHour = null;
        target.tvDateHour = null;
        target.tvHumidity = null;
        target.tvChanceOfRain = null;
        target.tvPrecipitation = null;
        target.tvWindSpeed = null;
        target.tvWindChill = null;
        target.tvDewPoit = null;
        target.tvCloudCover = null;
        target.tvOzone = null;
        target.tvPressure = null;
        target.tvTemperature = null;
        target.tvWindDect = null;
        target.tvDay = null;
        target.tvSummary = null;
        target.tvMoonPhases = null;
        target.tvUVIndex = null;
        target.ivWeather = null;
        target.llTemperature = null;
        target.llDetailButton = null;
    }
}
