/*
 * Lists AddressComponent search results, one item_search_address row each. Each row shows
 * formatted_address with the first case-insensitive match of the current query drawn in bold
 * white. The activity updates the query through setSearchQuery before replacing the items. Each
 * holder is an inner class, so it reads that query when it binds.
 */
package radar.maps.free.ui.locations.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;
import java.util.Locale;

import radar.maps.free.ui.base.adapter.BaseRecyclerAdapter;
import radar.maps.free.ui.base.adapter.holder.BaseViewHolder;

import velreza.jeanajacobs.weathersdk.models.search.AddressComponent;
import velreza.livemaps.free.R;

public class AddressSearchAdapter extends BaseRecyclerAdapter {

    private AdapterListener itemClickListener;
    /**
     * Read at bind time by every holder; a null or empty value turns highlighting off.
     */
    private String searchQuery;

    public AddressSearchAdapter(Context context, List<AddressComponent> items, AdapterListener listener, String query) {
        super(context, items);
        this.itemClickListener = listener;
        this.searchQuery = query;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_search_address;
    }

    @Override
    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflateView(parent, viewType);
        // Each holder gets the listener given to the constructor.
        return new MyViewHolder(context, view, itemClickListener);
    }

    public class MyViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_address) TextView tvAddress;

        MyViewHolder(Context context, View view, AdapterListener adapterListener) {
            super(context, view, adapterListener, null);
        }

        @Override
        public void bind(Object item) {
            // Unchecked cast, so every item must be an AddressComponent.
            bindAddress((AddressComponent) item);
        }

        public void bindAddress(AddressComponent address) {
            // A null item leaves the row with whatever text it showed before.
            if (address == null) return;
            String formattedAddress = address.formatted_address;

            if (searchQuery != null && !searchQuery.isEmpty()) {
                // Both sides are lowercased in the default locale, so the first match is found
                // regardless of case. For example, 'Main' in '12 main St' gives start 3 and end 7.
                int start = formattedAddress.toLowerCase(Locale.getDefault()).indexOf(searchQuery.toLowerCase(Locale.getDefault()));
                int end = start + searchQuery.length();
                if (start != -1) {
                    // Highlight the matched part of the address in bold white
                    android.text.Spannable span = new android.text.SpannableString(formattedAddress);
                    // A single empty state set matches every view state, so the color is white in
                    // any state.
                    android.content.res.ColorStateList csl = new android.content.res.ColorStateList(
                            new int[][]{new int[]{}},
                            new int[]{android.graphics.Color.WHITE}
                    );
                    // A null family keeps the font and size -1 keeps the text size; only the
                    // weight and color change.
                    android.text.style.TextAppearanceSpan tas = new android.text.style.TextAppearanceSpan(null, android.graphics.Typeface.BOLD, -1, csl, null);
                    // EXCLUSIVE_EXCLUSIVE keeps the style from spreading to text inserted at
                    // either edge.
                    span.setSpan(tas, start, end, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvAddress.setText(span);
                } else {
                    tvAddress.setText(formattedAddress);
                }
            } else {
                tvAddress.setText(formattedAddress);
            }

        }
    }
}
