/*
 * Tab fragment that previews two lists and offers buttons leading to the full lists. onCreateView
 * only binds views. Adapters and data arrive when the host calls setData from
 * MainActivity.SetInitFragment: it runs NewsManager.InitData(position), builds fresh adapters,
 * fills them and attaches the click handlers. Row taps open NewsActivity with code 0 or 1 and the
 * row index, and the "more" buttons open MoreNewsTitleActivity with only the code. Until setData
 * runs while attached, rows and buttons have no handlers.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.util.List;

import shenzhen.subwan.find.ditie.com.quanguo.MyApp;
import shenzhen.subwan.find.ditie.com.quanguo.R;
import shenzhen.subwan.find.ditie.com.quanguo.activity.MainActivity;
import shenzhen.subwan.find.ditie.com.quanguo.activity.MoreNewsTitleActivity;
import shenzhen.subwan.find.ditie.com.quanguo.activity.NewsActivity;
import shenzhen.subwan.find.ditie.com.quanguo.adapter.NewsAdapter;
import shenzhen.subwan.find.ditie.com.quanguo.adapter.ZhishiAdapter;
import shenzhen.subwan.find.ditie.com.quanguo.data.Zhishi;
import shenzhen.subwan.find.ditie.com.quanguo.manager.NewsManager;

public class NewsFragment extends Fragment implements MainActivity.SetInitFragment{
    NewsAdapter ada1;
    ZhishiAdapter ada2;
    ZhishiAdapter ada3;
    ListView lv_zhishi;
    ListView lv_gonggao;
    View v;
    Button bt_moregonggao;
    Button bt_morezhishi;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This local v shadows the field of the same name, so the field is never assigned here.
        View v = inflater.inflate(R.layout.fragment_news, container, false);
        SharedPreferences sharedPreferences=getActivity().getSharedPreferences("city", Context.MODE_PRIVATE);//判断当前城市
        int city=sharedPreferences.getInt("city",0);
        lv_zhishi=(ListView) v.findViewById(R.id.lv_zhishi_news);
        lv_gonggao=(ListView)v.findViewById(R.id.lv_gonggao_news);
        bt_moregonggao=(Button)v.findViewById(R.id.more_gonggao_news);
        bt_morezhishi=(Button)v.findViewById(R.id.more_zhishi_news);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Fills the preview adapters and then attaches the listeners; it needs setData to have created
     * ada1 and ada2 first.
     */
    private void inintdata() {
        // Uses the cached list when present; otherwise NewsManager.getgonggaolist is handed ada1
        // to fill.
        if(MyApp.myNewsPostListInFragment!=null){
            ada1.addData(MyApp.myNewsPostListInFragment,true);
        }else
            NewsManager.getgonggaolist(getActivity(), ada1);
        if(ada1.getCount()>4){
            ada1.removeData(5);
        }
        List<Zhishi> list3=NewsManager.getZhishi_titlelist();
        List<Zhishi> list4;
        //最多四条小知识
        if(list3.size()>3){
            list4=list3.subList(0,4);
        }else {
            list4=list3;
        }
        ada2.addData(list4,false);
        setlisten();
    }

    private void setlisten() {
        // The preview is a prefix of getZhishi_titlelist, so preview row 2 is index 2 of the full
        // list that NewsActivity reads for code 1.
        lv_zhishi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                intent.setClass(getActivity(),NewsActivity.class);
                intent.putExtra("code",1);
                intent.putExtra("position",position);
                NewsFragment.this.startActivity(intent);
            }
        });
        lv_gonggao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                intent.setClass(getActivity(),NewsActivity.class);
                intent.putExtra("code",0);
                intent.putExtra("position",position);
                NewsFragment.this.startActivity(intent);
            }
        });
        // Only the category code is sent. MoreNewsTitleActivity treats 0 and 1 as the two full
        // lists.
        bt_moregonggao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.putExtra("code",0);
                intent.setClass(getActivity(),MoreNewsTitleActivity.class);
                NewsFragment.this.startActivity(intent);
            }
        });
        bt_morezhishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.putExtra("code",1);
                intent.setClass(getActivity(),MoreNewsTitleActivity.class);
                NewsFragment.this.startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Does nothing while detached, since getActivity() is null then. NewsManager.InitData runs
     * before any NewsManager list is read in inintdata. Each call builds new adapters, so earlier
     * rows are dropped rather than appended to.
     */
    @Override
    public void setData(int position) {
        if(this.getActivity()!=null){
            NewsManager.InitData(position);

            ada1=new NewsAdapter(getActivity());
            ada2=new ZhishiAdapter(getActivity());
            lv_gonggao.setAdapter(ada1);
            lv_zhishi.setAdapter(ada2);
            inintdata();
        }
    }
}
