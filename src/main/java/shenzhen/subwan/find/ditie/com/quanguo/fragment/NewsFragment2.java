/*
 * Shows every station grouped under its line as one flat list, with a header row for each line
 * name, and opens StationInfoActivity for a tapped station. Unlike NewsFragment it loads itself:
 * onViewCreated calls initViews, which attaches a StationInfoListAdapter and builds the rows from
 * SubwayStations.StationsBJ and the xianluBJ string array. setData from
 * MainActivity.SetInitFragment is empty. mLinePosition keeps the adapter index of each line
 * header.
 */
package shenzhen.subwan.find.ditie.com.quanguo.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

import shenzhen.subwan.find.ditie.com.quanguo.R;
import shenzhen.subwan.find.ditie.com.quanguo.activity.MainActivity;
import shenzhen.subwan.find.ditie.com.quanguo.activity.StationInfoActivity;
import shenzhen.subwan.find.ditie.com.quanguo.adapter.NewsAdapter;
import shenzhen.subwan.find.ditie.com.quanguo.adapter.StationInfoListAdapter;
import shenzhen.subwan.find.ditie.com.quanguo.data.StationInfoBean;
import shenzhen.subwan.find.ditie.com.quanguo.data.SubwayStations;

public class NewsFragment2 extends Fragment implements MainActivity.SetInitFragment {
    NewsAdapter ada1;
    StationInfoListAdapter ada3;
    ListView lv_gonggao;
    View v;
    Button bt_moregonggao;
    Button bt_morezhishi;
    /**
     * Indices of the header rows, rebuilt on every inintdata call. For example, two lines with 3
     * and 2 stations give rows H,s,s,s,H,s,s and the list [0, 4].
     */
    private ArrayList<Integer> mLinePosition = new ArrayList<Integer>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_news_2, container, false);
        SharedPreferences sharedPreferences=getActivity().getSharedPreferences("city", Context.MODE_PRIVATE);//判断当前城市
        int city=sharedPreferences.getInt("city",0);
        lv_gonggao=(ListView)v.findViewById(R.id.lv_gonggao_news);
        bt_moregonggao=(Button)v.findViewById(R.id.more_gonggao_news);
        bt_morezhishi=(Button)v.findViewById(R.id.more_zhishi_news);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        ada3 = new StationInfoListAdapter(getActivity());
        lv_gonggao.setAdapter(ada3);
        inintdata();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Clearing mLinePosition first keeps it in step with the freshly built row list.
     */
    private void inintdata() {
        ArrayList<StationInfoBean> list = new ArrayList<StationInfoBean>();
        mLinePosition.clear();
        // Each line name is followed by its stations
        for (int i= 0 ; i < SubwayStations.StationsBJ.length ; i++){
            list.add(new StationInfoBean(getResources().getStringArray(R.array.xianluBJ)[i],true));
            // size()-1 is the index of the header just added, before any of its stations.
            mLinePosition.add(list.size()-1);
            for(int j=0; j<SubwayStations.StationsBJ[i].length; j++){
                list.add(new StationInfoBean(SubwayStations.StationsBJ[i][j],false));
            }
        }
        ada3.addData(list,true);
        setlisten();
    }

    private void setlisten() {
        lv_gonggao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows return here, so only station rows start StationInfoActivity.
                if(((StationInfoBean) ada3.getItem(position)).isLineName()){
                    return;
                }
                Intent intent=new Intent();
                // The station's displayed title is the only data passed, under the "name" extra.
                intent.putExtra("name",((StationInfoBean) ada3.getItem(position)).getTitle());
                intent.setClass(getActivity(),StationInfoActivity.class);
                NewsFragment2.this.startActivity(intent);
            }
        });
        lv_gonggao.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    /**
     * Left empty because this fragment already loads its data in onViewCreated.
     */
    @Override
    public void setData(int position) {

    }
}
