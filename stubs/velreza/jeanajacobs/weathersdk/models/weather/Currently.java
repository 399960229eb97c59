/*
 * Stand-in for the maker's weather SDK (not published): the current conditions of the forecast
 * document; the same values as an hour.
 */
package velreza.jeanajacobs.weathersdk.models.weather;

public class Currently extends DataHour {
}
