/*
 * Holds the advertising SDK ids and the preference keys shared across screens; a key string must
 * stay the same once values are stored under it, or saved settings are no longer found.
 */
package shenzhen.subwan.find.ditie.com.quanguo.activity;

public class Constants {
    //应用APPID
    public static final String APPID = "YOUR_APP_ID";
    //开屏广告ID
    public static final String SplashPosID = "YOUR_SPLASH_POS_ID";
    //banner广告ID
    public static final String BannerPosID = "YOUR_BANNER_POS_ID";
    public static final String InterteristalPosID = "YOUR_INTERSTITIAL_POS_ID";

    public static final String IS_FIRST_IN = "is_first_in";

    public static final String USER_CHOOSE_CITY = "user_choose_city";

    public static final String IS_CLOSE_GEXING_AD = "is_close_gexing_ad";
    public static final String IS_GET_PERMISSION_BEFORE = "is_get_permission_before";

}
