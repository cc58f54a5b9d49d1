/*
 * Shows a subway route handed in by the launching Intent as an expandable list, with one group per
 * ridden line segment, plus a text summary of start, end, transfers, stop count and estimated
 * time. initData reads the transfer count, city code and count extras, then showWhenHuancheng or
 * showWhenXianLu calls the per-segment setTime methods in segment order. Each of those appends its
 * stations to the shared allStations list and fills one slot of the group and child arrays that
 * MyExpandAdapter is built on. showSummary reads only allStations, so it must run after a build.
 * Two radio buttons rebuild a route from the same Intent, and a reminder toggle or the back key
 * can open a dialog that passes allStations on to NotifyAcitivity.
 */
package shenzhen.subwan.find.ditie.com.quanguo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import shenzhen.subwan.find.ditie.com.quanguo.R;
import shenzhen.subwan.find.ditie.com.quanguo.adapter.MyExpandAdapter;
import shenzhen.subwan.find.ditie.com.quanguo.manager.DbManager;

/**
 * All route state lives in fields, so every rebuild must clear allStations first and then replace
 * group, child and the adapter together.
 */
public class ShowResultLineActivity extends Activity {

    /**
     * Built over the current group and child arrays only after every segment is filled; stays null
     * when no route was found, which the expansion loop in onCreate checks.
     */
    MyExpandAdapter ada;
    /**
     * Assigned in initData before the first route build; each setAdapter call on it replaces the
     * whole list.
     */
    ExpandableListView lv;
    /**
     * Flat station list of the whole route in travel order. The first segment adds every station
     * and each later one skips its first, so a transfer station appears once. The last entry of
     * each segment carries a trailing "Z". Rebuilds must clear it first because the setTime
     * methods only append.
     */
    ArrayList<String> allStations;
    /**
     * Group header text per segment, indexed by segment number; its length fixes the number of
     * groups.
     */
    String[] group;
    /**
     * Station labels per segment. child[k] holds every station of segment k including both ends,
     * so a transfer station is the last row of one group and the first row of the next.
     */
    String[][] child;
    SharedPreferences share;
    SharedPreferences.Editor etitor;
    /**
     * In-memory reminder state, seeded from preferences, flipped by tv_notify clicks and read by
     * onBackPressed.
     */
    boolean isNotify;
    TextView tv_all, tv_notify;
    ImageView iv_back;
    RadioButton rb_huancheng, rb_xialu;
    /**
     * Primary route transfer count from the "times" extra, where -1 means no route. city comes
     * from the "city" extra and selects how checkLine names a line.
     */
    int interchangeTimes = -1, city;
    /**
     * Transfer count of the alternative route, set in initData to interchangeTimes + 1; e.g. times
     * 1 gives 2 and a three-segment alternative.
     */
    int interchangeTimes2 = -2;
    /**
     * Raw "count" extra, -1 when absent; only the value 2 lets the rb_xialu button show the
     * alternative route.
     */
    int count;
    DbManager manager;
    /**
     * Scratch holder for a city's line-name resource array, reloaded on each checkLine call for
     * the array-backed cities.
     */
    protected String[] allLines;
    /**
     * Kept so jumpToNotify can inflate the dialog layout with the activity root as parent.
     */
    ViewGroup root;
    /**
     * The launching Intent, kept so the radio buttons can rebuild either route from the same
     * extras.
     */
    Intent intent;
    /**
     * True once the reminder dialog has been shown. onBackPressed checks it so that a back press
     * after the dialog leaves the screen, and resets it when leaving.
     */
    boolean isSet;

    /**
     * Order matters: views and the saved flag first, then listeners, then the route build, then
     * the summary of the built station list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and stored in root so the dialog in jumpToNotify can use it as
        // its layout parent.
        root = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_show_result_line, null);
        setContentView(root);

        allStations = new ArrayList<String>();
        iv_back = (ImageView) this.findViewById(R.id.iv_back_result);
        rb_huancheng = (RadioButton) this.findViewById(R.id.rb_huancheng_result);
        tv_notify = (TextView) this.findViewById(R.id.tv_notify_resultline);
        rb_xialu = (RadioButton) this.findViewById(R.id.rb_xianlu_result);
        tv_all = (TextView) this.findViewById(R.id.tv_allresult_resultline);
        // The preference file and key share the name "isNotify"; a missing file or key yields
        // false.
        share = getSharedPreferences("isNotify", Context.MODE_PRIVATE);
        isNotify = share.getBoolean("isNotify", false);

        // The handlers read intent only when clicked, so registering them before initData assigns
        // intent is fine.
        setListener();

        // Builds the primary route: fills allStations, group and child, and installs the adapter.
        initData();

        // Must follow initData since it summarises allStations; e.g. 11 stations and 1 transfer
        // give 10 stops and 10 × 3.3 + 1 × 5 = 38 minutes.
        showSummary(interchangeTimes);
        // Sets a static flag on MainActivity each time this screen is created.
        MainActivity.mShouldShoInterAd = true;

        // Groups are expanded after the adapter has been set, so every segment's stations are
        // visible at once. The group count comes from the adapter that showWhenHuancheng
        // installed; with no route found it installs none.
        for (int i = 0; ada != null && i < ada.getGroupCount(); i++) {
            lv.expandGroup(i);
        }

    }

    /**
     * Writes the summary into tv_all from allStations alone: first entry as start, last entry as
     * end, size − 1 as the stop count. The transfer count is a parameter so the primary and
     * alternative routes each pass their own.
     */
    private void showSummary(int times) {
        // With no route found there is no station to summarise; the toast has said so.
        if (allStations.isEmpty()) {
            return;
        }
        String end = "";
        // After any setTime method the last entry ends with the "Z" marker added there, so this
        // branch strips that one trailing character, e.g. "XZ" becomes "X".
        if (allStations.get(allStations.size() - 1).endsWith("Z")) {
            end = allStations.get(allStations.size() - 1);
            end = end.substring(0, allStations.get(allStations.size() - 1).length() - 1);
        } else {
            end = allStations.get(allStations.size() - 1);
        }
        // 3.3 minutes per stop plus 5 per transfer; e.g. 20 stations and 2 transfers give 19 × 3.3
        // + 10 = 72.7, which the int cast below truncates to 72 and getTimeString shows as
        // "1小时12分钟".
        double myTime = (allStations.size() - 1) * 3.3 + times * 5;
        tv_all.setText("   " + allStations.get(0) + "→" + end + "。\n   需换乘" + times
                + "次，共经过" + (allStations.size() - 1) + "站。\n   预计用时" + getTimeString((int) (myTime)) + "。具体线路如下："
        );
    }

    /**
     * Formats whole minutes. Under 60 gives minutes only, e.g. 0 gives "0分钟". Whole hours drop the
     * minute part, e.g. 120 gives "2小时". Otherwise both parts appear, e.g. 125 gives "2小时5分钟".
     */
    private String getTimeString(int time) {
        String str = "";
        if (time < 60) {
            str = String.valueOf(time) + "分钟";
        } else {
            int mm = time % 60;
            if (mm == 0) {
                str = String.valueOf(time / 60) + "小时";
            } else {
                str = String.valueOf(time / 60) + "小时" + String.valueOf(mm) + "分钟";
            }
        }
        return str;
    }


    /**
     * Relabels tv_notify to match isNotify; callers flip the flag first and then call this.
     */
    private void checkNotify() {
        if (isNotify) {
            tv_notify.setText("取消提醒");
        } else {
            tv_notify.setText("开通提醒");
        }
    }

    /**
     * Registers four click handlers that read and rebuild the shared fields, so they rely on
     * initData having run before any click.
     */
    private void setListener() {
        tv_notify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (isNotify) {
                    //如果已经开通，则取消提醒
                    isNotify = false;
                    checkNotify();
                } else {
                    //如果未开通，则久进入提醒
                    isNotify = true;
                    jumpToNotify();//进入提醒界面
                    checkNotify();
                }
            }
        });

        //返回界面
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Goes through the overridden onBackPressed so the reminder-dialog rule applies to
                // this button as well.
                onBackPressed();
            }
        });


        //最优换乘
        rb_huancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Cleared first because the setTime methods only append; without it the summary
                // would also count the previous route's stations.
                allStations.clear();
                showWhenHuancheng(intent);
                // Summarises with the primary count, matching the route just rebuilt.
                showSummary(interchangeTimes);

            }
        });

        //显示线路
        rb_xialu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Only a count of 2 switches to the alternative route and its own transfer count.
                // Any other value rebuilds the primary route, so this button then acts like
                // rb_huancheng.
                if (count == 2) {
                    allStations.clear();
                    showWhenXianLu(intent);
                    showSummary(interchangeTimes2);

                } else {
                    allStations.clear();
                    showWhenHuancheng(intent);
                    showSummary(interchangeTimes);
                }
            }
        });

    }

    /**
     * Shows the reminder dialog. Its continue button dismisses it and opens NotifyAcitivity with
     * the current allStations under the "stations" extra.
     */
    private void jumpToNotify() {
        // Set before the dialog is shown, so onBackPressed leaves on the next press instead of
        // reopening it.
        isSet = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(ShowResultLineActivity.this);
        // Inflated against root with attachToRoot false, so the root layout parameters apply without
        // adding the view to the activity layout.
        final View view = LayoutInflater.from(ShowResultLineActivity.this).inflate(R.layout.alerdialog, root, false);
        builder.setView(view);
        final AlertDialog al = builder.create();
        al.show();
        Button bt_continue = (Button) view.findViewById(R.id.bt_continue_alerdialoog);
        bt_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                al.dismiss();
                Intent data = new Intent();
                // Passes allStations as built, with every segment end still carrying its "Z"
                // marker; only the summary strips the final one.
                data.putStringArrayListExtra("stations", allStations);
                data.setClass(ShowResultLineActivity.this, NotifyAcitivity.class);
                startActivity(data);
            }
        });

    }

    /**
     * Reads route metadata from the launching Intent and builds the primary route. Must run before
     * showSummary and before any radio-button handler.
     */
    private void initData() {
        lv = (ExpandableListView) this.findViewById(R.id.lv_showresultline_showresultline);
        intent = this.getIntent();
        // -1 when the extra is absent, which showWhenHuancheng treats as no route found.
        interchangeTimes = intent.getIntExtra("times", -1);
        // Derived, not read: times -1 gives 0 and times 2 gives 3.
        interchangeTimes2 = interchangeTimes + 1;
        // -1 when absent; checkLine then matches no city and returns "" for every line.
        city = intent.getIntExtra("city", -1);
        count = intent.getIntExtra("count", -1);
        showWhenHuancheng(intent);

    }

    /**
     * Builds one group per ridden segment: interchange count n gives n + 1 groups, filled by
     * setTime0 through setTimeN in order. Order matters because each call appends its stations
     * after the previous segment's end. -1 (no route) only shows a toast; counts above 5 match no
     * case and leave the list untouched.
     */
    private void showWhenHuancheng(Intent intent) {
        switch (interchangeTimes) {
            // No route: only a toast. group, child and ada keep their old values, so on the first
            // build ada stays null and allStations stays empty.
            case -1:
                Toast.makeText(this, "未查询到，请重新查询", Toast.LENGTH_SHORT).show();
                break;
            case 0:
                // The arrays are sized before the setTime calls because each call writes its own
                // index.
                group = new String[1];
                // Rows are left null here; each setTime method allocates its own row, sized to its
                // station list.
                child = new String[1][];
                setTime0(intent, interchangeTimes);
                // Created after the last setTime call so the adapter receives fully filled arrays.
                ada = new MyExpandAdapter(ShowResultLineActivity.this, child, group);
                lv.setAdapter(ada);
                break;
            case 1:
                group = new String[2];
                child = new String[2][];
                setTime0(intent, interchangeTimes);
                setTime1(intent, interchangeTimes);
                ada = new MyExpandAdapter(ShowResultLineActivity.this, child, group);
                lv.setAdapter(ada);
                break;
            case 2:
                group = new String[3];
                child = new String[3][];
                setTime0(intent, interchangeTimes);
                setTime1(intent, interchangeTimes);
                setTime2(intent, interchangeTimes);
                ada = new MyExpandAdapter(ShowResultLineActivity.this, child, group);
                lv.setAdapter(ada);

                break;
            case 3:
                group = new String[4];
                child = new String[4][];
                setTime0(intent, interchangeTimes);
                setTime1(intent, interchangeTimes);
                setTime2(intent, interchangeTimes);
                setTime3(intent, interchangeTimes);
                ada = new MyExpandAdapter(ShowResultLineActivity.this, child, group);
                lv.setAdapter(ada);
                break;
            case 4:
                group = new String[5];
                child = new String[5][];
                setTime0(intent, interchangeTimes);
                setTime1(intent, interchangeTimes);
                setTime2(intent, interchangeTimes);
                setTime3(intent, interchangeTimes);
                setTime4(intent, interchangeTimes);
                ada = new MyExpandAdapter(ShowResultLineActivity.this, child, group);
                lv.setAdapter(ada);
                break;
            case 5:
                group = new String[6];
                child = new String[6][];

                setTime0(intent, interchangeTimes);
                setTime1(intent, interchangeTimes);
                setTime2(intent, interchangeTimes);
                setTime3(intent, interchangeTimes);
                setTime4(intent, interchangeTimes);
                setTime5(intent, interchangeTimes);
                ada = new MyExpandAdapter(ShowResultLineActivity.this, child, group);
                lv.setAdapter(ada);
                break;


            // Counts above 5 land here, so allStations stays empty and showSummary returns early.
            default:
                break;
        }
    }


    /**
     * The alternative route reads the "AA".."EE" extras and supports three to five segments
     * (interchangeTimes2 of 2 to 4). Each segment's last-station label compares against
     * interchangeTimes2, the alternative's own transfer count.
     */
    private void showWhenXianLu(Intent intent) {
        switch (interchangeTimes2) {
            case -2:
            case 0:
                Toast.makeText(this, "未查询到，请重新查询", Toast.LENGTH_SHORT).show();
            case 2:
                group = new String[3];
                child = new String[3][];
                // setTime00 runs first because it adds every station of the first segment;
                // setTime11 onward skip their first station.
                setTime00(intent, interchangeTimes2);
                setTime11(intent, interchangeTimes2);
                setTime22(intent, interchangeTimes2);
                ada = new MyExpandAdapter(ShowResultLineActivity.this, child, group);
                lv.setAdapter(ada);
                break;
            case 3:
                group = new String[4];
                child = new String[4][];
                setTime00(intent, interchangeTimes2);
                setTime11(intent, interchangeTimes2);
                setTime22(intent, interchangeTimes2);
                setTime33(intent, interchangeTimes2);
                ada = new MyExpandAdapter(ShowResultLineActivity.this, child, group);
                lv.setAdapter(ada);
                break;
            case 4:
                group = new String[5];
                child = new String[5][];
                setTime00(intent, interchangeTimes2);
                setTime11(intent, interchangeTimes2);
                setTime22(intent, interchangeTimes2);
                setTime33(intent, interchangeTimes2);
                setTime44(intent, interchangeTimes2);
                ada = new MyExpandAdapter(ShowResultLineActivity.this, child, group);
                lv.setAdapter(ada);
                break;

            // Other alternative counts, such as 1 or 5, build nothing and leave allStations
            // cleared, so showSummary then returns early.
            default:
                break;
        }
    }


    /**
     * Maps a line code to its display name for the current city. Beijing, Shanghai and Chongqing
     * use tables in this method that give full names and return "" for unknown codes. The other
     * listed cities index a string-array resource, so the code must be a valid index into it. A
     * city with no case returns "".
     */
    private String checkLine(int code) {
        switch (city) {
            case ChooseCityActivity.CITY_BEIJING:
                // Some codes share a name: 1 and 9 give the same line, as do 8 and 10.
                switch (code) {
                    case 0:
                        return "1号线";
                    case 1:
                    case 9:
                        return "2号线";
                    case 2:
                        return "4号线";
                    case 3:
                        return "5号线";
                    case 4:
                        return "6号线";
                    case 5:
                        return "7号线";
                    case 6:
                        return "8号线";
                    case 7:
                        return "9号线";
                    case 8:
                    case 10:
                        return "10号线";
                    case 11:
                        return "13号线";
                    case 12:
                        return "14号线（东段）";
                    case 13:
                        return "14（西段）";
                    case 14:
                        return "15号线";
                    case 15:
                        return "八通线";
                    case 16:
                        return "房山线";
                    case 17:
                        return "昌平线";
                    case 18:
                        return "亦庄线";
                    case 19:
                        return "机场线";
                    case 20:
                        return "16号线";
                    case 21:
                        return "燕房线";
                    case 22:
                        return "西郊线";
                    case 23:
                        return "S1线";
                    case 24:
                        return "8号线南段";
                    case 25:
                        return "大兴机场线";
                    case 26:
                        return "亦庄T1线";
                    case 27:
                        return "S2号主线";
                    case 28:
                        return "S2号支线";

                    default:
                        return "";
                }


            case ChooseCityActivity.CITY_SHENZHEN:
                // The code is used directly as the array index, so it must lie within this city's
                // array; outside it an ArrayIndexOutOfBoundsException is thrown.
                allLines = getResources().getStringArray(R.array.xianluShenZhen);
                return allLines[code];

            case ChooseCityActivity.CITY_CHONGQING:
                switch (code) {
                    case 0:
                        return "1号线";
                    case 1:
                        return "2号线";
                    case 2:
                        return "3号线北延线";
                    case 3:
                        return "3号线";
                    case 4:
                        return "4号线";
                    case 5:
                        return "5号线南段";
                    case 6:
                        return "5号线北段";
                    case 7:
                        return "6号线";
                    case 8:
                        return "6号线支线（国博线）";
                    case 9:
                        return "10号线";
                    case 10:
                    // Codes 10 and 11 both map to the same name.
                    case 11:
                        return "环线";

                    default:
                        return "";
                }

            case ChooseCityActivity.CITY_SHANGHAI:
                switch (code) {
                    case 0:
                        return "1号线";
                    case 1:
                        return "2号线";
                    case 2:
                        return "3号线";
                    case 3:
                        return "4号线（外环）";
                    case 4:
                        return "5号线";
                    case 5:
                        return "5号线支线";
                    case 6:
                        return "6号线";
                    case 7:
                        return "7号线";
                    case 8:
                        return "8号线";
                    case 9:
                        return "9号线";
                    case 10:
                        return "10号主线";
                    case 11:
                        return "10号支线";
                    case 12:
                        return "11号支线";
                    case 13:
                        return "11号主线";
                    case 14:
                        return "12号主线";
                    case 15:
                        return "13号线";
                    case 16:
                        return "15号线";
                    case 17:
                        return "16号线";
                    case 18:
                        return "17号线";
                    case 19:
                        return "18号线";
                    case 20:
                        return "浦江线";
                    case 21:
                        return "4号线（内环）";

                    default:
                        return "";
                }
            case ChooseCityActivity.CITY_TIANJIN:
                allLines = getResources().getStringArray(R.array.xianluTianjin);
                return allLines[code];

            case ChooseCityActivity.CITY_GUANGZHOU:
                allLines = getResources().getStringArray(R.array.xianluGZ);
                return allLines[code];

            case ChooseCityActivity.CITY_NANJING:
                allLines = getResources().getStringArray(R.array.xianluNanjing);
                return allLines[code];
            case ChooseCityActivity.CITY_HANGZHOU:
                allLines = getResources().getStringArray(R.array.xianluHangzhou);
                return allLines[code];

            case ChooseCityActivity.CITY_XIAN:
                allLines = getResources().getStringArray(R.array.xianluXian);
                return allLines[code];
            case ChooseCityActivity.CITY_CHENGDU:
                allLines = getResources().getStringArray(R.array.xianluChengdu);
                return allLines[code];
            case ChooseCityActivity.CITY_WUHAN:
                allLines = getResources().getStringArray(R.array.xianluWuhan);
                return allLines[code];
        }
        // Reached only when city matches no case, e.g. the -1 default when the "city" extra is
        // absent.
        return "";
    }

    /**
     * Adds the sixth segment from the "ILineF" and "SlineF" extras. It appends the stations after
     * the first to allStations, sets group[5] to the header and child[5] to the labelled stations.
     * An interchangeNum of 5 marks this as the final segment.
     */
    private void setTime5(Intent intent, int interchangeNum) {
        int iLineF = intent.getIntExtra("ILineF", -1);
        ArrayList<String> sLineF = intent.getStringArrayListExtra("SlineF");
        List<String> slineFF = sLineF.subList(1, sLineF.size()); // 不改变原有的数组
        // The first station is skipped because it is the transfer station that already closed the
        // previous segment.
        allStations.addAll(slineFF);


        // The "Z" suffix marks where this segment ends inside the flat allStations list; showSummary
        // strips it only from the final entry.
        String end = allStations.get(allStations.size() - 1) + "Z";
        // Remove then add replaces the last entry in place, e.g. [..., "c", "d"] becomes [...,
        // "c", "dZ"].
        allStations.remove(allStations.size() - 1);
        allStations.add(end);

        if (iLineF != -1 && sLineF != null) {
            // Beijing, Shanghai and Chongqing line names come whole from checkLine's own tables.
            // Other cities get "号线" appended after the name from checkLine.
            if (city == ChooseCityActivity.CITY_BEIJING || city == ChooseCityActivity.CITY_SHANGHAI || city == ChooseCityActivity.CITY_CHONGQING) {
                String str = checkLine(iLineF);
                // Header is first→last, a newline, the line name and the stop count size − 1; e.g.
                // stations [c, d, e] give "c→e", then the name, then "(2站)".
                group[5] = sLineF.get(0) + "→" + sLineF.get(sLineF.size() - 1) + "\n" + str + "(" + (sLineF.size() - 1) + "站)";
            } else {
                String str = checkLine(iLineF);
                group[5] = sLineF.get(0) + "→" + sLineF.get(sLineF.size() - 1) + "\n" + str
                        + "号线(" + (sLineF.size() - 1) + "站)";
            }
        }


        // One label per station including the shared first one, so this group repeats the previous
        // group's last station.
        child[5] = new String[sLineF.size()];
        for (int i = 0; i < sLineF.size(); i++) {
            if (i == 0) {
                child[5][i] = sLineF.get(i) + "  (中转站)";
            } else if (i == sLineF.size() - 1 && interchangeNum == 5) {
                child[5][i] = sLineF.get(i) + "  (终点站)";
            } else if (i == sLineF.size() - 1 && interchangeNum != 5) {
                child[5][i] = sLineF.get(i) + "  (中转站)";
            } else {
                child[5][i] = sLineF.get(i);
            }

        }
    }

    /**
     * Same steps as setTime5 for the fifth segment, reading "ILineE" and "SlineE" and writing
     * index 4. Its end becomes "(终点站)" when interchangeNum is 4.
     */
    private void setTime4(Intent intent, int interchangeNum) {
        int iLineE = intent.getIntExtra("ILineE", -1);
        ArrayList<String> sLineE = intent.getStringArrayListExtra("SlineE");
        List<String> slineEE = sLineE.subList(1, sLineE.size()); // 不改变原有的数组
        allStations.addAll(slineEE);


        String end = allStations.get(allStations.size() - 1) + "Z";
        allStations.remove(allStations.size() - 1);
        allStations.add(end);
        if (iLineE != -1 && sLineE != null) {
            String str4 = checkLine(iLineE);//处理
            if (city == ChooseCityActivity.CITY_BEIJING || city == ChooseCityActivity.CITY_SHANGHAI || city == ChooseCityActivity.CITY_CHONGQING) {
                group[4] = sLineE.get(0) + "→" + sLineE.get(sLineE.size() - 1) + "\n" + str4 + "(" + (sLineE.size() - 1) + "站)";
            } else {
                group[4] = sLineE.get(0) + "→" + sLineE.get(sLineE.size() - 1) + "\n" + str4 + "号线(" + (sLineE.size() - 1) + "站)";

            }
        }


        child[4] = new String[sLineE.size()];
        for (int i = 0; i < sLineE.size(); i++) {
            if (i == 0) {
                child[4][i] = sLineE.get(i) + "  (中转站)";
            } else if (i == sLineE.size() - 1 && interchangeNum == 4) {
                child[4][i] = sLineE.get(i) + "  (终点站)";
            } else if (i == sLineE.size() - 1 && interchangeNum != 4) {
                child[4][i] = sLineE.get(i) + "  (中转站)";
            } else {
                child[4][i] = sLineE.get(i);
            }

        }
    }

    /**
     * Alternative-route counterpart of setTime4, reading "ILineEE" and "SlineEE" and writing index
     * 4 of the arrays that showWhenXianLu allocated just before.
     */
    private void setTime44(Intent intent, int interchangeNum) {
        int iLineEE = intent.getIntExtra("ILineEE", -1);
        ArrayList<String> sLineEE = intent.getStringArrayListExtra("SlineEE");
        List<String> slineEEE = sLineEE.subList(1, sLineEE.size()); // 不改变原有的数组
        allStations.addAll(slineEEE);


        String end = allStations.get(allStations.size() - 1) + "Z";
        allStations.remove(allStations.size() - 1);
        allStations.add(end);
        if (iLineEE != -1 && sLineEE != null) {
            String str4 = checkLine(iLineEE);//处理
            if (city == ChooseCityActivity.CITY_BEIJING || city == ChooseCityActivity.CITY_SHANGHAI || city == ChooseCityActivity.CITY_CHONGQING) {
                group[4] = sLineEE.get(0) + "→" + sLineEE.get(sLineEE.size() - 1) + "\n" + str4 + "(" + (sLineEE.size() - 1) + "站)";
            } else {
                group[4] = sLineEE.get(0) + "→" + sLineEE.get(sLineEE.size() - 1) + "\n" + str4 + "号线(" + (sLineEE.size() - 1) + "站)";

            }
        }


        child[4] = new String[sLineEE.size()];
        for (int i = 0; i < sLineEE.size(); i++) {
            if (i == 0) {
                child[4][i] = sLineEE.get(i) + "  (中转站)";
            } else if (i == sLineEE.size() - 1 && interchangeNum == 4) {
                child[4][i] = sLineEE.get(i) + "  (终点站)";
            } else if (i == sLineEE.size() - 1 && interchangeNum != 4) {
                child[4][i] = sLineEE.get(i) + "  (中转站)";
            } else {
                child[4][i] = sLineEE.get(i);
            }

        }
    }

    /**
     * Fourth segment of the primary route, from "ILineD" and "SlineD", written to index 3. It ends
     * with "(终点站)" only when interchangeTimes is 3.
     */
    private void setTime3(Intent intent, int interchangeNum) {
        int iLineD = intent.getIntExtra("ILineD", -1);
        ArrayList<String> sLineD = intent.getStringArrayListExtra("SlineD");
        List<String> slineDD = sLineD.subList(1, sLineD.size()); // 不改变原有的数组
        allStations.addAll(slineDD);


        String end = allStations.get(allStations.size() - 1) + "Z";
        allStations.remove(allStations.size() - 1);
        allStations.add(end);
        // The line-code check gates only the header. child[3] below is still filled when the code
        // is -1, which leaves group[3] null.
        if (iLineD != -1 && sLineD != null) {
            String str3 = checkLine(iLineD);//处理
            if (city == ChooseCityActivity.CITY_BEIJING || city == ChooseCityActivity.CITY_SHANGHAI || city == ChooseCityActivity.CITY_CHONGQING) {
                group[3] = sLineD.get(0) + "→" + sLineD.get(sLineD.size() - 1) + "\n" + str3 + "(" + (sLineD.size() - 1) + "站)";
            } else {
                group[3] = sLineD.get(0) + "→" + sLineD.get(sLineD.size() - 1) + "\n" + str3 + "号线(" + (sLineD.size() - 1) + "站)";
            }
        }


        child[3] = new String[sLineD.size()];
        for (int i = 0; i < sLineD.size(); i++) {
            if (i == 0) {
                child[3][i] = sLineD.get(i) + "  (中转站)";
            } else if (i == sLineD.size() - 1 && interchangeNum == 3) {
                child[3][i] = sLineD.get(i) + "  (终点站)";
            } else if (i == sLineD.size() - 1 && interchangeNum != 3) {
                child[3][i] = sLineD.get(i) + "  (中转站)";
            } else {
                child[3][i] = sLineD.get(i);
            }
        }
    }

    /**
     * Alternative counterpart of setTime3, using "ILineDD" and "SlineDD" and index 3. It is the
     * last segment when interchangeTimes2 is 3.
     */
    private void setTime33(Intent intent, int interchangeNum) {
        int iLineDD = intent.getIntExtra("ILineDD", -1);
        ArrayList<String> sLineDD = intent.getStringArrayListExtra("SlineDD");
        List<String> slineDDD = sLineDD.subList(1, sLineDD.size()); // 不改变原有的数组
        allStations.addAll(slineDDD);


        String end = allStations.get(allStations.size() - 1) + "Z";
        allStations.remove(allStations.size() - 1);
        allStations.add(end);
        if (iLineDD != -1 && sLineDD != null) {
            String str3 = checkLine(iLineDD);//处理
            if (city == ChooseCityActivity.CITY_BEIJING || city == ChooseCityActivity.CITY_SHANGHAI || city == ChooseCityActivity.CITY_CHONGQING) {
                group[3] = sLineDD.get(0) + "→" + sLineDD.get(sLineDD.size() - 1) + "\n" + str3 + "(" + (sLineDD.size() - 1) + "站)";
            } else {
                group[3] = sLineDD.get(0) + "→" + sLineDD.get(sLineDD.size() - 1) + "\n" + str3 + "号线(" + (sLineDD.size() - 1) + "站)";
            }
        }


        child[3] = new String[sLineDD.size()];
        for (int i = 0; i < sLineDD.size(); i++) {
            if (i == 0) {
                child[3][i] = sLineDD.get(i) + "  (中转站)";
            } else if (i == sLineDD.size() - 1 && interchangeNum == 3) {
                child[3][i] = sLineDD.get(i) + "  (终点站)";
            } else if (i == sLineDD.size() - 1 && interchangeNum != 3) {
                child[3][i] = sLineDD.get(i) + "  (中转站)";
            } else {
                child[3][i] = sLineDD.get(i);
            }
        }
    }

    /**
     * Third segment from "ILineC" and "SlineC", written to index 2. With interchangeTimes 2 its
     * last station is the destination and is labelled "(终点站)".
     */
    private void setTime2(Intent intent, int interchangeNum) {
        int iLineC = intent.getIntExtra("ILineC", -1);
        ArrayList<String> sLineC = intent.getStringArrayListExtra("SlineC");
        List<String> slineCC = sLineC.subList(1, sLineC.size()); // 不改变原有的数组
        // E.g. after setTime0 with [a, b, c] and setTime1 with [c, d], allStations is [a, b, cZ,
        // dZ]. A third segment [d, e] adds e, and the marker step makes it eZ: five entries, four
        // stops.
        allStations.addAll(slineCC);

        String end = allStations.get(allStations.size() - 1) + "Z";
        allStations.remove(allStations.size() - 1);
        allStations.add(end);
        if (iLineC != -1 && sLineC != null) {
            String str2 = checkLine(iLineC);//处理
            if (city == ChooseCityActivity.CITY_BEIJING || city == ChooseCityActivity.CITY_SHANGHAI || city == ChooseCityActivity.CITY_CHONGQING) {
                group[2] = sLineC.get(0) + "→" + sLineC.get(sLineC.size() - 1) + "\n" + str2 + "(" + (sLineC.size() - 1) + "站)";
            } else {
                group[2] = sLineC.get(0) + "→" + sLineC.get(sLineC.size() - 1) + "\n" + str2 + "号线(" + (sLineC.size() - 1) + "站)";
            }
        }


        child[2] = new String[sLineC.size()];
        for (int i = 0; i < sLineC.size(); i++) {
            if (i == 0) {
                child[2][i] = sLineC.get(i) + "  (中转站)";
            } else if (i == sLineC.size() - 1 && interchangeNum == 2) {
                child[2][i] = sLineC.get(i) + "  (终点站)";
            } else if (i == sLineC.size() - 1 && interchangeNum != 2) {
                child[2][i] = sLineC.get(i) + "  (中转站)";
            } else {
                child[2][i] = sLineC.get(i);
            }
        }
    }

    /**
     * Alternative counterpart of setTime2, using "ILineCC" and "SlineCC". Every case of
     * showWhenXianLu that builds a list calls it, since each has at least three segments.
     */
    private void setTime22(Intent intent, int interchangeNum) {
        int iLineCC = intent.getIntExtra("ILineCC", -1);
        ArrayList<String> sLineCC = intent.getStringArrayListExtra("SlineCC");
        List<String> slineCCC = sLineCC.subList(1, sLineCC.size()); // 不改变原有的数组
        allStations.addAll(slineCCC);


        String end = allStations.get(allStations.size() - 1) + "Z";
        allStations.remove(allStations.size() - 1);
        allStations.add(end);
        if (iLineCC != -1 && sLineCC != null) {
            String str2 = checkLine(iLineCC);//处理
            if (city == ChooseCityActivity.CITY_BEIJING || city == ChooseCityActivity.CITY_SHANGHAI || city == ChooseCityActivity.CITY_CHONGQING) {
                group[2] = sLineCC.get(0) + "→" + sLineCC.get(sLineCC.size() - 1) + "\n" + str2 + "(" + (sLineCC.size() - 1) + "站)";
            } else {
                group[2] = sLineCC.get(0) + "→" + sLineCC.get(sLineCC.size() - 1) + "\n" + str2 + "号线(" + (sLineCC.size() - 1) + "站)";
            }
        }


        child[2] = new String[sLineCC.size()];
        for (int i = 0; i < sLineCC.size(); i++) {
            if (i == 0) {
                child[2][i] = sLineCC.get(i) + "  (中转站)";
            } else if (i == sLineCC.size() - 1 && interchangeNum == 2) {
                child[2][i] = sLineCC.get(i) + "  (终点站)";
            } else if (i == sLineCC.size() - 1 && interchangeNum != 2) {
                child[2][i] = sLineCC.get(i) + "  (中转站)";
            } else {
                child[2][i] = sLineCC.get(i);
            }
        }
    }

    /**
     * Second segment from "ILineB" and "SlineB", written to index 1. With interchangeTimes 1 it is
     * the last segment and its end is "(终点站)".
     */
    private void setTime1(Intent intent, int interchangeNum) {
        int iLineB = intent.getIntExtra("ILineB", -1);
        ArrayList<String> sLineB = intent.getStringArrayListExtra("SlineB");
        List<String> slineBB = sLineB.subList(1, sLineB.size()); // 不改变原有的数组
        allStations.addAll(slineBB);


        String end = allStations.get(allStations.size() - 1) + "Z";
        allStations.remove(allStations.size() - 1);
        allStations.add(end);
        if (iLineB != -1 && sLineB != null) {
            String str1 = checkLine(iLineB);//处理
            if (city == ChooseCityActivity.CITY_BEIJING || city == ChooseCityActivity.CITY_SHANGHAI || city == ChooseCityActivity.CITY_CHONGQING) {
                group[1] = sLineB.get(0) + "→" + sLineB.get(sLineB.size() - 1) + "\n" + str1 + "(" + (sLineB.size() - 1) + "站)";
            } else {
                group[1] = sLineB.get(0) + "→" + sLineB.get(sLineB.size() - 1) + "\n" + str1 + "号线(" + (sLineB.size() - 1) + "站)";
            }
        }


        child[1] = new String[sLineB.size()];
        for (int i = 0; i < sLineB.size(); i++) {
            if (i == 0) {
                child[1][i] = sLineB.get(i) + "  (中转站)";
            } else if (i == sLineB.size() - 1 && interchangeNum == 1) {
                child[1][i] = sLineB.get(i) + "  (终点站)";
            } else if (i == sLineB.size() - 1 && interchangeNum != 1) {
                child[1][i] = sLineB.get(i) + "  (中转站)";
            } else {
                child[1][i] = sLineB.get(i);
            }

        }
    }

    /**
     * Alternative counterpart of setTime1, using "ILineBB" and "SlineBB". showWhenXianLu never
     * passes 1, so in its calls the last station here gets "(中转站)".
     */
    private void setTime11(Intent intent, int interchangeNum) {
        int iLineBB = intent.getIntExtra("ILineBB", -1);
        ArrayList<String> sLineBB = intent.getStringArrayListExtra("SlineBB");
        List<String> slineBBB = sLineBB.subList(1, sLineBB.size()); // 不改变原有的数组
        allStations.addAll(slineBBB);


        String end = allStations.get(allStations.size() - 1) + "Z";
        allStations.remove(allStations.size() - 1);
        allStations.add(end);
        if (iLineBB != -1 && sLineBB != null) {
            Log.i("aaaaaaaaaaa", city + "    b");
            String str1 = checkLine(iLineBB);//处理
            if (city == ChooseCityActivity.CITY_BEIJING || city == ChooseCityActivity.CITY_SHANGHAI || city == ChooseCityActivity.CITY_CHONGQING) {
                group[1] = sLineBB.get(0) + "→" + sLineBB.get(sLineBB.size() - 1) + "\n" + str1 + "(" + (sLineBB.size() - 1) + "站)";
            } else {
                group[1] = sLineBB.get(0) + "→" + sLineBB.get(sLineBB.size() - 1) + "\n" + str1 + "号线(" + (sLineBB.size() - 1) + "站)";
            }
        }


        child[1] = new String[sLineBB.size()];
        for (int i = 0; i < sLineBB.size(); i++) {
            if (i == 0) {
                child[1][i] = sLineBB.get(i) + "  (中转站)";
            } else if (i == sLineBB.size() - 1 && interchangeNum == 1) {
                child[1][i] = sLineBB.get(i) + "  (终点站)";
            } else if (i == sLineBB.size() - 1 && interchangeNum != 1) {
                child[1][i] = sLineBB.get(i) + "  (中转站)";
            } else {
                child[1][i] = sLineBB.get(i);
            }

        }
    }

    /**
     * First segment from "ILineA" and "SlineA". Unlike later segments it appends every station
     * including the origin, so allStations begins with the route's start. Its first label is
     * "(起始站)". With interchangeTimes 0 this segment is the whole route and its end is "(终点站)".
     */
    private void setTime0(Intent intent, int interchangeNum) {
        int iLineA = intent.getIntExtra("ILineA", -1);
        ArrayList<String> sLineA = intent.getStringArrayListExtra("SlineA");
        allStations.addAll(sLineA);


        String end = allStations.get(allStations.size() - 1) + "Z";
        allStations.remove(allStations.size() - 1);
        allStations.add(end);
        // A -1 line code returns here after the stations are recorded, leaving group[0] and
        // child[0] unset; the summary is unaffected because it reads only allStations.
        if (iLineA == -1 || sLineA == null) {
            return;
        }
        String str0 = checkLine(iLineA);//处理
        if (city == ChooseCityActivity.CITY_BEIJING || city == ChooseCityActivity.CITY_SHANGHAI || city == ChooseCityActivity.CITY_CHONGQING) {
            group[0] = sLineA.get(0) + "→" + sLineA.get(sLineA.size() - 1) + "\n" + str0 + "(" + (sLineA.size() - 1) + "站)";
        } else {
            group[0] = sLineA.get(0) + "→" + sLineA.get(sLineA.size() - 1) + "\n" + str0 + "号线(" + (sLineA.size() - 1) + "站)";

        }


        child[0] = new String[sLineA.size()];
        for (int i = 0; i < sLineA.size(); i++) {
            if (i == 0) {
                child[0][i] = sLineA.get(i) + "  (起始站)";
            } else if (i == sLineA.size() - 1 && interchangeNum == 0) {
                child[0][i] = sLineA.get(i) + "  (终点站)";
            } else if (i == sLineA.size() - 1 && interchangeNum != 0) {
                child[0][i] = sLineA.get(i) + "  (中转站)";
            } else {
                child[0][i] = sLineA.get(i);
            }

        }
    }


    /**
     * Alternative counterpart of setTime0, using "ILineAA" and "SlineAA". Its end label compares
     * interchangeNum with 0, so for the counts of 2 to 4 that build a list it is "(中转站)".
     */
    private void setTime00(Intent intent, int interchangeNum) {
        int iLineAA = intent.getIntExtra("ILineAA", -1);
        ArrayList<String> sLineAA = intent.getStringArrayListExtra("SlineAA");
        allStations.addAll(sLineAA);


        String end = allStations.get(allStations.size() - 1) + "Z";
        allStations.remove(allStations.size() - 1);
        allStations.add(end);
        if (iLineAA == -1 || sLineAA == null) {
            return;
        }
        String str0 = checkLine(iLineAA);//处理
        if (city == ChooseCityActivity.CITY_BEIJING || city == ChooseCityActivity.CITY_SHANGHAI || city == ChooseCityActivity.CITY_CHONGQING) {
            group[0] = sLineAA.get(0) + "→" + sLineAA.get(sLineAA.size() - 1) + "\n" + str0 + "(" + (sLineAA.size() - 1) + "站)";
        } else {
            group[0] = sLineAA.get(0) + "→" + sLineAA.get(sLineAA.size() - 1) + "\n" + str0 + "号线(" + (sLineAA.size() - 1) + "站)";

        }


        child[0] = new String[sLineAA.size()];
        for (int i = 0; i < sLineAA.size(); i++) {
            if (i == 0) {
                child[0][i] = sLineAA.get(i) + "  (起始站)";
            } else if (i == sLineAA.size() - 1 && interchangeNum == 0) {
                child[0][i] = sLineAA.get(i) + "  (终点站)";
            } else if (i == sLineAA.size() - 1 && interchangeNum != 0) {
                child[0][i] = sLineAA.get(i) + "  (中转站)";
            } else {
                child[0][i] = sLineAA.get(i);
            }

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * With reminders on, the first back press shows the reminder dialog instead of leaving.
     * Because jumpToNotify sets isSet, the next press leaves and resets isSet.
     */
    @Override
    public void onBackPressed() {
        if (isNotify && !isSet) {
            jumpToNotify();
            //进入提醒界面
        } else {
            super.onBackPressed();
            isSet = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
