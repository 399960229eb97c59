package base;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the velreza.livemaps.free screens. */
public class BaseActivity extends AppCompatActivity {

    /** The units the forecasts are asked in: OpenWeatherMap's metric units. */
    public static final String DEFAULT_UNITS = "metric";
}
