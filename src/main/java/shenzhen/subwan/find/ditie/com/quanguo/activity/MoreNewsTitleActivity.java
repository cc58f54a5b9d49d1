/*
 * Shows the full list for one news category, picked by the integer "code" extra, and opens a
 * detail page when a row is tapped. onCreate binds the views and registers the activity in
 * MyApp.activites. It then branches on code: 0 fills the main list through a NewsAdapter, 1
 * through a ZhishiAdapter, and 2 only shows the post button and bottom bar. Row taps pass the same
 * code plus the row index to NewsActivity, which resolves that index against NewsManager lists, so
 * rows here only open the right item when they are in the same order. Leaving through either back
 * path resets MyApp.currentPostPage to 1 and MyApp.fragmentPae to 0, and onDestroy unregisters the
 * activity.
 */
package shenzhen.subwan.find.ditie.com.quanguo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import shenzhen.subwan.find.ditie.com.quanguo.MyApp;
import shenzhen.subwan.find.ditie.com.quanguo.R;
import shenzhen.subwan.find.ditie.com.quanguo.adapter.NewsAdapter;
import shenzhen.subwan.find.ditie.com.quanguo.adapter.ZhishiAdapter;
import shenzhen.subwan.find.ditie.com.quanguo.data.Zhishi;
import shenzhen.subwan.find.ditie.com.quanguo.manager.NewsManager;

public class MoreNewsTitleActivity extends Activity {
    TextView tv_title;
    ImageView iv_back;
    ListView lv;
    /**
     * Category selector from the intent; -1 when the extra is missing, and then no branch in
     * onCreate runs.
     */
    int code;
    ListView lv_top;
    TextView tv_post;
    LinearLayout ll_bottom;
    TextView tv_nextpage;
    TextView tv_page;
    TextView tv_proPage;
    /**
     * Used only for code 1; ada2 below is used only for code 0.
     */
    ZhishiAdapter ada;
    NewsAdapter ada2;
    ImageView iv_refresh;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_news_title);
        tv_title = (TextView) findViewById(R.id.tv_titleall_morenews);
        iv_back = (ImageView) findViewById(R.id.iv_back_morenews);
        lv=(ListView)findViewById(R.id.lv_newlist_morenews);
        tv_post=(TextView)findViewById(R.id.tv_post_morenewstitle);
        ll_bottom=(LinearLayout)findViewById(R.id.ll_bottom_moretitle);
        tv_nextpage=(TextView)findViewById(R.id.tv_nextpage_moretitle);
        tv_page=(TextView)findViewById(R.id.tv_page_moretitle);
        tv_proPage=(TextView)findViewById(R.id.tv_propage_moretitle);
        iv_refresh=(ImageView)findViewById(R.id.iv_refresh_morenews);
        lv_top=(ListView) findViewById(R.id.lv_toplist_morenews);
        ada=new ZhishiAdapter(this);
        ada2=new NewsAdapter(this);
        // Paired with the remove in onDestroy, so MyApp.activites holds this activity only while
        // it is alive.
        MyApp.activites.add(this);
        code=this.getIntent().getIntExtra("code", -1);
        if(code!=-1){
            switch(code){
                case 0://地铁公告
                    tv_post.setVisibility(View.GONE);
                    ll_bottom.setVisibility(View.GONE);
                    initGonggao();
                    break;
                case 1://地铁小知识
                    ll_bottom.setVisibility(View.GONE);
                    tv_post.setVisibility(View.GONE);
                    initZhishi();
                    break;
                case 2://网友信息发布
                    // Code 2 attaches no adapter, so the main list stays empty and only the post
                    // controls are shown.
                    ll_bottom.setVisibility(View.VISIBLE);
                    tv_post.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // Runs for every code, including -1 and unknown values, so the click handlers exist even
        // when the lists are empty.
        setlisten();
    }

    /**
     * Both lists use identical handlers that send the current code and the tapped index, so
     * NewsActivity cannot tell which list was tapped.
     */
    private void setlisten() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                intent.setClass(MoreNewsTitleActivity.this,NewsActivity.class);
                intent.putExtra("code",code);
                intent.putExtra("position",position);
                MoreNewsTitleActivity.this.startActivity(intent);
            }
        });
        // lv_top is given no adapter in this activity, but it shares the same code-and-position
        // forwarding.
        lv_top.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                intent.setClass(MoreNewsTitleActivity.this,NewsActivity.class);
                intent.putExtra("code",code);
                intent.putExtra("position",position);
                MoreNewsTitleActivity.this.startActivity(intent);
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() does not return early, so the shared page counters below are still
                // reset in this click.
                MoreNewsTitleActivity.this.finish();
                MyApp.currentPostPage=1;
                MyApp.fragmentPae=0;
            }
        });
    }

    /**
     * Fills the main list from NewsManager.getZhishi_titlelist and passes true as addData's flag,
     * where NewsFragment passes false for the same adapter type.
     */
    private void initZhishi() {
        tv_title.setText("地铁小知识");
        lv.setAdapter(ada);
        List<Zhishi> list = NewsManager.getZhishi_titlelist();

        ada.addData(list,true);
    }

    /**
     * Prefers the list cached in MyApp.myNewsPostListInFragment. Only when that is null does it
     * hand ada2 to NewsManager.getgonggaolist to fill.
     */
    private void initGonggao() {
        tv_title.setText("地铁公告");
        lv.setAdapter(ada2);

        if(MyApp.myNewsPostListInFragment!=null){
            ada2.addData(MyApp.myNewsPostListInFragment,true);
        }else{
            NewsManager.getgonggaolist(this,ada2);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.more_news_title, menu);
        return true;
    }
    /**
     * Hardware back resets the same shared state as the back image, so both exits leave MyApp
     * consistent.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MyApp.currentPostPage=1;
        MyApp.fragmentPae=0;
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass teardown, mirroring the add in onCreate.
        MyApp.activites.remove(this);
        super.onDestroy();
    }




}
