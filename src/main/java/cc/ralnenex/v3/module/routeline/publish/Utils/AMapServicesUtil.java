package cc.ralnenex.v3.module.routeline.publish.Utils;

/**
 * LatLonPoint / LatLng conversions for the route overlays (the ones in AMapUtil).
 */
public class AMapServicesUtil extends AMapUtil {
}
