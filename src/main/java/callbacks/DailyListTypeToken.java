/*
 * Pass new DailyListTypeToken().getType() to Gson's fromJson to get a List of Daily back.
 */
package callbacks;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import velreza.livemaps.free.models.main.Daily;

/**
 * The subclass lets Gson read List<Daily> despite generic type erasure.
 */
public class DailyListTypeToken extends TypeToken<List<Daily>> {
    public DailyListTypeToken() {
    }
}
