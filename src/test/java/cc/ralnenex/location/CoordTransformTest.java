package cc.ralnenex.location;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * WGS84 to GCJ-02 against the published offset formula worked out here, and the inverse
 * (bisection) coming back to the start within its 1e-6 degree tolerance.
 */
public class CoordTransformTest {

    private static double[] expectedGcj(double lat, double lon) {
        double a = 6378245.0;
        double ee = 0.00669342162296594323;
        double x = lon - 105.0;
        double y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * Math.PI;
        double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = dLat * 180.0 / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLon = dLon * 180.0 / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[] {lat + dLat, lon + dLon};
    }

    @Test
    public void wgs84AndGcj02ConvertBothWays() {
        double lat = 39.908692;
        double lon = 116.397477;
        double[] gcj = CoordTransform.wgs84ToGcj02(lat, lon);
        assertArrayEquals(expectedGcj(lat, lon), gcj, 1e-12);
        // The offset near Beijing is a few hundred metres: about +0.0014 lat, +0.0062 lon.
        assertEquals(0.0014, gcj[0] - lat, 0.0005);
        assertEquals(0.0062, gcj[1] - lon, 0.0005);

        double[] back = CoordTransform.gcj02ToWgs84(gcj[0], gcj[1]);
        assertArrayEquals(new double[] {lat, lon}, back, 2e-6);

        // Outside China the position is left as it is.
        assertArrayEquals(new double[] {48.8566, 2.3522}, CoordTransform.wgs84ToGcj02(48.8566, 2.3522), 0);
    }
}
