/*
 * Keeps the tip arrays and the news page address chosen by InitData in static fields, and turns
 * them into lists for the screens. getgonggaolist requests that address through HttpUtil, parses
 * the returned HTML with Jsoup into News items, stores them in listNews and in
 * MyApp.myNewsPostListInFragment, and hands them to the adapter. InitData must run before
 * getgonggaolist, getZhishilist or getZhishi_titlelist, because until then the address and both
 * arrays are null.
 */
package shenzhen.subwan.find.ditie.com.quanguo.manager;

import android.content.Context;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import shenzhen.subwan.find.ditie.com.quanguo.MyApp;
import shenzhen.subwan.find.ditie.com.quanguo.NewsData.BJNews;
import shenzhen.subwan.find.ditie.com.quanguo.adapter.NewsAdapter;
import shenzhen.subwan.find.ditie.com.quanguo.data.News;
import shenzhen.subwan.find.ditie.com.quanguo.data.Zhishi;
import shenzhen.subwan.find.ditie.com.quanguo.utile.HttpUtil;

public class NewsManager {
    private static String[] zhishi;
    private static String[] zhishi_title;
    private static String url;
    /**
     * Refilled by each response to getgonggaolist, so a second load does not repeat the items.
     */
    private static List<News> listNews =new ArrayList<News>();
    public static String[] getZhishi(){
        return zhishi;
    }
    public static String[] getZhishi_title(){
        return zhishi_title;
    }
    public static String getUrl(){
        return url;
    }
    public static List<News> getlistNews(){
        return listNews;
    }
    /**
     * Positions 0 and 1 load the same arrays and address, while any other position leaves the
     * fields as they were, so an earlier choice or null stays in place.
     */
    public static void InitData(int position){
        switch (position){
            case 0:
                zhishi=BJNews.zhishi;
                zhishi_title=BJNews.zhishi_title;
                url="http://www.bjsubway.com/support/cxyd/cxts/";
                break;
            case 1:
                zhishi=BJNews.zhishi;
                zhishi_title=BJNews.zhishi_title;
                url="http://www.bjsubway.com/support/cxyd/cxts/";
                break;
            default:
        }
    }
    /**
     * Builds a new list on each call, with one title-only Zhishi per entry of zhishi_title in
     * array order; if InitData has not run, the null array makes the loop throw.
     */
    public static List<Zhishi> getZhishi_titlelist(){
        List<Zhishi> listzhishi_title=new ArrayList<Zhishi>();
        for (String s:zhishi_title){
            listzhishi_title.add(new Zhishi(s,null,null));
        }
        return listzhishi_title;
    }
    public static void getgonggaolist(final Context context, final NewsAdapter adapter){
        HttpUtil.getDatas(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Document doc = Jsoup.parse(response, "gb2312");
                    // Each li under an element with class trip_list becomes one News item, in page
                    // order.
                    Elements elements = doc.select(".trip_list li");
                    listNews.clear();
                    for (Element e : elements) {
                        News news = new News();
                        Elements ps = e.getElementsByTag("p");
                        // With three p tags, the first gives the title and the other two fill a
                        // two-element content array; a trailing colon is cut, so "Note:" becomes
                        // "Note".
                        if (ps.size() > 1) {
                            //分离p(p数量大于1时将第一个当Titile，其他当内容)
                            String[] contents = new String[ps.size() - 1];
                            for (int i = 0; i < ps.size(); i++) {
                                if (i == 0) {
                                    String value = ps.get(i).text();
                                    if (value.endsWith(":")) {
                                        value = value.substring(0, value.length() - 1);
                                    }
                                    news.setTitle(value);
                                } else {
                                    contents[i - 1] = ps.get(i).text();
                                }
                            }
                            news.setContent(contents);
                        } else if (ps.size() == 1) {
                            news.setTitle(ps.get(0).text());
                        }
                        //获取图片地址
                        Elements imgs = e.getElementsByTag("img");
                        // Image addresses are the raw src attributes in document order; without
                        // images the bitmap_url field is left unset.
                        if (imgs.size() != 0) {
                            String[] bitmap_urls = new String[imgs.size()];
                            for (int i = 0; i < imgs.size(); i++) {
                                bitmap_urls[i] = imgs.get(i).attr("src");
                            }
                            news.setBitmap_url(bitmap_urls);
                        }
                        listNews.add(news);
                    }
                    // MyApp receives the same list object, so the next response's clear also
                    // empties what MyApp holds.
                    MyApp.myNewsPostListInFragment=listNews;
                    adapter.addData(listNews,true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Returns a new fixed list of three title-only News items on every call.
     */
    public static List<News> getTuijianlist(Context context){
        List<News> listtuijian=new ArrayList<News>();
        News n1=new News("北京明十三陵",null);
        News n2=new News("北京居庸关",null);
        News n3=new News("北京故宫",null);
        listtuijian.add(n1);
        listtuijian.add(n2);
        listtuijian.add(n3);
        return listtuijian;
    }
    /**
     * Works like getZhishi_titlelist, but over the zhishi array.
     */
    public static List<Zhishi> getZhishilist(){
        List<Zhishi> listzhishi=new ArrayList<Zhishi>();
        for (String s:zhishi){
            listzhishi.add(new Zhishi(s,null,null));
        }
        return listzhishi;
    }

}
