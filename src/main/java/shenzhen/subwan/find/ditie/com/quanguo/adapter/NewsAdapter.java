package shenzhen.subwan.find.ditie.com.quanguo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import shenzhen.subwan.find.ditie.com.quanguo.data.News;

/**
 * 地铁公告列表：每行一条公告的标题
 * addData copies the rows, so later changes to the caller's list do not reach this adapter.
 */
public class NewsAdapter extends ArrayAdapter<News> {

    public NewsAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    /**
     * With replace false the new rows are appended after the current ones.
     */
    public void addData(List<News> list, boolean replace) {
        if (replace) {
            clear();
        }
        addAll(list);
    }

    /**
     * Keeps the first n rows.
     */
    public void removeData(int n) {
        // Removes from the end one row at a time; n of zero empties the list, and n at or above
        // the count does nothing.
        while (getCount() > n) {
            remove(getItem(getCount() - 1));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Replaces the item's toString text that ArrayAdapter set with the title.
        view.setText(getItem(position).getTitle());
        return view;
    }
}
