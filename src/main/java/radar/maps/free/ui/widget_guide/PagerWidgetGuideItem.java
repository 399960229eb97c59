/*
 * Shows one step of the widget guide, a description text and an image, as a single page of the
 * guide pager. newInstance packs a GuideStep into the arguments, onCreate reads it back, and
 * onViewCreated puts its text into the bound TextView and loads its drawable with Glide. Carrying
 * the step in the arguments rather than only a field lets it come back when the fragment is
 * recreated.
 */
package radar.maps.free.ui.widget_guide;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;

import com.utils.Logger;

import velreza.livemaps.free.R;

public class PagerWidgetGuideItem extends Fragment {

    private GuideStep guideStep;
    @BindView(R.id.iv_step_of_guide)
    AppCompatImageView ivStepOfGuide;
    @BindView(R.id.tv_step_description)
    TextView tvStepDescription;
    Unbinder unbinder;

    public static PagerWidgetGuideItem newInstance(GuideStep guideStep) {

        Bundle args = new Bundle();
        // Stored under "widgetGuide"; the key must match the read in onCreate(Bundle).
        args.putParcelable("widgetGuide", guideStep);
        PagerWidgetGuideItem fragment = new PagerWidgetGuideItem();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the step only when arguments exist; newInstance always supplies them.
        if (getArguments() != null) {
            guideStep = getArguments().getParcelable("widgetGuide");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_widget_guide_item, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after ButterKnife.bind in onCreateView, so the bound views are set by now.
        tvStepDescription.setText(guideStep.description);
        loadImage(getContext(), guideStep.imageRes, ivStepOfGuide);
    }

    public void loadImage(Context context, int drawableRes, ImageView imageView) {
        try {
            // The same drawable serves as placeholder and error image, so the step picture shows
            // before the load finishes and even if it fails; dontAnimate skips the fade-in and
            // IMMEDIATE puts this request ahead of lower priorities.
            RequestOptions requestOptions = new RequestOptions()
                    .dontAnimate()
                    .placeholder(drawableRes)
                    .error(drawableRes)
                    .priority(Priority.IMMEDIATE);

            Glide.with(context)
                    .load(drawableRes)
                    .apply(requestOptions)
                    .into(imageView);
        } catch (Exception e) {
            // Any exception while building or starting the load is logged, leaving the image view
            // as it was instead of ending the page with a crash.
            Logger.logException(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
