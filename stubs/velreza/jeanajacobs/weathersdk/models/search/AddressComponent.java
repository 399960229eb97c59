/*
 * Stand-in for the maker's weather SDK (not published): one address found by a search, read by
 * Gson under its JSON names.
 */
package velreza.jeanajacobs.weathersdk.models.search;

public class AddressComponent {

  public String formatted_address;
  public double lat;
  public double lng;
}
