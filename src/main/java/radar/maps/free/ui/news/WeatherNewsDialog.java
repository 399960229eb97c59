/*
 * Builds one floating pop-up that shows the current weather of an address above other apps, and
 * keeps it so it can be updated, hidden or closed later. show must run first: it creates the
 * Dialog, remembers the address and fills the views. updateWeather, hide and setAdView then work
 * on that same dialog, and each of them does nothing while it is null. destroy dismisses the
 * dialog and drops it, so later calls do nothing until show runs again. The listener given to show
 * hears every dismissal, whether it comes from the close button or from destroy.
 */
package radar.maps.free.ui.news;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import radar.maps.free.utils.WeatherUtils;

import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.jeanajacobs.weathersdk.models.weather.Currently;
import velreza.jeanajacobs.weathersdk.models.weather.WeatherEntity;
import velreza.livemaps.free.R;

/**
 * The weather news pop-up: the current weather of an address in a window over other apps, shown
 * from the background. Closing it reaches the listener given to show.
 */
public class WeatherNewsDialog {

    /**
     * Null before show and after destroy; every other method checks it before touching the window.
     */
    private Dialog dialog;
    /**
     * Kept from show so that updateWeather can label newer weather without being given the address
     * again.
     */
    private Address address;

    public void show(Context context, Address address, WeatherEntity weather, DialogInterface.OnDismissListener listener) {
        this.address = address;
        // The theme wrapper gives the dialog the app's theme even when the given context carries
        // none, such as a service context.
        dialog = new Dialog(new ContextThemeWrapper(context, R.style.AppTheme));
        dialog.setContentView(R.layout.dialog_weather_news);
        // An overlay window type is what lets the dialog appear without an activity behind it. API
        // 26 and later require TYPE_APPLICATION_OVERLAY, and older versions use TYPE_PHONE.
        dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        dialog.setOnDismissListener(listener);
        dialog.findViewById(R.id.btn_close_news).setOnClickListener(view -> dialog.dismiss());
        // The views are filled before show, so the pop-up never appears with empty fields.
        updateWeather(weather);
        dialog.show();
    }

    /** Shows newer weather of the same address. */
    public void updateWeather(WeatherEntity weather) {
        // Missing weather, or weather with no current block, leaves the last shown values on
        // screen.
        if (dialog == null || weather == null || weather.getCurrently() == null) return;
        Currently currently = weather.getCurrently();
        ((TextView) dialog.findViewById(R.id.tv_news_address)).setText(WeatherUtils.getAddressName(dialog.getContext(), address));
        ((TextView) dialog.findViewById(R.id.tv_news_temperature)).setText(WeatherUtils.formatApparentTemperature(currently.getTemperature()));
        ((TextView) dialog.findViewById(R.id.tv_news_summary)).setText(WeatherUtils.translateSummary(currently.getSummary(), dialog.getContext()));
        ((ImageView) dialog.findViewById(R.id.iv_news_icon)).setImageResource(WeatherUtils.getWeatherIcon(currently.getIcon(), currently.getSummary()));
    }

    /**
     * Unlike destroy, this keeps the dialog and its views, and it does not dismiss, so the dismiss
     * listener is not told.
     */
    public void hide() {
        if (dialog != null) dialog.hide();
    }

    /** Closes the pop-up for good. */
    public void destroy() {
        // dismiss is called only while the dialog is showing, but the field is cleared either way.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }

    /** Shows the loaded banner under the weather. */
    public void setAdView(AdView adView) {
        if (dialog == null) return;
        // A view can have only one parent, so the banner is first taken from any earlier
        // container; otherwise addView throws.
        if (adView.getParent() != null) ((ViewGroup) adView.getParent()).removeView(adView);
        ((FrameLayout) dialog.findViewById(R.id.fr_news_ad)).addView(adView);
    }
}
