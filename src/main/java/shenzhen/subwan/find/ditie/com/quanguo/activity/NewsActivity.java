/*
 * Shows one item as a detail page: a header, a title, body text and, for code 0, a picture for
 * each image URL. onCreate inflates the root LinearLayout itself and keeps it in foot, so image
 * views can be appended to it later. It then dispatches on the "code" and "position" extras that
 * MoreNewsTitleActivity and NewsFragment send. Code 0 reads NewsManager.getlistNews, code 1 reads
 * the paired NewsManager.getZhishilist (body) and getZhishi_titlelist (title), and code 2 only
 * sets the header. Back resets MyApp.fragmentPae to 0, and the activity stays in MyApp.activites
 * until onDestroy.
 */
package shenzhen.subwan.find.ditie.com.quanguo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import shenzhen.subwan.find.ditie.com.quanguo.MyApp;
import shenzhen.subwan.find.ditie.com.quanguo.R;
import shenzhen.subwan.find.ditie.com.quanguo.data.News;
import shenzhen.subwan.find.ditie.com.quanguo.data.Zhishi;
import shenzhen.subwan.find.ditie.com.quanguo.manager.NewsManager;
import shenzhen.subwan.find.ditie.com.quanguo.utile.HttpUtil;
import shenzhen.subwan.find.ditie.com.quanguo.view.MatrixImageView;

public class NewsActivity extends Activity {
    TextView tv_titlemain;
    TextView tv_title;
    TextView tv_body;
    ImageView iv_back;
    List<Zhishi> list;
    List<Zhishi> list_title;
    LinearLayout foot;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root layout is kept so initGonggao can call addView on it after setContentView.
        foot = (LinearLayout) LayoutInflater.from(this).
                inflate(R.layout.activity_news, null);
        setContentView(foot);
        tv_title=(TextView)findViewById(R.id.tv_newstitle_news);
        tv_body=(TextView)findViewById(R.id.tv_newsbody_news);
        iv_back=(ImageView)findViewById(R.id.iv_back_news);
        MyApp.activites.add(this);
        tv_titlemain=(TextView)findViewById(R.id.tv_titleall_news);
        Intent intent =this.getIntent();
        // Both extras default to -1. Only initZhishi checks position against -1.
        int position=intent.getIntExtra("position", -1);
        int code=intent.getIntExtra("code",-1);
        if(code!=-1){
            switch(code){
                case 0://地铁公告
                    initGonggao(position);
                    break;
                case 1://地铁小知识
                    initZhishi(position);
                    break;
                case 2://网友信息发布
                    initPost(position);
                    break;
            }
        }
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the shared fragment marker before closing, matching onBackPressed.
                MyApp.fragmentPae=0;
                NewsActivity.this.finish();
            }
        });

    }

    private void initPost(int position) {
        tv_titlemain.setText("网友信息发布");

    }

    /**
     * Body and title come from two separate lists indexed by the same position, so they must stay
     * the same length and order. For example, position 2 shows getZhishilist().get(2) as body and
     * getZhishi_titlelist().get(2) as title.
     */
    private void initZhishi( int position) {
        if(position!=-1){
            list=NewsManager.getZhishilist();
            list_title=NewsManager.getZhishi_titlelist();
            tv_body.setText(list.get(position).getTitle());
            tv_title.setText(list_title.get(position).getTitle());
            tv_titlemain.setText("地铁小知识");
        }

    }

    private void initGonggao(int position) {
        tv_titlemain.setText("地铁公告");
        List<News> list=NewsManager.getlistNews();
        // Content is an array of lines, each followed by a newline, so {"a","b"} becomes "a\nb\n".
        // A null array hides the body view instead.
        String[] list2=list.get(position).getContent();
        if(list2!=null) {
            StringBuilder sb = new StringBuilder();
            for (String b : list2) {
                sb.append(b + "\n");
            }
            String str = sb.toString();
            tv_body.setText(str);
        }else {
            tv_body.setVisibility(View.GONE);
        }
        tv_title.setText(list.get(position).getTitle());

        // One image view per picture, appended below the text
        String[] urls=list.get(position).getBitmap_url();
        // Each URL gets its own MatrixImageView, which is appended to foot after the existing
        // children at full parent size and filled by HttpUtil.displayImage. An empty array adds
        // nothing.
        if(urls!=null) {
            for (int i = 0; i < list.get(position).getBitmap_url().length; i++) {
                MatrixImageView imageView = new MatrixImageView(this);
                imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
                foot.addView(imageView, param);
                HttpUtil.displayImage(list.get(position).getBitmap_url()[i], imageView);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The superclass finishes the activity first; the shared marker is still reset afterwards.
        MyApp.fragmentPae=0;
    }

    @Override
    protected void onDestroy() {
        MyApp.activites.remove(this);
        super.onDestroy();

    }
}
