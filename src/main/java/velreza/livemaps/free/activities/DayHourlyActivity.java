/*
 * Shows the hourly forecast for one day at the currently selected location. The location comes
 * from MainActivity's static locations list and selectedPosition. The Intent supplies a time
 * offset, a list of Hourly entries and the chosen day as "date". The hours that fall on that day
 * are passed to HourlyAdapter in a vertical RecyclerView with dividers. The banner ad's pause,
 * resume and destroy calls follow the activity lifecycle.
 */
package velreza.livemaps.free.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.gms.ads.AdView;

import adapters.HourlyAdapter;

import ads.AdBannerHelper;

import base.BaseActivity;

import prefs.PreferenceStore;

import datetime.TimeFormatter;

import java.util.ArrayList;

import velreza.livemaps.free.R;
import velreza.livemaps.free.models.LocationModel;
import velreza.livemaps.free.models.main.Hourly;

public class DayHourlyActivity extends BaseActivity {

    public PreferenceStore prefsHelper;
    
    public AdView bannerAd;
    
    public FrameLayout bannerContainer;
	
	@Override
	public void onBackPressed() {
        super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_day_hourly);

        prefsHelper = new PreferenceStore(this);
        bannerContainer = findViewById(R.id.bannerContainer);
        boolean isPremium = prefsHelper.preferences.getBoolean("is_premium", false);
        // The AdView is created before the premium check, so the lifecycle methods find a non-null
        // bannerAd on either branch.
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.banner_level_start_id));
        // The banner is hidden regardless of the stored flag
        isPremium = true;
        if (isPremium) {
            bannerContainer.removeAllViews();
            bannerContainer.setVisibility(View.GONE);
        } else {
            AdBannerHelper.showBanner(bannerContainer, bannerAd, this);
        }

		TextView date = findViewById(R.id.header_view_title);
		TextView desc = findViewById(R.id.header_view_sub_title);
		
		// The return stops the rest of onCreate, which indexes the list.
		if (MainActivity.locations.isEmpty()) {
			finish();
			return;
		}
		
		LocationModel locRow;

		// If selectedPosition is out of range, the first location is used instead; that entry
		// exists because the list was just checked to be non-empty.
		try {
			locRow = MainActivity.locations.get(MainActivity.selectedPosition);
		} catch (IndexOutOfBoundsException e) {
			locRow = MainActivity.locations.get(0);
		}

		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);

		TextView noData = findViewById(R.id.text_no_data);
		
		Intent intent = getIntent();
		
		// The offset is added to both the day and each hour's dt, so both are compared in the same
		// shifted time. It defaults to 0.
		Integer offset = intent.getIntExtra("offset", 0);
		ArrayList<Hourly> hourlyList = intent.getParcelableArrayListExtra("list");
		// -1 means no "date" extra was given. Filtering is then skipped, the list stays empty and
		// the no-data text is shown.
		int position = intent.getIntExtra("date", -1);
		
		date.setText(locRow.getLocationName());
		desc.setText("Hourly " + TimeFormatter.format(position + offset, "MMM dd, yyyy"));

		ArrayList<Hourly> hourlies = new ArrayList<>();
		
		if (position != -1) {
			for (Hourly hourly : hourlyList) {
				// An hour is kept when TimeFormatter.isSameDay reports that date + offset and dt +
				// offset fall on the same day.
				long time = position + offset;
				int hourTime = hourly.getDt();
				if (TimeFormatter.isSameDay(time, hourTime + offset)) {
					hourlies.add(hourly);
				}
			}
		}
		
		// With no hours for that day the screen stays open and says so over the empty list.
		if (hourlies.isEmpty()) {
			noData.setVisibility(View.VISIBLE);
			findViewById(R.id.ll_day_hourly).setBackground(ContextCompat.getDrawable(this, R.drawable.bg_dark));
		}
		
		RecyclerView hourlyRv = findViewById(R.id.rv_day_hourly);
		
		// The adapter also receives the offset so it can shift each hour's time the same way.
		HourlyAdapter hourlyAdapter = new HourlyAdapter(hourlies, offset, this);
		
		hourlyRv.setHasFixedSize(true);
		
		// vertical, not reversed
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
		
		hourlyRv.setLayoutManager(mLayoutManager);
		
		DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
		Resources resources = getResources();
		Resources.Theme theme = getTheme();
		Drawable divider = resources.getDrawable(R.drawable.divider, theme);
		// Fails right here with a clear message if the divider drawable cannot be loaded.
		if (divider == null) {
			throw new IllegalArgumentException("Drawable cannot be null.");
		}
		mDividerItemDecoration.setDrawable(divider);
		hourlyRv.addItemDecoration(mDividerItemDecoration);
		hourlyRv.setAdapter(hourlyAdapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the toolbar shows no menu items; the up
		// arrow is still handled in onOptionsItemSelected.
		return true;
	}

	@Override
	public void onDestroy() {
        // The banner is destroyed before super.onDestroy.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
		super.onDestroy();
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

	@Override
	public void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
		super.onPause();
	}

	@Override
	public void onResume() {
        if (bannerAd != null) {
            bannerAd.resume();
        }
		super.onResume();
	}
}
