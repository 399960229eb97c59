package adapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The drawer's list of saved locations. Only MainActivity's native code creates one.
 */
public abstract class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Hears the list change; MainActivity's native code calls it. */
    public interface AdapterChangeListener {
    }
}
