/*
 * Binds a row's views and wires its taps, leaving bind for subclasses to fill the row from its
 * item.
 */
package radar.maps.free.ui.base.adapter.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import radar.maps.free.ui.base.adapter.BaseRecyclerAdapter.AdapterListener;

/**
 * A row: its views are bound with ButterKnife, and a tap on it goes to the listener with the
 * row's position.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

  protected Context context;

  /** The fourth argument is not used; every row passes null. */
  public BaseViewHolder(Context context, View view, AdapterListener listener, Object unused) {
    super(view);
    this.context = context;
    // Runs inside the super constructor, so subclass view fields are bound before the subclass
    // constructor body runs.
    ButterKnife.bind(this, view);
    if (listener != null) {
      // The position is read at tap time, so it follows moves; it is RecyclerView.NO_POSITION if
      // the row is being removed. With a null listener the row gets no click handler.
      view.setOnClickListener(v -> listener.onItemClick(v, getAdapterPosition()));
    }
  }

  public abstract void bind(Object item);
}
