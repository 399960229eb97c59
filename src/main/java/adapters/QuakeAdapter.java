/*
 * Shows a list of earthquake features as rows of magnitude, place and time; the list is held as
 * given and read on every bind. Rows are inflated with the parent's context, so no context is
 * passed in.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import datetime.TimeFormatter;
import velreza.livemaps.free.R;
import velreza.livemaps.free.models.earthquake.Feature;

/** One row per earthquake: its magnitude, place and time. */
public class QuakeAdapter extends RecyclerView.Adapter<QuakeAdapter.ViewHolder> {

    private final ArrayList<Feature> quakes;

    public QuakeAdapter(ArrayList<Feature> quakes) {
        this.quakes = quakes;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView magnitude;
        final TextView place;
        final TextView time;

        ViewHolder(View view) {
            super(view);
            magnitude = view.findViewById(R.id.tv_quake_mag);
            place = view.findViewById(R.id.tv_quake_place);
            time = view.findViewById(R.id.tv_quake_time);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quake, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Feature quake = quakes.get(position);
        // String.valueOf prints the magnitude as the getter returns it, with no rounding or fixed
        // number of decimals.
        holder.magnitude.setText(String.valueOf(quake.getProperties().getMag()));
        holder.place.setText(quake.getProperties().getPlace());
        // The quake time is in milliseconds while TimeFormatter takes seconds, hence the division;
        // no offset is added, so the 'UTC' label is true: 1700000000000 ms becomes 1700000000 s
        // and shows the time 22:13 UTC.
        holder.time.setText(TimeFormatter.format(quake.getProperties().getTime() / 1000, "MMM dd, HH:mm 'UTC'"));
    }

    @Override
    public int getItemCount() {
        return quakes.size();
    }
}
