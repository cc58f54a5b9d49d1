package shenzhen.subwan.find.ditie.com.quanguo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 到站提醒的站点列表
 * The names arrive with the "Z" mark that ends each leg; rows show them without it, and row po,
 * where the rider is, stands out.
 */
public class StationsAdapter extends ArrayAdapter<String> {

    private int po;

    public StationsAdapter(Context context, int po) {
        super(context, android.R.layout.simple_list_item_1);
        this.po = po;
    }

    public void addAll(ArrayList<String> stations, boolean replace) {
        if (replace) {
            clear();
        }
        addAll(stations);
    }

    /**
     * Redraws the rows so the highlight moves; a po outside the list highlights no row.
     */
    public void setPo(int po) {
        this.po = po;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        String name = getItem(position);
        // Only one trailing Z is cut; a name without it shows unchanged.
        if (name.endsWith("Z")) {
            name = name.substring(0, name.length() - 1);
        }
        view.setText(name);
        // Set on every row, so a recycled view that held the highlight is cleared.
        view.setBackgroundColor(position == po ? Color.rgb(0xBB, 0xDE, 0xFB) : Color.TRANSPARENT);
        return view;
    }
}
