/*
 * Drives the address search screen: each edit to etSearch is trimmed and sent to the presenter,
 * and the presenter sends matches back through showSearchResults, the progress callbacks and the
 * visibility callbacks into an AddressSearchAdapter list. The text watcher, the IME search action
 * and the adapter all share searchQuery, and the adapter uses it to bold the matched text. A
 * layout listener tracks whether the soft keyboard is open. The close button uses that flag to
 * choose between clearing the text, hiding the keyboard or leaving the screen. Tapping a row hides
 * the keyboard and, after a short delay, passes the chosen address to the presenter.
 */
package radar.maps.free.ui.locations.search;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import radar.maps.free.AppConfig;
import radar.maps.free.utils.WeatherUtils;
import radar.maps.free.utils.ads.AdLoader;
import radar.maps.free.utils.ads.AdPlacement;
import radar.maps.free.ui.base.adapter.BaseRecyclerAdapter;
import radar.maps.free.ui.base.mvp.core.activity.ActivityPresenter;
import radar.maps.free.ui.base.mvp.core.activity.BaseMvpActivity;
import radar.maps.free.ui.locations.search.adapter.AddressSearchAdapter;

import velreza.jeanajacobs.weathersdk.models.search.AddressComponent;
import velreza.livemaps.free.R;

/**
 * Acts as both the presenter's view and the adapter's click listener, so the same instance is
 * passed to the adapter twice: once as the context and once as the listener.
 */
public class SearchLocationActivity extends BaseMvpActivity<SearchLocationContract.SearchLocationPresenter> implements BaseRecyclerAdapter.AdapterListener, SearchLocationContract.SearchLocationView {

    @BindView(R.id.et_search_location) EditText etSearch;
    private AddressSearchAdapter addressAdapter;
    /**
     * Last query taken from the edit text, trimmed when non-empty. The IME search action and
     * showSearchResults both reuse it. It starts null, so the adapter is built with a null query.
     */
    private String searchQuery;
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.tv_recent_address_searched)
    TextView tvRecentAddressSearched;
    @BindView(R.id.ll_banner_bottom)
    LinearLayout rlBannerBottom;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.lnl_search_container)
    LinearLayout rootContainer;
    /**
     * Threshold compared against the gap between the root view and the container; it is loaded
     * from resources in setupViews.
     */
    private int keyboardHeight;
    /**
     * Updated on every global layout pass and read only by onClickCancelSearch.
     */
    private boolean keyboardVisible = false;

    @Override
    protected Class<? extends ActivityPresenter> getPresenterClass() {
        return SearchLocationPresenterImpl.class;
    }

    @Override
    public void setupViews() {
        setupRecyclerView();
        setupSearchListeners();
        setupKeyboardListener();

        // Read after the listener is registered; the listener reads this field on each layout
        // pass, not at registration.
        keyboardHeight = getResources().getInteger(R.integer.height_keyboard);
    }

    private void setupKeyboardListener() {
        rootContainer.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Skips callbacks that arrive after the bound views have been set to null.
            if (rootContainer == null || rootContainer.getRootView() == null) return;

            // The gap grows when the window shrinks for the keyboard. For example, a root of 2000
            // and a container of 1200 give 800, which counts as visible when it is above the
            // threshold.
            int heightDiff = rootContainer.getRootView().getHeight() - rootContainer.getHeight();
            if (heightDiff > keyboardHeight) {
                // If the keyboard is visible
                keyboardVisible = true;
            } else {
                keyboardVisible = false;
            }
        });
    }

    private void setupRecyclerView() {
        // Starts empty; items arrive through showSearchResults.
        List<AddressComponent> items = new ArrayList<>();
        addressAdapter = new AddressSearchAdapter(this, items, this, searchQuery);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        rvAddress.setItemAnimator(new DefaultItemAnimator());
        rvAddress.setAdapter(addressAdapter);
        // The recent-search label stays hidden until the presenter calls
        // setRecentAddressVisibility.
        tvRecentAddressSearched.setVisibility(View.GONE);
    }

    private void setupSearchListeners() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field text rather than the changed slice s.
                searchQuery = etSearch.getText().toString();

                // A whitespace-only entry passes this check and is sent as an empty string after
                // trimming.
                if (!TextUtils.isEmpty(searchQuery)) {
                    searchQuery = searchQuery.trim();
                    // Runs on every keystroke with the one-argument overload; the IME search key
                    // and the recent-search label use the two-argument form with true.
                    getPresenter().searchAddress(searchQuery);
                } else {
                    tvRecentAddressSearched.setVisibility(View.GONE);
                    // Clearing the field empties the list at once without asking the presenter.
                    addressAdapter.clearItems();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Returning true consumes the search action; other actions fall through to default
        // handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                tvRecentAddressSearched.setVisibility(View.GONE);
                NetworkUtils.hideKeyboard(this, etSearch);
                // Uses the query last stored by the text watcher, not a fresh read of the field.
                getPresenter().searchAddress(searchQuery, true);
                return true;
            }
            return false;
        });
    }


    @Override
    public void showSearchResults(List<AddressComponent> addresses) {
        // Set before the items so that rows bound by setItems highlight against the current query.
        addressAdapter.setSearchQuery(searchQuery);
        addressAdapter.setItems(addresses);
    }

    @Override
    public void setRecentAddressVisibility(int visibility) {
        tvRecentAddressSearched.setVisibility(visibility);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppConfig.adsEnabled) {
            // Reloads the bottom banner on every resume while ads are enabled.
            AdLoader.loadBanner(rlBannerBottom, AdPlacement.BOTTOM);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Rejects out-of-range positions before the keyboard is touched.
        if (addressAdapter == null || position < 0 || position >= addressAdapter.getItemCount()) return;
        // Dismiss the keyboard before opening the address
        NetworkUtils.hideKeyboard(this, etSearch);
        // Waits 100 ms so the keyboard can close first. The list can change during that time, for
        // example when the text watcher clears it, so the bounds are checked again before the item
        // is read.
        new Handler().postDelayed(() -> {
            if (addressAdapter == null
                    || WeatherUtils.isNullOrEmpty(addressAdapter.getItems())
                    || position >= addressAdapter.getItems().size()) {
                return;
            }
            AddressComponent address = (AddressComponent) addressAdapter.getItems().get(position);
            if (getPresenter() != null) getPresenter().selectAddress(address);
        }, 100);
    }

    @OnClick(R.id.iv_close)
    public void onClickCancelSearch() {
        // Three outcomes: if there is text, it is cleared and the keyboard reopens; if the field
        // is empty and the keyboard is open, the keyboard is hidden; if the field is empty and the
        // keyboard is closed, the screen is left.
        if (etSearch.getText().toString().isEmpty()) {
            if (keyboardVisible) {
                NetworkUtils.hideKeyboard(this, etSearch);
            } else {
                onBackPressed();
            }
        } else {
            // Setting empty text triggers the watcher's empty branch, which hides the label and
            // clears the list.
            etSearch.setText("");
            NetworkUtils.showKeyboard(this, etSearch);
        }
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @OnClick(R.id.tv_recent_address_searched)
    public void onClickLoadAddressOnServer() {
        tvRecentAddressSearched.setVisibility(View.GONE);
        NetworkUtils.hideKeyboard(this, etSearch);
        // Reads and trims the field directly instead of relying on the watcher's stored value.
        searchQuery = etSearch.getText().toString().trim();
        getPresenter().searchAddress(searchQuery, true);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // The binding's unbind sets progressBar to null; this check skips the update in that case.
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showKeyboard() {
        // Posts to the current thread's looper and asks for the keyboard on etSearch after 250 ms.
        new Handler().postDelayed(() -> NetworkUtils.showKeyboard(this, etSearch), 250);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_location;
    }

}
