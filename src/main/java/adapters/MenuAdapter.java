package adapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The drawer's menu. Only MainActivity's native code creates one.
 */
public abstract class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
