/*
 * Turns an IP lookup result into the first saved location. It renames entry 0 to the city and
 * country and sets its coordinates. It also stores the coordinates in preferences with
 * primary_location set, then passes position 0 and the coordinates to the activity's A call with
 * request mode 1. A null result only shows a toast.
 */
package velreza.livemaps.free.activities;

import android.util.Log;
import android.widget.Toast;

import ipinfo.IpInfoFetcher;

import base.BaseActivity;

import velreza.livemaps.free.models.IpInfo.IpInfoResult;

public class IpInfoCallback implements IpInfoFetcher.IpInfoListener {

    private final MainActivity mainActivity;

    public IpInfoCallback(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onIpInfo(IpInfoResult result) {
        Log.d("SKYPIEA", "onPostExecute: getInfoFromIp");
        if (result == null) {
            Toast
                .makeText(mainActivity, "Error on getting your location", Toast.LENGTH_SHORT)
                .show();
            return;
        }
        // Any failure is logged, such as an empty location list at get(0) or a coordinate that
        // does not parse as a double; the steps that ran before the failure stay applied.
        try {
            String lat = String.valueOf(result.getLat());
            String lon = String.valueOf(result.getLon());
            String city = String.valueOf(result.getCity());
            String country = String.valueOf(result.getCountry());
            MainActivity.locations.get(0).setLocationName(city + ", " + country);
            MainActivity.locations.get(0).setLat(lat);
            MainActivity.locations.get(0).setLon(lon);
            mainActivity.preferenceStore.putDouble("latitude", Double.parseDouble(lat));
            mainActivity.preferenceStore.putDouble("longitude", Double.parseDouble(lon));
            mainActivity.preferenceStore.putBoolean("primary_location", true);
            mainActivity.A(0, lat, lon, BaseActivity.DEFAULT_UNITS, 1);
        } catch (Exception e) {
            Log.d("SKYPIEA", "onPostExecute: error");
            e.printStackTrace();
        }
    }
}
