/*
 * Shows each station name in a row of the caller's layout, whose root must be a TextView for
 * ArrayAdapter to bind the string.
 */
package shenzhen.subwan.find.ditie.com.quanguo.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 搜索结果适配器：每行一个站名，行布局由调用者给出（根视图为 TextView）
 */
public class SearchAdapter extends ArrayAdapter<String> {

    public SearchAdapter(Context context, List<String> data, int layoutId) {
        super(context, layoutId, data);
    }
}
