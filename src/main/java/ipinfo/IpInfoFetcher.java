/*
 * Holds only the listener interface; whoever looks up the place passes it to onIpInfo, and
 * listeners must handle null as well as a found place.
 */
package ipinfo;

import velreza.livemaps.free.models.IpInfo.IpInfoResult;

/** The place found from the device's IP address; MainActivity's native code asks for it. */
public class IpInfoFetcher {

    /** Gets the place, or null when it could not be found. */
    public interface IpInfoListener {
        void onIpInfo(IpInfoResult result);
    }
}
