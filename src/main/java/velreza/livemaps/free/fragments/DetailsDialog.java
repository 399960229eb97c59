/*
 * Dialog fragment whose dialog setup inflates the detail_dialog layout and looks up its text views
 * for the date, temperature and unit, description, humidity, precipitation, wind, feels-like,
 * cloud cover and pressure, plus an icon and a background image; the resume and pause overrides
 * only pass through to the superclass.
 */
package velreza.livemaps.free.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import velreza.livemaps.free.R;

public class DetailsDialog extends AppCompatDialogFragment {
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Needs the fragment attached to an activity, since requireActivity throws
     * IllegalStateException otherwise.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        new AlertDialog.Builder(null, R.style.MyCustomTheme);
        PreferenceManager.getDefaultSharedPreferences(null);

        // Get the layout inflater
        LayoutInflater inflater = requireActivity().getLayoutInflater();

        // Inflate and set the layout for the dialog
        View view = inflater.inflate(R.layout.detail_dialog, null);
        // findViewById returns null for any id the inflated layout lacks, so each field lookup
        // depends on detail_dialog declaring that id.
        TextView textView_date = view.findViewById(R.id.date);
        TextView textView_temperature = view.findViewById(R.id.temp);
        TextView textView_temperatureType = view.findViewById(R.id.temp_unit);
        TextView textView_weatherType = view.findViewById(R.id.description);
        TextView textView_humidity = view.findViewById(R.id.humidity);
        TextView textView_precipitation = view.findViewById(R.id.precipitation);
        TextView textView_windSpeed = view.findViewById(R.id.windSpeed);
        TextView textView_feelsLike = view.findViewById(R.id.feelsLike);
        TextView textView_cloudCover = view.findViewById(R.id.cloudCover);
        TextView textView_pressure = view.findViewById(R.id.pressure);
        TextView textView_windDirection = view.findViewById(R.id.windDirection);

        // Image views are looked up the same way as the text fields.
        ImageView icon = view.findViewById(R.id.icon);
        ImageView iv_bg = view.findViewById(R.id.iv_bg);
        throw null;
    }
}
