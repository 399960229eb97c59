/*
 * Shows widget preview cards in a RecyclerView, each with a name, a foreground preview image and a
 * background image, and reports a tap on any card to one OnPreviewClickListener. Both holder
 * factory methods lead to newViewHolder, which inflates the single row layout. bind casts the item
 * to WidgetPreviewItem, and loadPreview fills the two images through Glide.
 */
package radar.maps.free.ui.widget_guide;

import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;
import com.utils.Logger;

import java.util.List;

import radar.maps.free.ui.base.adapter.BaseRecyclerAdapter;
import radar.maps.free.ui.base.adapter.holder.BaseViewHolder;

import velreza.livemaps.free.R;

public class AppWidgetPreviewAdapter extends BaseRecyclerAdapter {
    private OnPreviewClickListener listener;

    /**
     * Both this and createHolder build the same ViewHolder, so whichever path the base adapter
     * takes yields identical rows.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent,viewType);
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent,viewType);
    }

    public interface OnPreviewClickListener {
        void onPreviewClick();
    }

    AppWidgetPreviewAdapter(Context context, List<WidgetPreviewItem> items, OnPreviewClickListener listener) {
        super(context, items);
        this.listener = listener;
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(context,inflateView(parent,viewType));
    }

    /**
     * viewType is ignored, so every row uses item_app_widgets.
     */
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_app_widgets;
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_widget_preview) AppCompatImageView ivWidgetPreview;
        @BindView(R.id.iv_background_preview) AppCompatImageView ivBackgroundPreview;
        @BindView(R.id.tv_widget_name) TextView tvWidgetName;
        @BindView(R.id.card_view) CardView cardView;

        @Override
        public void bind(Object item) {
            bindWidget((WidgetPreviewItem) item);
        }

        public ViewHolder(Context context, View itemView) {
            super(context, itemView, null, null);
            // The base constructor has bound the views already; binding them again here is harmless.
            ButterKnife.bind(this, itemView);
        }

        public void bindWidget(WidgetPreviewItem widgetItem) {
            tvWidgetName.setText(widgetItem.name);
            loadPreview(context, widgetItem.previewResId, ivWidgetPreview);
            loadPreview(context, widgetItem.backgroundResId, ivBackgroundPreview);
            // The listener is replaced on each bind, so a recycled card never keeps an old one.
            // The callback carries no item, so every card leads to the same action.
            cardView.setOnClickListener(view -> {
                // Checked at click time, so a null listener passed to the constructor makes taps
                // do nothing.
                if (listener != null)
                    listener.onPreviewClick();
            });
        }
    }

    private void loadPreview(Context context, int image, ImageView imageView) {
        try {
            // The same resource serves as both placeholder and error image, so the view shows the
            // drawable before the request ends or if it fails; dontAnimate skips the fade-in.
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .placeholder(image)
                    .error(image)
                    .priority(Priority.IMMEDIATE);
            Glide.with(context)
                    .load(image)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            Logger.logException(e);
        }

    }
}
