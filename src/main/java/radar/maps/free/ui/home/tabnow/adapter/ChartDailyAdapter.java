/*
 * Shows one row per BarChartItem in a daily temperature chart. The adapter inflates
 * item_chart_daily for every view type and wraps it in a ViewHolder. The holder's bind casts the
 * item, fills in the min and max labels and sizes a bar by the max temperature. The item list is
 * untyped, so an element that is not a BarChartItem fails with ClassCastException only when it is
 * bound.
 */
package radar.maps.free.ui.home.tabnow.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.utils.Logger;

import java.util.List;

import radar.maps.free.models.BarChartItem;
import radar.maps.free.utils.ColorUtils;
import radar.maps.free.ui.base.adapter.BaseRecyclerAdapter;
import radar.maps.free.ui.base.adapter.holder.BaseViewHolder;

import velreza.livemaps.free.R;

public class ChartDailyAdapter extends BaseRecyclerAdapter {

  public ChartDailyAdapter(Context context, List items) {
    super(context, items);
  }

  @Override protected int getLayoutId(int viewType) {
    return R.layout.item_chart_daily;
  }

  @Override public ViewHolder createHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(context, inflateView(parent, viewType));
  }

  static class ViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_temp_max) TextView tvTempMax;
    @BindView(R.id.tv_temp_min) TextView tvTempMin;
    @BindView(R.id.iv_chart_item_daily) ImageView ivChart;

    /**
     * The base adapter calls this with one list element, and the cast here is unchecked.
     */
    @Override public void bind(Object data) {
      bindItem((BarChartItem) data);
    }

    ViewHolder(Context context, View view) {
      // Passes null for both extra base-holder arguments, so this holder carries no listener and
      // reports no clicks.
      super(context, view, null, null);
    }

    public void bindItem(BarChartItem barChartItem) {
      StringBuilder tempMin = new StringBuilder();
      StringBuilder tempMax = new StringBuilder();
      // Each value gets a leading space that the trim below strips again, because the appended
      // suffix is not whitespace; for example, 25 becomes "25" followed by the suffix.
      tempMin.append(" ").append(barChartItem.getTempMin());
      tempMax.append(" ").append(barChartItem.getTempMax());
      // The suffix character is appended only on Lollipop and later, so older versions show the
      // bare number.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          tempMin.append("\u1D52");
          tempMax.append("\u1D52");
      }
      tvTempMin.setText(tempMin.toString().trim());
      tvTempMax.setText(tempMax.toString().trim());

      // The height is recomputed on every bind because a recycled holder still has the previous
      // item's layout params.
      setBarHeight(ivChart, barChartItem);
    }

    // Scales the bar height to the item's max temperature within a 165dp range
    private void setBarHeight(View view, BarChartItem barChartItem) {
      try {
        LinearLayout.LayoutParams llp =
            (LinearLayout.LayoutParams) view.getLayoutParams();
        // All operands are int; multiplying before dividing keeps the fraction. For example,
        // 495px * (30 - (35 - 25)) / 30 = 330px. A getProgressMax() of zero throws
        // ArithmeticException.
        llp.height = ColorUtils.dpToPx(165) * (barChartItem.getProgressMax() - (barChartItem.getMax() - barChartItem.getTempMax())) / barChartItem.getProgressMax();
        view.setLayoutParams(llp);
      } catch (Exception e) {
        Logger.logException(e);
      }
    }


  }
}
