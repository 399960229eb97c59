/*
 * Holds the shown list and hands each row's item to its holder. createHolder makes the holder,
 * onBindViewHolder passes it items.get(position), and the list's size is the row count. Replacing
 * or clearing the list redraws every row.
 */
package radar.maps.free.ui.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import radar.maps.free.ui.base.adapter.holder.BaseViewHolder;

/**
 * A list of items, each shown by a BaseViewHolder whose row layout comes from getLayoutId.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /** Reports a tap on a row. */
  public interface AdapterListener {
    void onItemClick(View v, int position);
  }

  protected Context context;
  protected List items;
  protected AdapterListener listener;

  /**
   * Keeps the caller's list itself, not a copy: later changes to that list show only after a
   * notify call, and a null list fails at getItemCount.
   */
  public BaseRecyclerAdapter(Context context, List<?> items) {
    this.context = context;
    this.items = items;
  }

  public void setListener(AdapterListener listener) {
    this.listener = listener;
  }

  protected abstract int getLayoutId(int viewType);

  protected View inflateView(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the row to the parent itself.
    return LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);
  }

  /** The row for a view type; every adapter makes its rows here. */
  public abstract BaseViewHolder createHolder(ViewGroup parent, int viewType);

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  /**
   * Every holder must come from createHolder as a BaseViewHolder, or this cast throws
   * ClassCastException.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((BaseViewHolder) holder).bind(items.get(position));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public List getItems() {
    return items;
  }

  public void setItems(List<?> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  public void clearItems() {
    // A fresh empty list, so a list passed in earlier is left untouched.
    items = new ArrayList<>();
    notifyDataSetChanged();
  }
}
