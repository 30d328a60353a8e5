/*
 * Abstract picker screen. A subclass fills allBeans in initSearchList. Typing in the search box
 * filters a copy of allBeans into the adapter. Touching a letter on the side bar scrolls to that
 * letter's first row. Choosing a row returns its bean with RESULT_OK and finishes. The adapter is
 * created in initEvent, before initSearchList runs, and text and letter callbacks depend on it.
 */
package com.obvinix.library.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.obvinix.library.R;
import com.obvinix.library.R2;
import com.obvinix.library.bean.SearchBean;
import com.obvinix.library.util.KeyboardUtils;
import com.obvinix.library.widget.CustomEditText;
import com.obvinix.library.widget.SideBar;
import com.obvinix.library.widget.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchListActivity extends BaseActivity implements TextWatcher, SideBar.OnTouchingLetterChangedListener {
    @BindView(R2.id.titlebar)
    protected TitleBar titlebar;
    @BindView(R2.id.et_search_input)
    protected CustomEditText etSearchInput;
    @BindView(R2.id.listview)
    ListView listview;
    @BindView(R2.id.tv_dialog)
    TextView tvDialog;
    @BindView(R2.id.sidrbar)
    SideBar sidrbar;
    /**
     * Master list. Filtering copies from it and never changes it, because the adapter holds its
     * own separate list.
     */
    protected final List<SearchBean> allBeans = new ArrayList<>();
    protected SearchAdapter adapter;

    @Override
    protected Object getLayout() {
        return R.layout.activity_search_list;
    }

    @Override
    protected void initViews() {
        titlebar.showEmpty();
        //初始化右侧字母
        sidrbar.setTextView(tvDialog);
        sidrbar.setOnTouchingLetterChangedListener(this);
        etSearchInput.addTextChangedListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {
        // The adapter gets a fresh list, so setItems later copies into that list rather than
        // sharing allBeans.
        listview.setAdapter(adapter = new SearchAdapter(this, new ArrayList<SearchBean>()));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemClick(position);
            }
        });
        // Returning false hides the keyboard without consuming the touch, so the list still
        // scrolls.
        listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(SearchListActivity.this);
                return false;
            }
        });
        // Runs after the adapter exists. The adapter stays empty until something calls setItems,
        // such as a text change.
        initSearchList(allBeans);
    }

    public abstract void initSearchList(List<SearchBean> allBeans);

    /**
     * The caller reads the chosen bean from the extra key "SearchBean" in the returned intent.
     */
    public void itemClick(int position) {
        Intent intent = new Intent();
        intent.putExtra("SearchBean", adapter.getItem(position));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Starts from all beans and removes each one whose name and pinyin both lack the text,
        // ignoring case. Example: typing "zh" keeps a bean whose pinyin contains "zh". Empty text
        // restores everything.
        ArrayList<SearchBean> temp = new ArrayList<>(allBeans);
        if (!TextUtils.isEmpty(s)) {
            for (SearchBean b : allBeans) {
                if (b.getName().toLowerCase().contains(s.toString().toLowerCase()) ||
                        b.getPinyin().toLowerCase().contains(s.toString().toLowerCase())) {
                    continue;
                } else {
                    temp.remove(b);
                }
            }
        }
        adapter.setItems(temp);
        // The keyword is set after setItems, which already notified, so highlighting depends on
        // the next bind reading it.
        adapter.setKeyword(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Matches only the first char of s. With no adapter, position stays 0 and the list jumps
        // to the top.
        int position = 0;
        if (adapter != null) {
            position = adapter.getPositionForChar(s.charAt(0));
        }
        if (position != -1) {
            listview.setSelection(position);
        } else if (s.contains("#")) {
            listview.setSelection(0);
        }
    }
}
