/*
 * Labels chart values as whole numbers with Math.round, which rounds halves upward: 21.5 gives
 * "22" and -21.5 gives "-21". The entry, data set and view port are ignored.
 */
package radar.maps.free.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Shows a chart value as a whole number: 21.6 gives "22". */
public class IntValueFormatter implements IValueFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return String.valueOf(Math.round(value));
    }
}
