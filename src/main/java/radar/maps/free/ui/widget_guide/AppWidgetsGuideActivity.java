/*
 * Lists the app's home-screen widget previews in a two-column grid and opens a how-to guide when a
 * card is tapped or the guide is chosen from the menu. initViews builds sixteen WidgetPreviewItem
 * entries and hands them, with this activity as listener, to AppWidgetPreviewAdapter. A card tap
 * comes back as onPreviewClick, which shows AppWidgetsGuideFragment, retitles the toolbar and
 * hides the guide menu item. onBackPressed undoes the title and menu change while a back-stack
 * entry exists, and the menu can also start AppWidgetSettingActivity.
 */
package radar.maps.free.ui.widget_guide;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import radar.maps.free.AppConfig;
import radar.maps.free.utils.FragmentUtils;
import radar.maps.free.utils.LocaleUtils;
import radar.maps.free.utils.WeatherUtils;
import radar.maps.free.utils.ads.AdLoader;
import radar.maps.free.utils.ads.AdPlacement;
import radar.maps.free.ui.base.BaseActivity;

import velreza.livemaps.free.R;

public class AppWidgetsGuideActivity extends BaseActivity implements AppWidgetPreviewAdapter.OnPreviewClickListener {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.rv_app_widgets) RecyclerView rvAppWidgets;
    @BindView(R.id.fr_ads_container) FrameLayout frAdsContainer;

    /**
     * Set to this in initViews and used as the Context for the adapter, the layout manager and the
     * settings Intent.
     */
    private Context context;
    private AppWidgetPreviewAdapter previewAdapter;
    /**
     * Filled by loadWidgetItems and passed to the adapter as its item list.
     */
    private List<WidgetPreviewItem> widgetList = new ArrayList<>();
    /**
     * Saved in onCreateOptionsMenu and null until then, hence the checks before touching the guide
     * item.
     */
    private Menu menu;

    @Override
    public void onPostCreate() {
    }

    @Override
    public void initViews() {
        context = this;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The list is filled before the adapter is made, so the adapter starts out with all
        // sixteen items.
        loadWidgetItems();
        setupAdapter();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleUtils.wrapContext(newBase));
    }

    public void setupAdapter() {
        previewAdapter = new AppWidgetPreviewAdapter(context, widgetList, this);
        // Two columns, so the sixteen previews form eight rows.
        rvAppWidgets.setLayoutManager(new GridLayoutManager(context, 2));
        rvAppWidgets.setAdapter(previewAdapter);
    }

    private void loadWidgetItems() {
        // Cleared first, so a repeated call rebuilds the list instead of appending a second set.
        widgetList.clear();
        final String widgetName = getString(R.string.lbl_widget);
        final String transparentWidgetName = getString(R.string.lbl_transparent_widget);
        // Eight standard entries come first, then eight transparent ones, each covering sizes 4x1
        // to 5x4. Each label joins the localized name and the size, for example lbl_widget plus "
        // [4x2]", and every entry gets the same WeatherUtils.getWidgetBackground() background.
        widgetList.add(new WidgetPreviewItem(R.drawable.widget_preview_4x1, widgetName + " [4x1]",
                WeatherUtils.getWidgetBackground()));
        widgetList.add(new WidgetPreviewItem(R.drawable.widget_preview_4x2, widgetName + " [4x2]",
                WeatherUtils.getWidgetBackground()));
        widgetList.add(new WidgetPreviewItem(R.drawable.widget_preview_4x3, widgetName + " [4x3]",
                WeatherUtils.getWidgetBackground()));
        widgetList.add(new WidgetPreviewItem(R.drawable.widget_preview_4x4, widgetName + " [4x4]",
                WeatherUtils.getWidgetBackground()));
        widgetList.add(new WidgetPreviewItem(R.drawable.widget_preview_5x1, widgetName + " [5x1]",
                WeatherUtils.getWidgetBackground()));
        widgetList.add(new WidgetPreviewItem(R.drawable.widget_preview_5x2, widgetName + " [5x2]",
                WeatherUtils.getWidgetBackground()));
        widgetList.add(new WidgetPreviewItem(R.drawable.widget_preview_5x3, widgetName + " [5x3]",
                WeatherUtils.getWidgetBackground()));
        widgetList.add(new WidgetPreviewItem(R.drawable.widget_preview_5x4, widgetName + " [5x4]",
                WeatherUtils.getWidgetBackground()));
        widgetList.add(new WidgetPreviewItem(R.drawable.preview_transparent_widget_4x1, transparentWidgetName + " [4x1]",
                WeatherUtils.getWidgetBackground()));
        widgetList.add(new WidgetPreviewItem(R.drawable.preview_transparent_widget_4x2, transparentWidgetName + " [4x2]",
                WeatherUtils.getWidgetBackground()));
        widgetList.add(new WidgetPreviewItem(R.drawable.preview_transparent_widget_4x3, transparentWidgetName + " [4x3]",
                WeatherUtils.getWidgetBackground()));
        widgetList.add(new WidgetPreviewItem(R.drawable.preview_transparent_widget_4x4, transparentWidgetName + " [4x4]",
                WeatherUtils.getWidgetBackground()));
        widgetList.add(new WidgetPreviewItem(R.drawable.preview_transparent_widget_5x1, transparentWidgetName + " [5x1]",
                WeatherUtils.getWidgetBackground()));
        widgetList.add(new WidgetPreviewItem(R.drawable.preview_transparent_widget_5x2, transparentWidgetName + " [5x2]",
                WeatherUtils.getWidgetBackground()));
        widgetList.add(new WidgetPreviewItem(R.drawable.preview_transparent_widget_5x3, transparentWidgetName + " [5x3]",
                WeatherUtils.getWidgetBackground()));
        widgetList.add(new WidgetPreviewItem(R.drawable.preview_transparent_widget_5x4, transparentWidgetName + " [5x4]",
                WeatherUtils.getWidgetBackground()));
    }

    /**
     * Synchronized on the activity, so concurrent callers run one at a time. The back stack is
     * cleared, the guide fragment is added, and then the title and menu item are updated.
     */
    public synchronized void showGuideFragment() {
        FragmentUtils.clearBackStack(getSupportFragmentManager());
        FragmentUtils.addFragment(AppWidgetsGuideFragment.newInstance(), true, getSupportFragmentManager(), R.id.fragment_container);
        getSupportActionBar().setTitle(R.string.lbl_how_to_add_widget);
        if (menu != null) {
            // Hidden while the guide shows, so the menu cannot open it a second time;
            // onBackPressed makes it visible again.
            menu.findItem(R.id.action_widget_guide).setVisible(false);
        }
    }

    private void refreshAds() {
        // Checked on each resume, so a new banner is requested whenever the screen comes back.
        if (AppConfig.adsEnabled) {
            AdLoader.loadBanner(frAdsContainer, AdPlacement.BANNER);
        }
    }

    @Override
    public void onPreviewClick() {
        showGuideFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the menu; the reference is kept for later visibility changes.
        getMenuInflater().inflate(R.menu.widget_guide_menu, menu);
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Handled items return true to consume the event; anything else goes to super.
        if (id == R.id.action_widget_guide) {
            showGuideFragment();
            return true;
        }
        if (id == R.id.action_widget_settings) {
            // Settings open as a separate activity, which leaves this screen and its fragment
            // stack in place.
            startActivity(new Intent(context, AppWidgetSettingActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The guide item and the title are restored before super pops the stack. With no entry
        // the activity just closes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            if (menu != null) {
                menu.findItem(R.id.action_widget_guide).setVisible(true);
            }
            getSupportActionBar().setTitle(R.string.lbl_app_widgets);
        }
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow first does what back does: it pops the guide and restores the title and
        // menu item, or closes the activity when the stack is empty. super's result is then
        // returned.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_weather_widget;
    }
}
