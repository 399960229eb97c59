/*
 * Shows a list of RadarType items as rows of a drop-down menu. One row is highlighted: the row
 * whose type matches selectedType. Taps on a row go to the listener. The base adapter calls
 * createHolder, which builds a DropMenuHolder around a row inflated from item_menu_drop. The
 * holder's bind casts each item to RadarType and restyles the row. setSelectedType swaps the
 * selection and redraws every row, so the highlight follows it.
 */
package radar.maps.free.ui.radar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import radar.maps.free.models.radar.RadarType;
import radar.maps.free.ui.base.adapter.BaseRecyclerAdapter;
import radar.maps.free.ui.base.adapter.holder.BaseViewHolder;
import radar.maps.free.ui.radar.listener.RadarTypeListener;

import velreza.livemaps.free.R;

public class AdapterDropMenu extends BaseRecyclerAdapter {
    private Context context;
    private RadarTypeListener listener;
    /**
     * Compared case-insensitively with each RadarType.type at bind time; when it is null, no row
     * matches and all rows look inactive.
     */
    private String selectedType;

    public AdapterDropMenu(Context context, List<RadarType> datas, RadarTypeListener listener, String selectedType) {
        super(context, datas);
        this.context = context;
        this.listener = listener;
        this.selectedType = selectedType;
    }

    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
        // Rows read selectedType only while binding, so without a full rebind the old highlight
        // would stay on screen.
        notifyDataSetChanged();
    }


    /**
     * Every viewType inflates the same row layout, because getLayoutId ignores it.
     */
    public DropMenuHolder createDropMenuHolder(ViewGroup parent, int viewType) {
        return new DropMenuHolder(context, inflateView(parent, viewType));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_menu_drop;
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        return createDropMenuHolder(viewGroup, viewType);
    }


    class DropMenuHolder extends BaseViewHolder {
        @BindView(R.id.tv_type_map_radar)
        TextView tvTypeMapRadar;

        @BindView(R.id.iv_type_map_radar)
        ImageView ivTypeMapRadar;

        @BindView(R.id.view_type_radar_item)
        ViewGroup viewGroupRadar;

        DropMenuHolder(Context context, View view) {
            super(context, view, null, null);
        }

        @Override
        public void bind(Object data) {
            // Any item that is not a RadarType fails here with a ClassCastException.
            bindRadarType((RadarType) data);
        }

        public void bindRadarType(RadarType radarType) {
            // Both branches set the icon, the background and the text colour. A recycled row
            // therefore never keeps the other state: for example, type "RADAR" with selectedType
            // "radar" gets the active look, and the next item bound there gets the plain look.
            tvTypeMapRadar.setText(radarType.title);

            // The selected radar type is shown with the active icon and background
            if (radarType.type.equalsIgnoreCase(selectedType)) {
                ivTypeMapRadar.setImageResource(radarType.iconActive);
                viewGroupRadar.setBackgroundResource(R.drawable.bg_item_drop_radar_active);
                tvTypeMapRadar.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                ivTypeMapRadar.setImageResource(radarType.icon);
                viewGroupRadar.setBackgroundResource(R.drawable.bg_item_drop_radar);
                tvTypeMapRadar.setTextColor(context.getResources().getColor(R.color.white));
            }


            // Setting the listener on every bind replaces the one from the row's previous item, so
            // a tap reports the item now shown.
            viewGroupRadar.setOnClickListener(v -> listener.onRadarTypeSelected(radarType));
        }


    }
}
