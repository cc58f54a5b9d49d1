/*
 * Inflates an input box and one list from search_layout, and lets the list show one of two
 * adapters supplied by the caller. The hint adapter shows while the box is empty, and the
 * autocomplete adapter shows otherwise. Each edit that leaves text calls the listener's
 * onRefreshAutoComplete before the lists are switched, so the listener updates the data behind the
 * autocomplete adapter. Tapping a row and pressing the keyboard's search key both end in
 * notifySearch. Adapters and listener may be set after construction, and both uses of the listener
 * check it for null.
 */
package shenzhen.subwan.find.ditie.com.quanguo.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import shenzhen.subwan.find.ditie.com.quanguo.R;

/**
 * 搜索框：输入框为空时下方显示热搜列表，有输入时显示自动补全列表。
 * Tapping a row puts it in the box and searches for it; the keyboard's search action searches for
 * the text in the box.
 */
public class SearchView extends LinearLayout {

    private EditText etInput;
    private ListView lvTips;
    /**
     * Stays null until setTipsHintAdapter is called. Until then, an empty box gives the list no
     * adapter.
     */
    private ArrayAdapter<String> hintAdapter;
    private ArrayAdapter<String> autoCompleteAdapter;
    private SearchViewListener mListener;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.search_layout, this);
        etInput = (EditText) findViewById(R.id.search_et_input);
        lvTips = (ListView) findViewById(R.id.search_lv_tips);

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box switches back to the hints each time, so the last autocomplete
                // results do not stay on screen.
                if (s.length() == 0) {
                    lvTips.setAdapter(hintAdapter);
                } else {
                    if (mListener != null) {
                        mListener.onRefreshAutoComplete(s.toString());
                    }
                    // The adapter is swapped only when another one is showing, because setAdapter
                    // rebuilds the list while the listener has just refreshed this same adapter's
                    // data.
                    if (lvTips.getAdapter() != autoCompleteAdapter) {
                        lvTips.setAdapter(autoCompleteAdapter);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        lvTips.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String text = (String) parent.getItemAtPosition(position);
                // setText fires onTextChanged, so the autocomplete list is refreshed for the
                // chosen name before the search is sent. The cursor then moves to the end of the
                // text.
                etInput.setText(text);
                etInput.setSelection(text.length());
                notifySearch(text);
            }
        });

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action. Any other action falls through to the
                // default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    notifySearch(etInput.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    private void notifySearch(String text) {
        if (mListener != null) {
            mListener.onSearch(text);
        }
    }

    public void setSearchViewListener(SearchViewListener listener) {
        mListener = listener;
    }

    public void setTipsHintAdapter(ArrayAdapter<String> adapter) {
        hintAdapter = adapter;
        // If text is already typed, the adapter is only stored here. It appears once the box is
        // emptied.
        if (etInput.length() == 0) {
            lvTips.setAdapter(hintAdapter);
        }
    }

    public void setAutoCompleteAdapter(ArrayAdapter<String> adapter) {
        autoCompleteAdapter = adapter;
    }

    public interface SearchViewListener {

        /**
         * 输入内容变化时更新自动补全数据
         */
        void onRefreshAutoComplete(String text);

        /**
         * 开始搜索
         */
        void onSearch(String text);
    }
}
