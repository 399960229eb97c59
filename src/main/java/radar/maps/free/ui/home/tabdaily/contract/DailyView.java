/*
 * The daily tab's view: takes the days plus the offset and date format used to show them.
 */
package radar.maps.free.ui.home.tabdaily.contract;

import java.util.List;

import velreza.jeanajacobs.weathersdk.models.weather.DataDay;

public interface DailyView {
    void setupRecyclerView();

    void showData(List<DataDay> items);

    void setOffset(double offset);

    void setDateFormat(String dateFormat);
}
