/*
 * Volley string request that decodes the response bytes as GB2312, whatever charset the headers
 * declare, while keeping Volley's cache headers.
 */
package shenzhen.subwan.find.ditie.com.quanguo.data;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

public class MyStringRequest extends StringRequest {
    public MyStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    // Decodes the response body as GB2312
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // If decoding throws, parsed is null and is still delivered as a success, so the
            // listener must accept a null string.
            parsed = new String(response.data, "gb2312");
        } catch (Exception e) {
            e.printStackTrace();
            parsed = null;
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
