/*
 * Immutable: four ints set once in the constructor and read through getters only. The values are
 * stored as given and never checked, so the caller decides their rounding and unit.
 */
package radar.maps.free.models;

/**
 * One day's bar of the daily chart: its lowest and highest temperature, the highest temperature of
 * all the days (max) and the span the tallest bar stands for (progressMax).
 */
public class BarChartItem {

    private final int tempMin;
    private final int tempMax;
    private final int max;
    private final int progressMax;

    public BarChartItem(int tempMin, int tempMax, int max, int progressMax) {
        this.tempMin = tempMin;
        this.tempMax = tempMax;
        this.max = max;
        this.progressMax = progressMax;
    }

    public int getTempMin() {
        return tempMin;
    }

    public int getTempMax() {
        return tempMax;
    }

    public int getMax() {
        return max;
    }

    public int getProgressMax() {
        return progressMax;
    }
}
