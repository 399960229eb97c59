/*
 * Shows the saved addresses as rows, each with a name and a remove button. Both kinds of tap go to
 * one listener, which receives the tapped view and the position. The base adapter holds the items,
 * and every row uses the same layout.
 */
package radar.maps.free.ui.locations.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import radar.maps.free.ui.base.adapter.BaseRecyclerAdapter;
import radar.maps.free.ui.base.adapter.holder.BaseViewHolder;

import velreza.jeanajacobs.weathersdk.models.Address;
import velreza.livemaps.free.R;

/**
 * The saved addresses, one row each with a remove button; the current-location address is shown
 * as such. Taps on a row and on its remove button both go to the listener.
 */
public class ManagerLocationsAdapter extends BaseRecyclerAdapter {

    /**
     * Shared by the row-click handling passed to the base holder and by the remove button.
     */
    private final AdapterListener itemClickListener;

    public ManagerLocationsAdapter(Context context, List<Address> items, AdapterListener listener) {
        super(context, items);
        this.itemClickListener = listener;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_manager_location;
    }

    @Override
    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(context, inflateView(parent, viewType));
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_address_name) TextView tvAddressName;

        ViewHolder(Context context, View view) {
            super(context, view, itemClickListener, null);
        }

        @Override
        public void bind(Object item) {
            Address address = (Address) item;
            // The current-location entry shows the localized label instead of its stored name.
            tvAddressName.setText(address.getIsCurrentAddress()
                    ? context.getString(R.string.txt_current_location) : address.getAddressName());
        }

        @OnClick(R.id.tv_remove)
        void onClickRemove(View v) {
            // Reports the holder's current adapter position, which stays correct after earlier
            // rows were removed and the list reloaded.
            itemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
