/*
 * Lets the user pick the widget background opacity with a seek bar and a preview image. The saved
 * value from WidgetHelper sets both the starting progress and the preview alpha, moving the bar
 * changes only the preview, and the apply button saves the value, calls WeatherUtils.updateWidgets
 * and shows a confirmation message. The context is captured in onCreate and used by the later
 * callbacks.
 */
package radar.maps.free.ui.widget_guide;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.AppCompatSeekBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.utils.NetworkUtils;

import radar.maps.free.utils.WeatherUtils;
import radar.maps.free.ui.widgets.WidgetHelper;

import velreza.livemaps.free.R;

public class ChangeOpacityFragment extends Fragment {

    @BindView(R.id.iv_background_preview)
    ImageView ivBackgroundPreview;
    @BindView(R.id.seek_bar_opacity)
    AppCompatSeekBar seekBarOpacity;
    /**
     * Set in onCreate, so it is null before then; onCreateView and onApply both depend on it.
     */
    private Context context;

    Unbinder unbinder;

    public static ChangeOpacityFragment newInstance() {

        Bundle args = new Bundle();

        ChangeOpacityFragment fragment = new ChangeOpacityFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_change_widget_opacity, container, false);
        unbinder = ButterKnife.bind(this, v);
        // Opacity is kept as a fraction and the bar works in hundredths: a saved 0.75 becomes
        // progress 75, and the cast truncates, so 0.755 also becomes 75.
        seekBarOpacity.setProgress((int) (WidgetHelper.getOpacity(context) * 100));
        ivBackgroundPreview.setAlpha(WidgetHelper.getOpacity(context));
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        seekBarOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the preview changes while dragging and nothing is saved until apply;
                // progress 40 gives alpha 0.4.
                ivBackgroundPreview.setAlpha(seekBarOpacity.getProgress() / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @OnClick(R.id.btn_apply)
    void onApply() {
        // Progress 75 is stored as 0.75, the reverse of the scaling in onCreateView; dividing by
        // 100f keeps the fraction that integer division would drop to 0.
        WidgetHelper.setOpacity(context, seekBarOpacity.getProgress() / 100f);
        // The save comes first, so the refresh that follows can see the new opacity.
        WeatherUtils.updateWidgets(context);
        NetworkUtils.showMessage(context, context.getString(R.string.msg_set_opacity_successfully));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    // Swallows clicks on the root container.
    @OnClick(R.id.rl_container)
    void fakeClick() {

    }
}
