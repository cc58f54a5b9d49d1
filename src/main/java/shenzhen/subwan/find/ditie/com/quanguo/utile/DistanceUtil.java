package shenzhen.subwan.find.ditie.com.quanguo.utile;

/**
 * 根据经纬度来算距离
 * 返回的是国际单位，米
 */

public class DistanceUtil {
    private static final double EARTH_RADIUS = 6378137.0;

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * Haversine great-circle distance in metres, rounded to four decimal places.
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS * 10000;
        s = Math.round(s);
        // The rounded value is divided as a double, so four decimal places of a metre remain.
        return s / 10000;
    }

}
