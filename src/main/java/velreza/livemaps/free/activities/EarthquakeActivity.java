/*
 * Lists recent earthquakes from the USGS summary feed, with pull-to-refresh. fetchEarthquakes
 * builds a Retrofit client once and reuses it, runs the request on an IO thread and delivers the
 * result to displayResult on the main thread. displayResult refills the features list in place,
 * keeping only quakes from about the last day, and the adapter shows that same list. The
 * subscription is kept in request so onDestroy can dispose it. The banner ad's pause, resume and
 * destroy calls follow the activity lifecycle.
 */
package velreza.livemaps.free.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.QuakeAdapter;

import ads.AdBannerHelper;

import base.BaseActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.google.android.gms.ads.AdView;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import service.EarthquakeApi;

import velreza.livemaps.free.R;
import velreza.livemaps.free.api.RetrofitClient;
import velreza.livemaps.free.models.earthquake.EarthquakeResult;
import velreza.livemaps.free.models.earthquake.Feature;

public class EarthquakeActivity extends BaseActivity {

    public RecyclerView quakeList;
    public SwipeRefreshLayout refreshLayout;
    public ProgressBar loadingBar;
    public AdView bannerAd;
    public FrameLayout bannerContainer;
    /**
     * Built over features; displayResult changes that same list, so features must not be replaced
     * by a new list.
     */
    public QuakeAdapter quakeAdapter;
    /** The pending request; disposed with the screen. */
    private Disposable request;

    /**
     * Shared with quakeAdapter and refilled in place on each successful load.
     */
    public ArrayList<Feature> features = new ArrayList<>();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.earthquake_activity);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        refreshLayout = findViewById(R.id.refresh);

        bannerContainer = findViewById(R.id.bannerContainer);
        bannerAd = new AdView(this);
        // The AdView is created before the premium check, so the lifecycle methods find a non-null
        // bannerAd on either branch.
        bannerAd.setAdUnitId(getString(R.string.banner_quake_id));

        boolean isPremium = prefs.getBoolean("is_premium", false);
        // The banner is hidden regardless of the stored flag
        isPremium = true;
        if (isPremium) {
            bannerContainer.removeAllViews();
            bannerContainer.setVisibility(View.GONE);
        } else {
            AdBannerHelper.showBanner(bannerContainer, bannerAd, this);
        }

        // A pull runs a new fetch; displayResult stops the refresh spinner whether the fetch
        // succeeds or fails.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchEarthquakes();
            }
        });

        quakeList = findViewById(R.id.rv_earthquake);
        loadingBar = findViewById(R.id.pb_earthquake);
        quakeList.setHasFixedSize(true);
        // vertical, not reversed
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        quakeAdapter = new QuakeAdapter(features);
        quakeList.setLayoutManager(manager);
        quakeList.setAdapter(quakeAdapter);
        // The first load; the progress bar stays visible until displayResult hides it.
        fetchEarthquakes();
    }

    public void fetchEarthquakes() {
        // Build the earthquake client once
        if (RetrofitClient.earthquakeRetrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl("https://earthquake.usgs.gov/earthquakes/feed/v1.0/summary/");
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            RetrofitClient.earthquakeRetrofit = builder.build();
        }
        // subscribeOn(io) keeps the network call off the main thread; observeOn(mainThread) makes
        // displayResult touch the views on the UI thread.
        RetrofitClient.earthquakeRetrofit.create(EarthquakeApi.class).getEarthquakes().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<EarthquakeResult>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Holds the latest subscription for onDestroy to dispose.
                request = disposable;
            }

            @Override
            public void onNext(EarthquakeResult responseObject) {
                displayResult(responseObject);
            }

            @Override
            public void onError(Throwable e) {
                Log.d("SKYPIEA", "onError: " + e);
                // Passing null hides the loading indicators and leaves the list as it was.
                displayResult(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Always hides the progress bar and the refresh spinner. A null result, or one with no
     * features, keeps the previous list on screen. Otherwise the list is cleared and refilled, so
     * it can end up empty if every quake is older than a day.
     */
    public void displayResult(EarthquakeResult responseObject) {
        loadingBar.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
        if (responseObject != null) {
            if (responseObject.getFeatures() != null && !responseObject.getFeatures().isEmpty()) {
                features.clear();
                long timeNow = new Date().getTime();
                Log.d("SKYPIEA", "setRecyclerView: ana hna");
                for (Feature quake : responseObject.getFeatures()) {
                    // A quake is kept if its time plus one day is not before
                    // now. Example: a quake at now − 23 h gives now + 1 h, so it stays.
                    if (quake.getProperties().getTime() + DateUtils.DAY_IN_MILLIS >= timeNow) {
                        features.add(quake);
                    }
                }
                // The list is cleared and refilled, so the whole adapter is notified rather than
                // single rows.
                quakeAdapter.notifyDataSetChanged();
            }
        }
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the toolbar shows no menu items.
		return true;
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
	public void onDestroy() {
		if (bannerAd != null) {
			bannerAd.destroy();
		}
		// Disposing stops the pending request's callbacks, so displayResult cannot run on the
		// views of a destroyed screen.
		if (request != null) {
			request.dispose();
		}
		super.onDestroy();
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
