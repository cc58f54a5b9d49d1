/*
 * Provides the route-search screen: two station fields, a swap icon, buttons that open a station
 * picker, a line picker or a map, a search button, and a banner ad. Pickers are started for a
 * result, and onActivityResult writes the returned station names back into the fields according to
 * the request code. A search copies the field texts into start and end, then runs a chain of
 * methods: same line, then one, two, three, four and five transfers. Each stage calls the next
 * only when its FindwayManager query finds nothing. The first stage that succeeds cuts each leg
 * out of the line's station array with getResultline and starts ShowResultLineActivity with the
 * legs, line indexes and transfer stations as extras.
 */
package shenzhen.subwan.find.ditie.com.quanguo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import shenzhen.subwan.find.ditie.com.quanguo.R;
import shenzhen.subwan.find.ditie.com.quanguo.activity.ChooseCityActivity;
import shenzhen.subwan.find.ditie.com.quanguo.activity.MainActivity;
import shenzhen.subwan.find.ditie.com.quanguo.activity.MapActivityNew;
import shenzhen.subwan.find.ditie.com.quanguo.activity.ShowResultLineActivity;
import shenzhen.subwan.find.ditie.com.quanguo.activity.StationEditselectActivity;
import shenzhen.subwan.find.ditie.com.quanguo.activity.StationselectActivity;
import shenzhen.subwan.find.ditie.com.quanguo.manager.FindwayManager;

public class FindFragment extends Fragment {
    /**
     * Request codes passed to startActivityForResult. onActivityResult uses them to pick the
     * target field: 100 fills the start field, 101 the end field, and 102 and 103 fill either
     * field, depending on which extra comes back.
     */
    public static final int START_REQUEST_CODE=100;//起点
    public static final int END_REQUEST_CODE=101;//终点
    public static final int MAP_REQUEST_CODE=102;//地图
    public static final int LINE_REQUEST_CODE=103;//线路
    /**
     * Null until onCreateView assigns them, which is why clearEdittext checks them before use.
     */
    TextView et_start;
    TextView et_end;
    private Button bt_findstation;
    private Button bt_mapline;
    private Button bt_selectStationB;
    private ViewGroup mAdContainer;
    /**
     * Snapshot of the two field texts taken by doClick. Every findway method reads these rather
     * than the views, so doClick must set them before the chain starts.
     */
    String start,end;
    /**
     * Station-name table indexed by line index, the same index the FindwayManager finders return.
     * It is fetched again on every getResultline call.
     */
    String[][] stations;
    /**
     * Indexes of the lines passing through start and end. findwaySameLine fills them and each
     * later transfer stage passes them on unchanged, so that method must run first.
     */
    List<Integer> lineA;
    List<Integer>lineB;
    /**
     * Kept in a field so a later getAd call or onDestroy can destroy the previous banner.
     */
    UnifiedBannerView bv;
    ImageView iv_zhuanhuan;
    /**
     * City id put into every picker and result intent. It stays 0 until onViewCreated sets it.
     */
    int city;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.fragment_find,container,false);
        et_start= (TextView)v.findViewById(R.id.et_start_findfragment);
        et_end=(TextView) v.findViewById(R.id.et_end_findfragment);
        mAdContainer = (ViewGroup) v.findViewById(R.id.banner_ad_container);
        bt_mapline=(Button)v.findViewById(R.id.bt_seemap_findfragmentB);
        bt_findstation=(Button)v.findViewById(R.id.bt_find_findfragment);
        iv_zhuanhuan=(ImageView)v.findViewById(R.id.iv_zhuanhuan_findfragment);
        bt_selectStationB=(Button)v.findViewById(R.id.bt_seestation_findfragmentB);//选择线路等
        // Both fields open the same station editor for the current city. Only the request code
        // decides whether the returned Station extra lands in the start or the end field.
        et_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(getActivity(), StationEditselectActivity.class);
                intent.putExtra("city_choose", city);
                startActivityForResult(intent,START_REQUEST_CODE);
            }
        });
        et_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent();
                intent.setClass(getActivity(), StationEditselectActivity.class);
                intent.putExtra("city_choose", city);
                startActivityForResult(intent,END_REQUEST_CODE);
            }
        });
        // Opens the map for the current city. A station picked there comes back as a start or end
        // extra under MAP_REQUEST_CODE.
        bt_mapline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.putExtra("city_choose", city);
                intent.setClass(getActivity(),MapActivityNew.class);
                startActivityForResult(intent, MAP_REQUEST_CODE);
            }
        });
        bt_findstation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doClick();
            }
        });
        bt_selectStationB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToStationselectActivity();
            }
        });

        // Swaps the two field texts. Both are read into locals before either field is set, so the
        // second setText still sees the original value and not the one just written.
        iv_zhuanhuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String a=et_start.getText().toString();
                String b=et_end.getText().toString();
                if(a!=null)
                    et_end.setText(a);
                if(b!=null)
                    et_start.setText(b);

            }
        });
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The city is read once the view exists. The click handlers send this cached value, while
        // jumpToStationselectActivity and showOrNotShowMapBtn read it afresh from MainActivity.
        city= MainActivity.getCity();
        showOrNotShowMapBtn();
        et_start.clearFocus();
        et_end.clearFocus();
        // Runs after the view exists because getAd adds the banner to mAdContainer, which
        // onCreateView looked up.
        getAd();
    }

    /**
     * 显示广告banner 广点通
     */
    private void getAd() {
        // A view created again gets a new banner; the one of the old view is destroyed first.
        if (bv != null) {
            bv.destroy();
        }
        // The listener only logs when an ad arrives or fails; the other callbacks do nothing. The
        // banner is added to mAdContainer first, and then loadAD starts the request.
        bv = new UnifiedBannerView(getActivity(), "YOUR_BANNER_POS_ID", new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.i("AD_DEMO", "adError" + adError.getErrorMsg());
            }

            @Override
            public void onADReceive() {
                Log.i("AD_DEMO", "ONBannerReceive");
            }


            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClosed() {

            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADLeftApplication() {

            }
        });
        mAdContainer.addView(bv);
        bv.loadAD();
    }

    private void showOrNotShowMapBtn() {
        int city= MainActivity.getCity();
            // Hides the map button for the cities whose ids are CITY_TIANJIN, CITY_NANJING,
            // CITY_CHENGDU and CITY_XIAN, and shows it for every other id. The city is read from
            // MainActivity each time this runs.
            if (city != ChooseCityActivity.CITY_TIANJIN && city != ChooseCityActivity.CITY_NANJING && city != ChooseCityActivity.CITY_CHENGDU&& city != ChooseCityActivity.CITY_XIAN) {
                bt_mapline.setVisibility(View.VISIBLE);
            } else {
                bt_mapline.setVisibility(View.GONE);
            }
    }
    /**
     * Called from bt_selectStationB. It refreshes city from MainActivity before building the
     * intent, so the line picker gets the current city even if it changed after onViewCreated.
     */
    public void jumpToStationselectActivity() {
        Intent intent =new Intent();
        city= MainActivity.getCity();
        intent.putExtra("city_choose", city);
        intent.setClass(getActivity(), StationselectActivity.class);
        startActivityForResult(intent,LINE_REQUEST_CODE);
    }


    public interface SetStationListener {
        void setStation(EditText et_start, EditText et_end);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing is written when the launched screen returns no Intent, for example when it
        // finishes without setting a result.
        if(data==null)
            return;
        // The line and map pickers return start or end extras. If both are present only start is
        // written; the end field is filled only when start is absent.
        if(requestCode==LINE_REQUEST_CODE){
            Bundle bundle=data.getExtras();
            String start=(String) bundle.get("start");
            String end=(String) bundle.get("end");
            if (start != null) {
                et_start.setText(start);
            } else if (end != null) {
                et_end.setText(end);
            }
        }
        else if(requestCode==MAP_REQUEST_CODE){
            Bundle bundle=data.getExtras();
            String start=(String) bundle.get("start");
            String end=(String) bundle.get("end");
            if (start != null) {
                et_start.setText(start);
            } else if (end != null) {
                et_end.setText(end);
            }
        }else if(requestCode==START_REQUEST_CODE){
            Bundle bundle=data.getExtras();
            String Station=(String) bundle.get("Station");
            if(Station!=null)
                et_start.setText(Station);
        }else if(requestCode==END_REQUEST_CODE){
            Bundle bundle=data.getExtras();
            String Station=(String) bundle.get("Station");
            if(Station!=null)
                et_end.setText(Station);
        }

    }

    /**
     * First stage of the search. An empty line list means the name matched no station; each empty
     * list gets its own toast, so both toasts can show. getWayOfSameline returns a line index or
     * -1. On a hit the single leg is shown; otherwise the one-transfer stage runs with lineA and
     * lineB already filled.
     */
    private void findwaySameLine(){
        lineA= FindwayManager.findLinesWithStation(start);
        lineB=FindwayManager.findLinesWithStation(end);
        if(lineA.size()==0){
            Toast.makeText(getActivity(),"你输入的起始站不存在",Toast.LENGTH_SHORT).show();
        }
        if(lineB.size()==0){
            Toast.makeText(getActivity(),"你输入的终点站不存在",Toast.LENGTH_SHORT).show();
        }
        if(lineA.size()!=0&&lineB.size()!=0){  //找同线
            int lineNum=FindwayManager.getWayOfSameline(start,end,lineA, lineB);
            if(lineNum!=-1){
                ArrayList<String>stations=getResultline(start,end,lineNum);
                Intent intent=new Intent();
                // times 0 marks a direct route: SlineA holds the only leg and ILineA holds its
                // line index.
                intent.putExtra("city",city);
                intent.putExtra("times", 0);
                intent.putStringArrayListExtra("SlineA",stations);
                intent.putExtra("ILineA",lineNum);
                intent.setClass(getActivity(),ShowResultLineActivity.class);
                startActivity(intent);
            }
            else {//找一次换乘
                findwayIntechangOnce();
            }

        }
    }

    /**
     * 返回两个站同一线路的站点
     * @param lineNumber  数组下标
     */
    private ArrayList<String> getResultline(String start, String end,int lineNumber) {
        // Copies the line's row into a list so indexOf can find both stations, then returns the
        // stations from start to end inclusive, in travel order. Example: for row [A,B,C,D,E],
        // start D and end B give istart 3 and iend 1, so subList(1,4) is [B,C,D], read backward to
        // [D,C,B]. Start B and end D give [B,C,D] directly. Start equal to end gives one element.
        ArrayList<String> resultStations=new ArrayList<>();
        stations=FindwayManager.getStations();
        List<String>line=new ArrayList<>();
        String[] stationline=stations[lineNumber];
        for(int i=0;i<stationline.length;i++){
            line.add(stationline[i]);
        }
        int istart=line.indexOf(start);
        int iend=line.indexOf(end);
        if(istart>iend){
            // The end bound of subList is exclusive, hence istart+1 so the start station is
            // included.
            List<String>tempLine=line.subList(iend,istart+1);
            for(int i=tempLine.size()-1;i>=0;i--){
                resultStations.add(tempLine.get(i));
            }
        }
        else {
            for(int i=istart;i<=iend;i++)
                resultStations.add(line.get(i));
        }

        return resultStations;
    }

    /**
     *  一次换乘
     */
    private void findwayIntechangOnce() {
        int lineC,lineD;
        // A null result hands control to the two-transfer stage. Otherwise two legs are built:
        // start to the transfer station on line index 0, then the transfer station to end on line
        // index 1.
        List<String> intersects=FindwayManager.getInterchangeOnceLine(start,end,lineA,lineB);
        String intersect ;
        ArrayList<String>StationA,StationB;//记录每个站点之间的站的名称
        if(intersects!=null){//一次换乘
            intersect=intersects.get(3);//0、1为线路下标，2为花费，3为换乘站
            lineC=Integer.parseInt(intersects.get(0));
            lineD=Integer.parseInt(intersects.get(1));
            StationA=getResultline(start,intersect,lineC);
            StationB=getResultline(intersect,end,lineD);
            Intent intent =new Intent();
            // A two-transfer route is also requested so its cost can be compared. Whatever that
            // comparison decides, the one-transfer route is still sent in SlineA and SlineB below.
            List<String>intersectsTwice=FindwayManager.getInterchangeTwiceLine2(start, end, lineA, lineB);
            if(intersectsTwice!=null){
                int onceCost=Integer.parseInt(intersects.get(2));
                // The two-transfer cost is the sum of its cost entries at indexes 2 and 4.
                // Example: onceCost 12 against entries 5 and 6 gives 11, which is less than 12, so
                // count becomes 2 and the doubled-letter extras are added. A sum of 12 or more
                // keeps count at 1.
                int twiceCost=Integer.parseInt(intersectsTwice.get(2))+Integer.parseInt(intersectsTwice.get(4));
                if(twiceCost<onceCost){
                    intent.putExtra("count", 2);//加入属性类型，看是换成哪一次
                    String inter1=intersectsTwice.get(5);
                    String inter2=intersectsTwice.get(3);
                    int lineE=Integer.parseInt(intersectsTwice.get(6));
                    int lineF=Integer.parseInt(intersectsTwice.get(0));
                    int lineG=Integer.parseInt(intersectsTwice.get(1));
                    ArrayList<String> stopCC=getResultline(start,inter1,lineE);
                    ArrayList<String> stopDD=getResultline(inter1,inter2,lineF);
                    ArrayList<String> stopEE=getResultline(inter2,end,lineG);
                    intent.putExtra("intersectAA",inter1);
                    intent.putExtra("intersectBB",inter2);
                    intent.putStringArrayListExtra("SlineAA", stopCC);
                    intent.putStringArrayListExtra("SlineBB", stopDD);
                    intent.putStringArrayListExtra("SlineCC", stopEE);
                    intent.putExtra("ILineAA",lineE);
                    intent.putExtra("ILineBB",lineF);
                    intent.putExtra("ILineCC",lineG);

                }
                else{
                    intent.putExtra("count",1);
                }
            }
            else {
                intent.putExtra("count",1);
            }

            // Set whatever count is, so the result screen always receives the one-transfer route.
            // The doubled-letter extras appear only as an additional route when count is 2.
            intent.putExtra("city", city);
            intent.putExtra("intersectA",intersect);
            intent.putExtra("times", 1);
            intent.putStringArrayListExtra("SlineA", StationA);
            intent.putStringArrayListExtra("SlineB", StationB);
            intent.putExtra("ILineA",lineC);
            intent.putExtra("ILineB",lineD);
            intent.setClass(getActivity(),ShowResultLineActivity.class);
            startActivity(intent);
        }
        else{//2次
            findwayIntechangTwice();
        }

    }
    /**
     *两次换乘
     */
    private void findwayIntechangTwice() {
        int lineC,lineD,lineE;
        ArrayList<String>StationA,StationB,StationC;//记录每个站点之间的站的名称
        String inter1,inter2;
        // Reads the list with the same indexes used for the two-transfer alternative in the
        // one-transfer stage. A null result moves on to three transfers.
        List<String> intersectsTwice=FindwayManager.getInterchangeTwiceLine(start,end,lineA,lineB);
        if(intersectsTwice!=null){
            inter1=intersectsTwice.get(5);
            inter2=intersectsTwice.get(3);
            lineE=Integer.parseInt(intersectsTwice.get(6));
            lineC=Integer.parseInt(intersectsTwice.get(0));
            lineD=Integer.parseInt(intersectsTwice.get(1));
            StationA=getResultline(start,inter1,lineE);
            StationB=getResultline(inter1,inter2,lineC);
            StationC=getResultline(inter2,end,lineD);
            Intent intent = new Intent();
            // A three-transfer alternative is compared by the same rule: its cost is the sum of
            // entries 2, 4 and 7, and count becomes 2 only when that sum is strictly below the
            // two-transfer cost.
            List<String>intersectsThreeTimes=FindwayManager.getInterchangethreeTimesLine2(start, end, lineA, lineB);
            if(intersectsThreeTimes!=null){
                int twiceCost=Integer.parseInt(intersectsTwice.get(2))+Integer.parseInt(intersectsTwice.get(4));
                int threeTimesCost=Integer.parseInt(intersectsThreeTimes.get(2))+Integer.parseInt(intersectsThreeTimes.get(4))+
                        Integer.parseInt(intersectsThreeTimes.get(7));
                if(threeTimesCost<twiceCost){
                    intent.putExtra("count", 2);
                    // Three-transfer layout: transfer stations at 8, 5 and 3 in travel order, and
                    // lines at 9, 6, 0 and 1. Each extra transfer adds a cost, a station and a
                    // line after the previous entries, so the first station's index grows by three
                    // per transfer.
                    String interAA = intersectsThreeTimes.get(8);
                    String interBB = intersectsThreeTimes.get(5);
                    String interCC = intersectsThreeTimes.get(3);
                    int lineF = Integer.parseInt(intersectsThreeTimes.get(9));
                    int lineG = Integer.parseInt(intersectsThreeTimes.get(6));
                    int lineH = Integer.parseInt(intersectsThreeTimes.get(0));
                    int lineI = Integer.parseInt(intersectsThreeTimes.get(1));
                    ArrayList<String> stopFF = getResultline(start, interAA, lineF);
                    ArrayList<String> stopGG = getResultline(interAA, interBB, lineG);
                    ArrayList<String> stopHH = getResultline(interBB, interCC, lineH);
                    ArrayList<String> stopII = getResultline(interCC, end, lineI);
                    intent.putExtra("intersectAA", interAA);
                    intent.putExtra("intersectBB", interBB);
                    intent.putExtra("intersectCC", interCC);
                    intent.putStringArrayListExtra("SlineAA", stopFF);
                    intent.putStringArrayListExtra("SlineBB", stopGG);
                    intent.putStringArrayListExtra("SlineCC", stopHH);
                    intent.putStringArrayListExtra("SlineDD", stopII);
                    intent.putExtra("ILineAA", lineF);
                    intent.putExtra("ILineBB", lineG);
                    intent.putExtra("ILineCC", lineH);
                    intent.putExtra("ILineDD", lineI);
                }
                else {
                    intent.putExtra("count", 1); //换乘方法1
                }
            }
            else {
                intent.putExtra("count", 1); //换乘方法1
            }
            // times 2 comes with three legs and two transfer stations. ILineA is the first line,
            // taken from index 6, not from index 0.
            intent.putExtra("city", city);
            intent.putExtra("intersectA",inter1);
            intent.putExtra("intersectB",inter2);
            intent.putExtra("times", 2);
            intent.putStringArrayListExtra("SlineA", StationA);
            intent.putStringArrayListExtra("SlineB", StationB);
            intent.putStringArrayListExtra("SlineC", StationC);
            intent.putExtra("ILineA",lineE);
            intent.putExtra("ILineB",lineC);
            intent.putExtra("ILineC",lineD);
            intent.setClass(getActivity(),ShowResultLineActivity.class);
            startActivity(intent);

        }
        else{
            //3次换乘
            findwayIntechangThreeTimes();
        }

    }

    /**
     * 三次换乘
     */
    private void findwayIntechangThreeTimes() {
        int lineC,lineD,lineE,lineF;
        ArrayList<String>StationA,StationB,StationC,StationD;//记录每个站点之间的站的名称
        String inter1,inter2,inter3;
        List<String> intersectsThreeTimes=FindwayManager.getInterchangethreeTimesLine(start,end,lineA,lineB);
        if(intersectsThreeTimes!=null){
            inter1=intersectsThreeTimes.get(8);
            inter2=intersectsThreeTimes.get(5);
            inter3=intersectsThreeTimes.get(3);
            lineF=Integer.parseInt(intersectsThreeTimes.get(9));
            lineC=Integer.parseInt(intersectsThreeTimes.get(6));
            lineD=Integer.parseInt(intersectsThreeTimes.get(0));
            lineE=Integer.parseInt(intersectsThreeTimes.get(1));
            StationA=getResultline(start,inter1,lineF);
            StationB=getResultline(inter1,inter2,lineC);
            StationC=getResultline(inter2,inter3,lineD);
            StationD=getResultline(inter3,end,lineE);
            Intent intent = new Intent();
            // The four-transfer cost sums entries 2, 4, 7 and 10. Example: a three-transfer cost
            // of 4+4+4=12 against 3+3+3+2=11 sets count 2; equal sums keep count 1.
            List<String>intersectFourTimes=FindwayManager.getInterchangeFourTimesLine2(start, end, lineA, lineB);
            if(intersectFourTimes!=null){
                int threeTimesCost=Integer.parseInt(intersectsThreeTimes.get(2))+Integer.parseInt(intersectsThreeTimes.get(4))+
                        Integer.parseInt(intersectsThreeTimes.get(7));
                int fourTimesCost=Integer.parseInt(intersectFourTimes.get(2))+Integer.parseInt(intersectFourTimes.get(4))+
                        Integer.parseInt(intersectFourTimes.get(7))+Integer.parseInt(intersectFourTimes.get(10));
                if(fourTimesCost<threeTimesCost){
                    intent.putExtra("count", 2);
                    // Four-transfer layout: stations at 11, 8, 5 and 3, and lines at 12, 9, 6, 0
                    // and 1, paired leg by leg from start to end.
                    String interAA = intersectFourTimes.get(11);
                    String interBB = intersectFourTimes.get(8);
                    String interCC = intersectFourTimes.get(5);
                    String interDD = intersectFourTimes.get(3);
                    int lineK = Integer.parseInt(intersectFourTimes.get(12));
                    int lineG = Integer.parseInt(intersectFourTimes.get(9));
                    int lineH = Integer.parseInt(intersectFourTimes.get(6));
                    int lineI = Integer.parseInt(intersectFourTimes.get(0));
                    int lineJ = Integer.parseInt(intersectFourTimes.get(1));
                    ArrayList<String> stopFF = getResultline(start, interAA, lineK);
                    ArrayList<String> stopGG = getResultline(interAA, interBB, lineG);
                    ArrayList<String> stopHH = getResultline(interBB, interCC, lineH);
                    ArrayList<String> stopII = getResultline(interCC, interDD, lineI);
                    ArrayList<String> stopJJ = getResultline(interDD, end, lineJ);
                    intent.putExtra("intersectAA", interAA);
                    intent.putExtra("intersectBB", interBB);
                    intent.putExtra("intersectCC", interCC);
                    intent.putExtra("intersectDD", interDD);
                    intent.putStringArrayListExtra("SlineAA", stopFF);
                    intent.putStringArrayListExtra("SlineBB", stopGG);
                    intent.putStringArrayListExtra("SlineCC", stopHH);
                    intent.putStringArrayListExtra("SlineDD", stopII);
                    intent.putStringArrayListExtra("SlineEE", stopJJ);
                    intent.putExtra("ILineAA", lineK);
                    intent.putExtra("ILineBB", lineG);
                    intent.putExtra("ILineCC", lineH);
                    intent.putExtra("ILineDD", lineI);
                    intent.putExtra("ILineEE", lineJ);
                }
                else{
                    intent.putExtra("count", 1); //换乘方法1
                }

            }
            else {
                intent.putExtra("count", 1); //换乘方法1
            }
            intent.putExtra("city", city);
            intent.putExtra("intersectA",inter1);
            intent.putExtra("intersectB",inter2);
            intent.putExtra("intersectC",inter3);
            intent.putExtra("times", 3);
            intent.putStringArrayListExtra("SlineA", StationA);
            intent.putStringArrayListExtra("SlineB", StationB);
            intent.putStringArrayListExtra("SlineC", StationC);
            intent.putStringArrayListExtra("SlineD", StationD);
            intent.putExtra("ILineA",lineF);
            intent.putExtra("ILineB",lineC);
            intent.putExtra("ILineC",lineD);
            intent.putExtra("ILineD",lineE);
            intent.setClass(getActivity(),ShowResultLineActivity.class);
            startActivity(intent);
        }
        else{
            //四次换乘
            findwayIntechangFourTimes();
        }
    }

    /**
     * 四次换乘
     */
    private void findwayIntechangFourTimes() {
        int lineC,lineD,lineE,lineF,lineG;
        ArrayList<String>StationA,StationB,StationC,StationD,StationE;//记录每个站点之间的站的名称
        String inter1,inter2,inter3,inter4;
        // No alternative is compared at this stage, so the intent carries no count extra. A hit
        // sends times 4 with five legs; a null result runs the five-transfer search.
        List<String> intersectFourTimes=FindwayManager.getInterchangeFourTimesLine(start,end,lineA,lineB);
        if(intersectFourTimes!=null){
            inter1=intersectFourTimes.get(11);
            inter2=intersectFourTimes.get(8);
            inter3=intersectFourTimes.get(5);
            inter4=intersectFourTimes.get(3);
            lineF=Integer.parseInt(intersectFourTimes.get(12));
            lineC=Integer.parseInt(intersectFourTimes.get(9));
            lineD=Integer.parseInt(intersectFourTimes.get(6));
            lineE=Integer.parseInt(intersectFourTimes.get(0));
            lineG=Integer.parseInt(intersectFourTimes.get(1));
            StationA=getResultline(start,inter1,lineF);
            StationB=getResultline(inter1,inter2,lineC);
            StationC=getResultline(inter2,inter3,lineD);
            StationD=getResultline(inter3,inter4,lineE);
            StationE=getResultline(inter4,end,lineG);
            Intent intent = new Intent();
            intent.putExtra("city", city);
            intent.putExtra("intersectA",inter1);
            intent.putExtra("intersectB",inter2);
            intent.putExtra("intersectC",inter3);
            intent.putExtra("intersectD",inter4);
            intent.putExtra("times", 4);
            intent.putStringArrayListExtra("SlineA", StationA);
            intent.putStringArrayListExtra("SlineB", StationB);
            intent.putStringArrayListExtra("SlineC", StationC);
            intent.putStringArrayListExtra("SlineD", StationD);
            intent.putStringArrayListExtra("SlineE",StationE);
            intent.putExtra("ILineA",lineF);
            intent.putExtra("ILineB",lineC);
            intent.putExtra("ILineC",lineD);
            intent.putExtra("ILineD",lineE);
            intent.putExtra("ILineE",lineG);
            intent.setClass(getActivity(),ShowResultLineActivity.class);
            startActivity(intent);
        }
        else{
            findwayIntechangFiveTimes();
        }

    }
    private void findwayIntechangFiveTimes() {
        int lineC,lineD,lineE,lineF,lineG,lineH;
        ArrayList<String>StationA,StationB,StationC,StationD,StationE,StationF;//记录每个站点之间的站的名称
        String inter1,inter2,inter3,inter4,inter5;
        // Stations are read at 14, 11, 8, 5 and 3 and lines at 15, 12, 9, 6, 0 and 1, then paired
        // into six legs from start through the five transfers to end.
        List<String> intersectFiveTimes=FindwayManager.getInterchangeFiveTimesLine(start, end, lineA, lineB);
        if(intersectFiveTimes!=null){
            inter1=intersectFiveTimes.get(14);
            inter2=intersectFiveTimes.get(11);
            inter3=intersectFiveTimes.get(8);
            inter4=intersectFiveTimes.get(5);
            inter5=intersectFiveTimes.get(3);
            lineG=Integer.parseInt(intersectFiveTimes.get(15));
            lineC=Integer.parseInt(intersectFiveTimes.get(12));
            lineD=Integer.parseInt(intersectFiveTimes.get(9));
            lineE=Integer.parseInt(intersectFiveTimes.get(6));
            lineF=Integer.parseInt(intersectFiveTimes.get(0));
            lineH=Integer.parseInt(intersectFiveTimes.get(1));
            StationA=getResultline(start,inter1,lineG);
            StationB=getResultline(inter1,inter2,lineC);
            StationC=getResultline(inter2,inter3,lineD);
            StationD=getResultline(inter3,inter4,lineE);
            StationE=getResultline(inter4,inter5,lineF);
            StationF=getResultline(inter5,end,lineH);
            Intent intent = new Intent();
            intent.putExtra("city", city);
            intent.putExtra("intersectA",inter1);
            intent.putExtra("intersectB",inter2);
            intent.putExtra("intersectC",inter3);
            intent.putExtra("intersectD",inter4);
            intent.putExtra("intersectE",inter5);
            intent.putExtra("times", 5);
            intent.putStringArrayListExtra("SlineA", StationA);
            intent.putStringArrayListExtra("SlineB", StationB);
            intent.putStringArrayListExtra("SlineC", StationC);
            intent.putStringArrayListExtra("SlineD", StationD);
            intent.putStringArrayListExtra("SlineE",StationE);
            intent.putStringArrayListExtra("SlineF",StationF);
            intent.putExtra("ILineA",lineG);
            intent.putExtra("ILineB",lineC);
            intent.putExtra("ILineC",lineD);
            intent.putExtra("ILineD",lineE);
            intent.putExtra("ILineE",lineF);
            intent.putExtra("ILineF",lineH);
            intent.setClass(getActivity(),ShowResultLineActivity.class);
            startActivity(intent);
        }
        else{
            // End of the chain: this long toast is shown when no stage up to five transfers
            // returns a route.
            Toast.makeText(getActivity(),"很抱歉，未能查询到线路，请反馈我们本次查询请求，以助于我们改善今后的版本。谢谢！",Toast.LENGTH_LONG).show();
        }
    }

     /**
      * Empties both fields. It does nothing before onCreateView has assigned them.
      */
     public void clearEdittext(){
         if(et_start!=null&&et_end!=null){
             et_start.setText("");
             et_end.setText("");
         }
     }

    /**
     * flag 1 fills the start field and flag 2 the end field; any other flag changes nothing. The
     * name is logged before it is set.
     */
    public void setEdittext(int flag,String stationName){
        if(flag==1){
            Log.i("namename", stationName);
            et_start.setText(stationName);
        }
        else if(flag==2){
            Log.i("name",stationName);
            et_end.setText(stationName);
        }
    }

    /**
     * Reads both fields into start and end before any search. The two empty checks are
     * independent, so both toasts can show. The search runs only when both fields are non-empty.
     * Text is not trimmed, so a field holding only spaces is searched as typed.
     */
    public void doClick() {
        start=et_start.getText().toString();
        end=et_end.getText().toString();
        if(TextUtils.isEmpty(start))
            Toast.makeText(getActivity(),"请输入起始站",Toast.LENGTH_SHORT).show();
        if(TextUtils.isEmpty(end))
            Toast.makeText(getActivity(),"请输入终点站",Toast.LENGTH_SHORT).show();
        if(!TextUtils.isEmpty(start)&&!TextUtils.isEmpty(end)){
            findwaySameLine();
        }
    }

    /**
     * These lifecycle overrides only call super and log the step.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i("TAG", "fragmeng   onActivityCreated");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("TAG", "fragmeng   onResume");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.i("TAG", "fragmeng   onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("TAG", "fragmeng   onCreate");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("TAG", "fragmeng  onStart");
    }

    /**
     * Removes the banner from its container and destroys it. bv is set to null so a later getAd
     * check does not destroy the same banner twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mAdContainer.removeAllViews();
        if (bv != null) {
            bv.destroy();
            bv = null;
        }
    }
}
