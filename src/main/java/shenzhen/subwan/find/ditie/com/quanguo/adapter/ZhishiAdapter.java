/*
 * Lists tip objects in the platform's one-line layout. getView replaces the default toString text
 * with each tip's getTitle.
 */
package shenzhen.subwan.find.ditie.com.quanguo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import shenzhen.subwan.find.ditie.com.quanguo.data.Zhishi;

/**
 * 地铁小知识列表：每行一条小知识的标题
 */
public class ZhishiAdapter extends ArrayAdapter<Zhishi> {

    public ZhishiAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    public void addData(List<Zhishi> list, boolean replace) {
        // With replace false, the batch is appended after the existing rows, so passing the same
        // list twice shows each tip twice.
        if (replace) {
            clear();
        }
        addAll(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getTitle());
        return view;
    }
}
