package radar.maps.free.ui.widget_guide;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.i;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.e_2;
import com.bumptech.glide.f.e;

import com.utils.Logger;

import velreza.livemaps.free.R;

/**
 * One page of the widget guide, showing the text and image of the step it was created with.
 */
public class PagerWidgetGuideItem extends i {

    private GuideStep guideStep;
    @BindView(R.id.iv_step_of_guide)
    AppCompatImageView ivStepOfGuide;
    @BindView(R.id.tv_step_description)
    TextView tvStepDescription;
    Unbinder unbinder;

    public static PagerWidgetGuideItem newInstance(GuideStep guideStep) {

        Bundle args = new Bundle();
        // Stored under "widgetGuide"; the key must match the read in a(Bundle).
        args.putParcelable("widgetGuide", guideStep);
        PagerWidgetGuideItem fragment = new PagerWidgetGuideItem();
        fragment.g(args);
        return fragment;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        if (j() != null) {
            guideStep = j().getParcelable("widgetGuide");
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_widget_guide_item, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        tvStepDescription.setText(guideStep.description);
        loadImage(l(), guideStep.imageRes, ivStepOfGuide);
    }

    /**
     * Any exception from the image request is logged and swallowed, so a failed load leaves the
     * image view as it was instead of crashing the pager.
     */
    public void loadImage(Context context, int drawableRes, ImageView imageView) {
        try {
            e requestOptions = new e()
                    .h()
                    .a(drawableRes)
                    .b(drawableRes)
                    .a(com.bumptech.glide.i.IMMEDIATE);

            e_2.b(context)
                    .a(Integer.valueOf(drawableRes))
                    .a(requestOptions)
                    .a(imageView);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public void H_() {
        super.H_();
        unbinder.unbind();
    }
}
