/*
 * Plain JUnit checks of the fare, distance and time helpers at the edges where their results
 * change. These checks run without Robolectric.
 */
package shenzhen.subwan.find.ditie.com.quanguo;

import org.junit.Test;

import java.text.SimpleDateFormat;

import shenzhen.subwan.find.ditie.com.quanguo.utile.DistanceUtil;
import shenzhen.subwan.find.ditie.com.quanguo.utile.PriceUitle;
import shenzhen.subwan.find.ditie.com.quanguo.utile.TimeUtil;

import static org.junit.Assert.assertEquals;

/**
 * The rules of the helpers that callers rest on.
 */
public class HelpersTest {

    @Test
    public void beijingFareStepsAtEachDistanceEdge() {
        assertEquals(3, PriceUitle.getPriceBJ(6000));
        // 6000 m is the last distance at 3 yuan, and 6001 m is the first at 4.
        assertEquals(4, PriceUitle.getPriceBJ(6001));
        // 52000 m still costs 7.
        assertEquals(7, PriceUitle.getPriceBJ(52000));
        // Past 52 km each further 20 km or part of it adds 1 yuan.
        assertEquals(8, PriceUitle.getPriceBJ(52001));
        assertEquals(8, PriceUitle.getPriceBJ(72000));
        // 72001 m is 20001 m past 52 km, which makes two steps, so the fare is 7 + 2 = 9.
        assertEquals(9, PriceUitle.getPriceBJ(72001));
    }

    @Test
    public void distanceKeepsFourDecimalPlacesOfAMetre() {
        // 西直门 to 西单, roughly.
        assertEquals(5074.21, DistanceUtil.getDistance(39.9407, 116.3553, 39.9086, 116.3975), 1e-9);
    }

    @Test
    public void timeReadsTodayYesterdayAndOlder() {
        long now = System.currentTimeMillis();
        long day = 24 * 60 * 60 * 1000L;
        // Today's times show only hours and minutes, in 24-hour form.
        assertEquals(new SimpleDateFormat("HH:mm").format(now), TimeUtil.getTime(now));
        // Exactly one day back reads as 昨天 plus the time.
        assertEquals("昨天 " + new SimpleDateFormat("HH:mm").format(now - day), TimeUtil.getTime(now - day));
        // Five days back shows the full date with slashes.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(now - 5 * day), TimeUtil.getTime(now - 5 * day));
    }
}
