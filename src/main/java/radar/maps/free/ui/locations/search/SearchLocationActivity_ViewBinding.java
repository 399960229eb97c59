/*
 * Connects SearchLocationActivity's annotated fields to the views found under source. It also
 * routes clicks on the recent-search label and the close icon to the activity's handlers. The
 * click targets are kept in their own fields so that unbind can detach their listeners. unbind
 * also clears the target's view fields, and a second call throws.
 */
package radar.maps.free.ui.locations.search;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velreza.livemaps.free.R;

public class SearchLocationActivity_ViewBinding implements Unbinder {
  private SearchLocationActivity target;

  private View viewRecentAddressSearched;

  private View viewClose;

  public SearchLocationActivity_ViewBinding(final SearchLocationActivity target, View source) {
    this.target = target;

    View view;
    // findRequired* throws if the id is missing or the view has the wrong type; the quoted
    // description names the field or method in that error.
    target.rlBannerBottom = Utils.findRequiredViewAsType(source, R.id.ll_banner_bottom, "field 'rlBannerBottom'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_location, "field 'etSearch'", EditText.class);
    // This view is both a field and a click target, so it is looked up once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_recent_address_searched, "field 'tvRecentAddressSearched' and method 'onClickLoadAddressOnServer'");
    target.tvRecentAddressSearched = Utils.castView(view, R.id.tv_recent_address_searched, "field 'tvRecentAddressSearched'", TextView.class);
    viewRecentAddressSearched = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLoadAddressOnServer();
      }
    });
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.lnl_search_container, "field 'rootContainer'", LinearLayout.class);
    // The close icon is only a click target, so no field is set for it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickCancelSearch'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancelSearch();
      }
    });
  }

  @Override
  public void unbind() {
    SearchLocationActivity target = this.target;
    // A null target marks the bindings as already cleared, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBannerBottom = null;
    target.etSearch = null;
    target.tvRecentAddressSearched = null;
    target.rvAddress = null;
    target.progressBar = null;
    target.rootContainer = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    viewRecentAddressSearched.setOnClickListener(null);
    viewRecentAddressSearched = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
