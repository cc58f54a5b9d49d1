/*
 * Holds one Volley request queue and one image loader, both built in the static initializer from
 * MyApp.context, so that context must be set before the class is first used. getDatas queues
 * asynchronous string requests, and displayImage fills ImageViews through the in-memory bitmap
 * cache. getgonggaoxinxi instead performs a blocking GET and returns the body as a string, so on
 * Android it has to run off the main thread.
 */
package shenzhen.subwan.find.ditie.com.quanguo.utile;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import shenzhen.subwan.find.ditie.com.quanguo.MyApp;
import shenzhen.subwan.find.ditie.com.quanguo.R;
import shenzhen.subwan.find.ditie.com.quanguo.data.MyStringRequest;

public class HttpUtil {
    private static RequestQueue queue;
    private static ImageLoader imageLoader;

    static {
        queue = Volley.newRequestQueue(MyApp.context);
        imageLoader = new ImageLoader(queue, new ImageLoader.ImageCache() {
            // The cache limit is an eighth of the maximum heap, counted in bytes to match sizeOf:
            // with a 256 MB heap it holds 32 MB, and a 100 by 100 ARGB_8888 bitmap counts 400 row
            // bytes times 100 rows, which is 40000 bytes.
            LruCache<String, Bitmap> map = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    // size 为bitmap所占用的内存
                    return value.getRowBytes() * value.getHeight();
                }
            };

            @Override
            public void putBitmap(String s, Bitmap bitmap) {
                map .put(s, bitmap);
            }

            @Override
            public Bitmap getBitmap(String s) {
                return map .get(s);
            }
        });
    }

    //Volley自动产生线程池进行http访问，采用异步操作已在回调中实现。
    public static void getDatas(String url, Response.Listener<String> listener) {
        MyStringRequest stringRequest = new MyStringRequest(url, listener, null);
        queue.add(stringRequest);
    }

    public static void displayImage(String url, ImageView imageView) {
        // The same drawable serves as the placeholder while loading and as the error image.
        ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(imageView,
                R.drawable.image_not_display, R.drawable.image_not_display);
        // ImageLoader asks the cache above through getBitmap before fetching, and stores decoded
        // results with putBitmap.
        imageLoader.get(url, imageListener);
    }

    public static String getgonggaoxinxi(String url) {
        String string = null;
        try {

            URL url1 = new URL(
                    "http://www.qq.com/");
            HttpURLConnection conn = (HttpURLConnection) url1.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5000);
            conn.setDoInput(true);
            // A GET sends no body; with output enabled the connection would send a POST.
            conn.setDoOutput(false);
            int code = conn.getResponseCode();
            Log.i("code", code + "");
            // Only a 200 response is read; any other code is logged and null is returned.
            if (code == 200) {
                InputStream fs = conn.getInputStream();
                //将输入流转化成String
                string = StreamUtil.getJsonFromInputStream(fs);

                fs.close();
            } else {
                Log.i("code", code + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // string is null when nothing was read, and Log rejects a null message.
        Log.i("string", string + "");
        return string;
    }
}
