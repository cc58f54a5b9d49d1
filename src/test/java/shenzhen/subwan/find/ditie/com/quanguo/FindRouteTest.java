/*
 * Robolectric tests that drive a chosen city's main screen through its widgets and read back what
 * the result, picker, line-selection and map screens show. The helpers turn a route search into
 * plain strings. fill types both stations and presses the find button. find passes the main screen
 * to Screens.next to get the result screen. legs flattens the result's expandable list into one
 * string per leg. The assertions fix the exact texts of summaries, leg headers, station tags and
 * toasts, so any change of wording in the app needs the same change here.
 */
package shenzhen.subwan.find.ditie.com.quanguo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import shenzhen.subwan.find.ditie.com.quanguo.activity.ChooseCityActivity;
import shenzhen.subwan.find.ditie.com.quanguo.activity.MainActivity;
import shenzhen.subwan.find.ditie.com.quanguo.activity.MapActivityNew;
import shenzhen.subwan.find.ditie.com.quanguo.activity.ShowResultLineActivity;
import shenzhen.subwan.find.ditie.com.quanguo.activity.StationEditselectActivity;
import shenzhen.subwan.find.ditie.com.quanguo.activity.StationselectActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Finding a route, picking a station by typing or by line, swapping the two fields, the subway map
 * and the transfer stations that FindUtil prints.
 */
@RunWith(RobolectricTestRunner.class)
public class FindRouteTest {

    /**
     * The texts are set directly and find is clicked, so no picker screen is involved. The same
     * main screen can be filled again and again, as the toast test does.
     */
    private static void fill(Activity main, String start, String end) {
        ((TextView) main.findViewById(R.id.et_start_findfragment)).setText(start);
        ((TextView) main.findViewById(R.id.et_end_findfragment)).setText(end);
        main.findViewById(R.id.bt_find_findfragment).performClick();
    }

    /**
     * This is only useful when a route exists. Tests that expect no result call fill and check the
     * toast and the absence of a started activity instead.
     */
    static ShowResultLineActivity find(int city, String start, String end) {
        MainActivity main = Screens.main(city);
        fill(main, start, end);
        return Screens.next(main);
    }

    static String summary(ShowResultLineActivity result) {
        // The whole header text is returned, including the three leading spaces and the line
        // breaks of each line.
        return ((TextView) result.findViewById(R.id.tv_allresult_resultline)).getText().toString();
    }

    /** Each leg as its header, then its stations. */
    static List<String> legs(ShowResultLineActivity result) {
        ExpandableListView lv = result.findViewById(R.id.lv_showresultline_showresultline);
        // The adapter is read, not the visible rows, so collapsed groups would be counted as well.
        ExpandableListAdapter ada = lv.getExpandableListAdapter();
        List<String> legs = new ArrayList<>();
        for (int i = 0; i < ada.getGroupCount(); i++) {
            StringBuilder sb = new StringBuilder((String) ada.getGroup(i));
            for (int j = 0; j < ada.getChildrenCount(i); j++) {
                // Each leg becomes its header, then each station after a '|'. For example:
                // "西单→新街口\n4号线(4站)|西单  (中转站)|灵境胡同|西四|平安里|新街口  (终点站)". The header itself holds a
                // line break between the trip and the line.
                sb.append('|').append(ada.getChild(i, j));
            }
            legs.add(sb.toString());
        }
        return legs;
    }

    @Test
    public void sameLineTripShowsOneLegAndTheSummary() {
        ShowResultLineActivity result = find(ChooseCityActivity.CITY_BEIJING, "古城", "西单");
        // These are the exact text and spacing for a trip with no change of line: 11 stations, 0
        // transfers, 36 minutes.
        assertEquals("   古城→西单。\n   需换乘0次，共经过11站。\n   预计用时36分钟。具体线路如下：", summary(result));
        List<String> legs = legs(result);
        assertEquals(1, legs.size());
        // The first station is tagged (起始站) after two spaces. The header's 11站 matches the
        // summary's 11 stations.
        assertTrue(legs.get(0), legs.get(0).startsWith("古城→西单\n1号线(11站)|古城  (起始站)|八角游乐园|"));
        assertTrue(legs.get(0).endsWith("|复兴门|西单  (终点站)"));
    }

    @Test
    public void oneTransferTripOffersTheCheaperAlternativeWithTheEndOnItsLastLeg() {
        ShowResultLineActivity result = find(ChooseCityActivity.CITY_BEIJING, "古城", "新街口");
        assertTrue(summary(result).contains("需换乘1次，共经过15站"));
        List<String> legs = legs(result);
        assertEquals(2, legs.size());
        ExpandableListView lv = result.findViewById(R.id.lv_showresultline_showresultline);
        // Every leg starts expanded, so the stations show without a tap.
        assertTrue(lv.isGroupExpanded(0) && lv.isGroupExpanded(1));
        assertTrue(legs.get(0).startsWith("古城→西单\n1号线(11站)|古城  (起始站)"));
        assertTrue(legs.get(0).endsWith("|西单  (中转站)"));
        // The transfer station ends one leg and opens the next, tagged (中转站) both times. 4站 counts
        // the stations after 西单, so the total is 11 + 4 = 15, as in the summary.
        assertEquals("西单→新街口\n4号线(4站)|西单  (中转站)|灵境胡同|西四|平安里|新街口  (终点站)", legs.get(1));

        // The rb_xianlu_result button switches the screen to the alternative route, here one with
        // two changes, at 军事博物馆 and at 国家图书馆.
        result.findViewById(R.id.rb_xianlu_result).performClick();
        assertTrue(summary(result).contains("需换乘2次"));
        legs = legs(result);
        assertEquals(3, legs.size());
        assertTrue(legs.get(0).startsWith("古城→军事博物馆\n1号线(7站)|古城  (起始站)"));
        assertTrue(legs.get(0).endsWith("|军事博物馆  (中转站)"));
        assertTrue(legs.get(1).startsWith("军事博物馆→国家图书馆\n9号线"));
        assertTrue(legs.get(1).endsWith("|国家图书馆  (中转站)"));
        assertTrue(legs.get(2).startsWith("国家图书馆→新街口\n4号线"));
        assertTrue(legs.get(2).endsWith("|新街口  (终点站)"));

        // rb_huancheng_result brings back the first route, legs and summary alike.
        result.findViewById(R.id.rb_huancheng_result).performClick();
        assertEquals(2, legs(result).size());
        assertTrue(summary(result).contains("需换乘1次，共经过15站"));
    }

    @Test
    public void alternativeSkipsTheOneTransferRoutesStation() {
        // The only cheaper two-transfer route would change first at 国家图书馆 again.
        ShowResultLineActivity result = find(ChooseCityActivity.CITY_BEIJING, "圆明园", "富丰桥");
        List<String> legs = legs(result);
        assertTrue(legs.get(0).startsWith("圆明园→国家图书馆"));
        result.findViewById(R.id.rb_xianlu_result).performClick();
        // The alternative is skipped, so after the switch the legs are exactly the same as before
        // it.
        assertEquals(legs, legs(result));
    }

    @Test
    public void twoTransferTripShowsThreeLegs() {
        // The fewest-transfer route here still needs two changes, at 公主坟 and then at 慈寿寺.
        ShowResultLineActivity result = find(ChooseCityActivity.CITY_BEIJING, "古城", "金安桥");
        assertTrue(summary(result).contains("需换乘2次"));
        List<String> legs = legs(result);
        assertEquals(3, legs.size());
        assertTrue(legs.get(0).startsWith("古城→公主坟\n1号线"));
        assertTrue(legs.get(1).startsWith("公主坟→慈寿寺\n10号线"));
        assertTrue(legs.get(2).startsWith("慈寿寺→金安桥\n6号线"));
        assertTrue(legs.get(2).endsWith("|金安桥  (终点站)"));
    }

    @Test
    public void legHeadersNameTheLineInEachCity() {
        // Shanghai names its lines itself; Wuhan's come from its array, followed by 号线.
        assertTrue(legs(find(ChooseCityActivity.CITY_SHANGHAI, "人民广场", "陆家嘴")).get(0)
                .startsWith("人民广场→陆家嘴\n2号线(2站)"));
        // Wuhan's first line gives a 12-station leg from 汉口北 to 循礼门.
        assertTrue(legs(find(ChooseCityActivity.CITY_WUHAN, "汉口北", "循礼门")).get(0)
                .startsWith("汉口北→循礼门\n1号线(12站)"));
    }

    @Test
    public void emptyUnknownAndUnreachableStationsEachGiveTheirToast() {
        MainActivity main = Screens.main(ChooseCityActivity.CITY_BEIJING);
        // An empty start gets its own toast before the end is looked at.
        fill(main, "", "西单");
        assertEquals("请输入起始站", ShadowToast.getTextOfLatestToast());
        // A name that is not in the city's stations gets the end-station toast.
        fill(main, "古城", "火星");
        assertEquals("你输入的终点站不存在", ShadowToast.getTextOfLatestToast());
        // Neither failure leaves the main screen, since no activity is started.
        assertNull(shadowOf(main).getNextStartedActivity());

        // 黄埔有轨电车1号线 meets no other line of Guangzhou.
        MainActivity guangzhou = Screens.main(ChooseCityActivity.CITY_GUANGZHOU);
        // A trip between lines that never meet gets only a toast, and no result screen opens.
        fill(guangzhou, "新丰路", "广州东站");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("很抱歉，未能查询到线路"));
        assertNull(shadowOf(guangzhou).getNextStartedActivity());

        // A result screen given no route only says so.
        Robolectric.buildActivity(ShowResultLineActivity.class, new Intent()).setup();
        assertEquals("未查询到，请重新查询", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typingOffersTheCitysStationsAndTheChoiceFillsTheFieldItCameFrom() {
        MainActivity main = Screens.main(ChooseCityActivity.CITY_BEIJING);
        // Tapping the start field opens the picker for a result. The request is kept so that the
        // answer can be fed back through receiveResult.
        main.findViewById(R.id.et_start_findfragment).performClick();
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        StationEditselectActivity picker = Screens.next(main);
        ListView tips = picker.findViewById(R.id.search_lv_tips);
        // With the box empty, the hint list comes first, headed by 北京站.
        assertEquals("北京站", tips.getAdapter().getItem(0));
        EditText input = picker.findViewById(R.id.search_et_input);
        input.setText("直门");
        List<Object> offered = new ArrayList<>();
        for (int i = 0; i < tips.getAdapter().getCount(); i++) {
            offered.add(tips.getAdapter().getItem(i));
        }
        // "直门" matches inside names, not only at their start, since both 西直门 and 东直门 are offered.
        assertTrue(offered.toString(), offered.contains("西直门") && offered.contains("东直门"));

        input.setText("");
        // Clearing the box restores the hints, whose row 1 is 西直门, as the filled field shows next.
        Screens.clickRow(tips, 1);
        assertTrue(picker.isFinishing());
        // The picker's result is delivered to the main screen under the original request, so the
        // field that opened the picker is the one that gets filled.
        shadowOf(main).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("西直门", ((TextView) main.findViewById(R.id.et_start_findfragment)).getText().toString());

        main.findViewById(R.id.et_end_findfragment).performClick();
        request = shadowOf(main).peekNextStartedActivityForResult().intent;
        picker = Screens.next(main);
        input = picker.findViewById(R.id.search_et_input);
        input.setText("国贸");
        // The keyboard's search key returns whatever is typed, with no row chosen.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(main).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("国贸", ((TextView) main.findViewById(R.id.et_end_findfragment)).getText().toString());
    }

    @Test
    public void pickingByLineListsTheLinesStationsAndFillsTheStart() {
        MainActivity main = Screens.main(ChooseCityActivity.CITY_SHANGHAI);
        main.findViewById(R.id.bt_seestation_findfragmentB).performClick();
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        StationselectActivity select = Screens.next(main);
        RadioGroup lines = select.findViewById(R.id.listview_stationselect1);
        // There is one radio button for each entry of the xianluSH array, in order.
        assertEquals(select.getResources().getStringArray(R.array.xianluSH).length, lines.getChildCount());
        assertEquals("1号线", ((TextView) lines.getChildAt(0)).getText().toString());
        lines.getChildAt(0).performClick();
        ListView stations = select.findViewById(R.id.listview_stationselect2);
        assertEquals("莘庄", stations.getAdapter().getItem(0));
        // On this line, index 12 is 人民广场, counting from 莘庄 at 0.
        assertEquals("人民广场", stations.getAdapter().getItem(12));

        Screens.clickRow(stations, 12);
        // Choosing a station opens a dialog. Its start choice returns START_RESULT_CODE, which
        // fills the start field.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_start_mapdialog).performClick();
        assertEquals(StationselectActivity.START_RESULT_CODE, shadowOf(select).getResultCode());
        shadowOf(main).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("人民广场", ((TextView) main.findViewById(R.id.et_start_findfragment)).getText().toString());

        main.findViewById(R.id.bt_seestation_findfragmentB).performClick();
        StationselectActivity back = Screens.next(main);
        // The back button starts the main screen again for the same city instead of only closing.
        back.findViewById(R.id.iv_back_selection).performClick();
        assertEquals(ChooseCityActivity.CITY_SHANGHAI,
                shadowOf(back).getNextStartedActivity().getIntExtra(MainActivity.CITY_CHOOSE, -1));
    }

    @Test
    public void swapTradesTheTwoFields() {
        MainActivity main = Screens.main(ChooseCityActivity.CITY_BEIJING);
        TextView start = main.findViewById(R.id.et_start_findfragment);
        TextView end = main.findViewById(R.id.et_end_findfragment);
        start.setText("古城");
        end.setText("西单");
        // One tap swaps the two texts both ways.
        main.findViewById(R.id.iv_zhuanhuan_findfragment).performClick();
        assertEquals("西单", start.getText().toString());
        assertEquals("古城", end.getText().toString());
    }

    @Test
    public void mapOpensAtTwiceForWuhanAndIsHiddenForTianjin() {
        // Tianjin has no map button at all.
        assertEquals(View.GONE, Screens.main(ChooseCityActivity.CITY_TIANJIN).findViewById(R.id.bt_seemap_findfragmentB).getVisibility());

        MainActivity main = Screens.main(ChooseCityActivity.CITY_WUHAN);
        View seeMap = main.findViewById(R.id.bt_seemap_findfragmentB);
        assertEquals(View.VISIBLE, seeMap.getVisibility());
        seeMap.performClick();
        MapActivityNew map = Screens.next(main);
        com.github.chrisbanes.photoview.PhotoView photo = map.findViewById(R.id.iv_map_map);
        // The Wuhan map image is loaded from R.drawable.wuhan.
        assertEquals(R.drawable.wuhan, shadowOf(photo.getDrawable()).getCreatedFromResId());
        float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        // The image matrix's MSCALE_X of 2 means the map opens at twice its fitted width.
        assertEquals(2f, values[android.graphics.Matrix.MSCALE_X], 0f);
        map.findViewById(R.id.ic_back).performClick();
        assertTrue(map.isFinishing());
    }

    @Test
    public void findUtilPrintsEachLinesTransferStations() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            FindUtil.main(new String[0]);
        } finally {
            // System.out is restored in finally, so later tests print normally even if
            // FindUtil.main throws.
            System.setOut(out);
        }
        String[] lines = printed.toString().split("\n");
        // One line is printed for each row of FindUtil.zhandianWuHan.
        assertEquals(FindUtil.zhandianWuHan.length, lines.length);
        // Lines are trimmed before comparing. Each row is printed as quoted names followed by a
        // comma inside braces, with a trailing comma after the brace.
        assertEquals("{\"循礼门\",\"宗关\",\"大智路\",\"三阳路\",\"黄浦路\",},", lines[0].trim());
        // Row 6 meets row 1 at 街道口 and row 5 at 野芷湖.
        assertTrue(lines[6], lines[6].contains("\"街道口\"") && lines[6].contains("\"野芷湖\""));
    }
}
