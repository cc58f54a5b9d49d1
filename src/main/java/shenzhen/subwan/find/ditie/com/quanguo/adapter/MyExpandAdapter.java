/*
 * Backs an expandable list in which group k shows the text group[k] and its children are the
 * strings of child[k]. Every getter indexes these two arrays directly, so they must have the same
 * length, and a position out of range throws. Each row is a bare TextView from a stock platform
 * layout, and recycled rows are retitled by bindText.
 */
package shenzhen.subwan.find.ditie.com.quanguo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

/**
 * 查询结果：每段线路一组，组标题为 group[k]，子项为该段的站点 child[k]
 */
public class MyExpandAdapter extends BaseExpandableListAdapter {

    private final LayoutInflater inflater;
    private final String[][] child;
    private final String[] group;

    public MyExpandAdapter(Context context, String[][] child, String[] group) {
        this.inflater = LayoutInflater.from(context);
        this.child = child;
        this.group = group;
    }

    @Override
    public int getGroupCount() {
        return group.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return child[groupPosition].length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return child[groupPosition][childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves. Reporting them as stable holds only as long as the
        // arrays are not changed after they are handed in, and this adapter never changes them.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child id is unique only within its group. Two groups both have a child with id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return bindText(android.R.layout.simple_expandable_list_item_1, group[groupPosition], convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        return bindText(android.R.layout.simple_list_item_1, child[groupPosition][childPosition], convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private View bindText(int layoutId, String text, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is and only retitled. Both stock layouts have a TextView
        // as their root, which the cast relies on.
        TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(layoutId, parent, false));
        view.setText(text);
        return view;
    }
}
