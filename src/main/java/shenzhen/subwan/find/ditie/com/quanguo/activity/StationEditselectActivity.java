/*
 * Lets the user search the current city's stations by name and hands the chosen text back to the
 * caller. onCreate reads the city from the intent, flattens FindwayManager's station table into
 * dbData, fills that city's popular-station list, and creates an empty suggestion list; the
 * SearchView receives both adapters and reports back through SearchViewListener. Each change to
 * the typed text refilters dbData into the same autoCompleteData list, capped at hintSize. A
 * search fills resultData with every match, shows it, then returns the text under the extra
 * Station with result code RESULT_CANCELED and finishes, so the caller must read the extra under
 * that code.
 */
package shenzhen.subwan.find.ditie.com.quanguo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import shenzhen.subwan.find.ditie.com.quanguo.R;
import shenzhen.subwan.find.ditie.com.quanguo.adapter.SearchAdapter;
import shenzhen.subwan.find.ditie.com.quanguo.manager.FindwayManager;
import shenzhen.subwan.find.ditie.com.quanguo.view.SearchView;

public class StationEditselectActivity extends Activity implements SearchView.SearchViewListener {

    /**
     * 热搜版数据
     */
    private List<String> hintData;
    /**
     * 自动补全数据
     */
    private List<String> autoCompleteData;
    /**
     * 搜索结果数据
     */
    private List<String> resultData;
    /**
     * 数据库数据(此处模拟数据库)
     */
    private List<String> dbData;
    /**
     * 输入框
     */
    private SearchView searchView;
    /**
     * Hidden until the first search; it receives resultAdapter on that first search.
     */
    private ListView lvResults;
    /**
     * 热搜版适配器
     */
    private ArrayAdapter<String> hintAdapter;
    /**
     * 自动补全适配器
     */
    private ArrayAdapter<String> autoCompleteAdapter;
    /**
     * 搜索结果适配器
     */
    private SearchAdapter resultAdapter;
    /**
     * 默认热搜版显示字段个数
     */
    private static int DEFAULT_HINT_SIZE = 10;
    /**
     * 热搜版显示字段个数
     */
    private static int hintSize = DEFAULT_HINT_SIZE;
    /**
     * City constant from ChooseCityActivity; it chooses which popular-station list getHintData
     * builds.
     */
    private int mCity;

    /**
     * 设置热搜版字段个数
     *
     * @param hintSize
     */
    public static void setHintSize(int hintSize) {
        // Static, so the new cap applies to every later query in any instance. It is also the
        // initial capacity of autoCompleteData, so a negative value makes the first
        // getAutoCompleteData call throw IllegalArgumentException, and 0 gives no suggestions.
        StationEditselectActivity.hintSize = hintSize;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_edit_selected);
        // Defaults to Beijing when the extra is missing, which selects the first hint list.
        mCity = getIntent().getIntExtra("city_choose",ChooseCityActivity.CITY_BEIJING);
        // Order matters: dbData must exist before any filtering reads it, and both adapters must
        // exist before initView hands them to searchView.
        initData();
        initView();
    }

    private void initData() {
        getDbData();
        getHintData();
        // With null, only the empty list and its adapter are created; no filtering runs, so null
        // is never trimmed.
        getAutoCompleteData(null);
    }

    private void initView() {
        lvResults = (ListView) findViewById(R.id.main_lv_search_results);
        searchView = (SearchView) findViewById(R.id.main_search_layout);
        searchView.setSearchViewListener(this);
        /**
         * 设置热搜版数据适配器
         */
        searchView.setTipsHintAdapter(hintAdapter);
        /**
         * 设置自动补全数据适配器
         */
        searchView.setAutoCompleteAdapter(autoCompleteAdapter);

        // A tap only shows the row position in a toast; the station is returned by onSearch, not
        // here.
        lvResults.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Toast.makeText(StationEditselectActivity.this,
                        position + "", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRefreshAutoComplete(String text) {
        /**
         * 更新自动补全数据
         */
        getAutoCompleteData(text);

    }

    @Override
    public void onSearch(String text) {
        /**
         * 更新搜索结果数据
         */
        getResultData(text);
        lvResults.setVisibility(View.VISIBLE);
        // The adapter is attached on the first search only; later searches refill the same
        // resultData list and notify.
        if (lvResults.getAdapter() == null) {
            // 第一次加载数据
            lvResults.setAdapter(resultAdapter);
        } else {
            // 更新数据
            resultAdapter.notifyDataSetChanged();
        }

        Intent mIntent = new Intent();
        // 回传选中的站点名
        mIntent.putExtra("Station", text);
        // The activity finishes right after showing results, so the list is visible only briefly.
        setResult(RESULT_CANCELED, mIntent);
        finish();

    }

    /**
     * 获取db 数据
     */
    public void getDbData() {
        // Flattens the current city's table, loaded by MainActivity, row by row into one list.
        // That order is the order of suggestions and results.
        String[][] stations = FindwayManager.getStations();
        // A new list is built on each call. Empty tables or rows add nothing, and a name found in
        // several rows is added once per row, so it can appear more than once in suggestions and
        // results.
        dbData=new ArrayList<>();
        for (int i = 0; i < stations.length; i++) {
            for (int j=0;j<stations[i].length;j++){
                dbData.add(stations[i][j]);
            }
        }

    }


    /**
     * 获取 热搜模式数据 sugs
     */
    private void getHintData() {
        // A city matching no case leaves the list empty. The lists are not capped by hintSize; the
        // Beijing list, for example, holds 11 names while the default cap is 10.
        hintData = new ArrayList<>();
        // 初始化热搜版数据
        switch (mCity){
            case ChooseCityActivity.CITY_BEIJING: // 北京
                hintData.add("北京站");
                hintData.add("西直门");
                hintData.add("东直门");
                hintData.add("前门");
                hintData.add("天通苑");
                hintData.add("北京西站");
                hintData.add("北京南站");
                hintData.add("北京北站");
                hintData.add("中关村");
                hintData.add("国贸");
                hintData.add("王府井");
                break;
            case ChooseCityActivity.CITY_SHANGHAI: // 上海
                hintData.add("徐家汇");
                hintData.add("陆家嘴");
                hintData.add("中山公园");
                hintData.add("世纪大道");
                hintData.add("人民广场");
                hintData.add("上海火车站");
                break;
            case ChooseCityActivity.CITY_GUANGZHOU: // 广州
                hintData.add("广州火车站");
                hintData.add("广州东站");
                hintData.add("广州南站");
                hintData.add("嘉禾望岗");
                hintData.add("白云公园");
                hintData.add("广州塔");
                break;
            case ChooseCityActivity.CITY_SHENZHEN: // 深圳
                hintData.add("罗湖");
                hintData.add("华强北");
                hintData.add("横岗");
                hintData.add("深圳北站");
                hintData.add("机场北");
                hintData.add("少年宫");
                break;
            case ChooseCityActivity.CITY_TIANJIN: // 天津
                hintData.add("西站");
                hintData.add("长虹公园");
                hintData.add("天津站");
                hintData.add("北站");
                hintData.add("文化中心");
                hintData.add("肿瘤医院");
                hintData.add("天津宾馆");
                hintData.add("长虹公园");
                break;
            case ChooseCityActivity.CITY_WUHAN: // 武汉
                hintData.add("汉口北");
                hintData.add("天河机场");
                hintData.add("五环大道");
                hintData.add("汉阳火车站");
                hintData.add("武汉商务区");
                hintData.add("后湖大道");
                break;
            case ChooseCityActivity.CITY_NANJING: // 南京
                hintData.add("南京南");
                hintData.add("新街口");
                hintData.add("鼓楼");
                hintData.add("安德门");
                hintData.add("油坊桥");
                break;
            case ChooseCityActivity.CITY_CHONGQING: // 重庆
                hintData.add("较场口");
                hintData.add("重庆北站北广场");
                hintData.add("园博中心");
                hintData.add("悦来");
                hintData.add("环山公园");
                hintData.add("重庆图书馆");
                break;
            case ChooseCityActivity.CITY_CHENGDU: // 成都
                hintData.add("天府广场");
                hintData.add("火车北站");
                hintData.add("火车南站");
                hintData.add("市二医院");
                hintData.add("成都东客站");
                hintData.add("春熙路");
                hintData.add("文化宫");
                hintData.add("省体育馆");
                break;
            case ChooseCityActivity.CITY_XIAN: // 西安
                hintData.add("北大街");
                hintData.add("大雁塔");
                hintData.add("通化门");
                hintData.add("北客站（北广场）");
                hintData.add("大明宫西");
                hintData.add("艺术中心");
                hintData.add("长陵");
                hintData.add("机场西（T1、T2、T3）");
                break;
            case ChooseCityActivity.CITY_HANGZHOU: // 杭州
                hintData.add("滨康路");
                hintData.add("余杭高铁站");
                hintData.add("学院路");
                hintData.add("复兴路");
                hintData.add("客运中心");
                break;
        }

        // The adapter wraps hintData itself, so this list is what the search view shows as popular
        // stations.
        hintAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, hintData);
    }

    /**
     * 获取自动补全data 根据输入内容实时查询数据库获得数据 sugs
     */
    private void getAutoCompleteData(String text) {
        // 此处模拟从数据库获取的数据
        if (autoCompleteData == null) {
            // 初始化
            autoCompleteData = new ArrayList<>(hintSize);
        } else {
            // 根据text 获取auto数据

            autoCompleteData.clear();
            // index counts matches so the loop stops once hintSize suggestions are collected.
            // Example: with hintSize 10 and input " 西 ", the first 10 names containing 西, in table
            // order, are kept.
            int index=0;
            for (int i = 0; i < dbData.size(); i++) {
                if(index<hintSize){
                    // The input is trimmed on every entry; an empty or all-space input matches
                    // every name, so it lists the first hintSize stations.
                    if (dbData.get(i).contains(text.trim())) {
                        autoCompleteData.add(dbData.get(i));
                        index++;
                    }
                }else {
                    break;
                }
            }
        }
        // The adapter wraps the same list object, so clearing and refilling it and then notifying
        // is enough to refresh it; assigning a new list would leave the adapter on the old one.
        if (autoCompleteAdapter == null) {
            autoCompleteAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, autoCompleteData);
        } else {
            autoCompleteAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取搜索结果data 根据用户输入的数据实时查询数据库获得数据 sugs
     */
    private void getResultData(String text) {
        // 此处模拟从数据库获取的数据
        if (resultData == null) {
            // 初始化
            resultData = new ArrayList<>();
        }
        // 根据text 获取查询结果
        resultData.clear();
        // Unlike auto-complete, every match is kept with no limit, the first search included.
        for (int i = 0; i < dbData.size(); i++) {
            // No cap applies here, and an empty input matches every station in the table.
            if (dbData.get(i).contains(text.trim())) {
                resultData.add(dbData.get(i));
            }
        }
        // Like the suggestion adapter, it keeps the same resultData list, so later searches only
        // notify it.
        if (resultAdapter == null) {
            resultAdapter = new SearchAdapter(this, resultData, R.layout.item_bean_list);
        } else {
            resultAdapter.notifyDataSetChanged();
        }
    }
}
