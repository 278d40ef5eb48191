/*
 * Search entry screen: a fixed grid of hot words, a history list loaded from SearchModel, and a
 * text box. Every path to a search ends in getSearchResult, which opens SearchResultActivity with
 * the word, and only typed words are added to history. historyWords is one list kept for the
 * activity's lifetime and refilled in place. Both item click listeners index into the same lists
 * their adapters show.
 */
package com.dalvinia.photograph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvinia.common.BaseClass.BaseFragmentActivity;
import com.dalvinia.common.model.SearchModel;
import com.dalvinia.common.util.KKDialog;
import com.dalvinia.photograph.R;
import com.dalvinia.photograph.adapter.SearchStringAdapter;

import java.util.ArrayList;

public class SearchActivity extends BaseFragmentActivity implements View.OnClickListener {

    private ImageView iv_back, search_action;
    private GridView search_hot_grid;
    private ListView search_history_list;
    private TextView tv_clear_history;
    private EditText edit_search;
    private ArrayList<String> historyWords, hotWords;
    private SearchStringAdapter listAdapter, gridAdapter;
    private SearchModel searchModel;
    private RelativeLayout rel_history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // initData needs the adapters created in initView, and the listeners read hotWords and
        // historyWords, which initData creates.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        rel_history = (RelativeLayout) findViewById(R.id.rel_history);
        tv_clear_history = (TextView) findViewById(R.id.clear_history);
        edit_search = (EditText) findViewById(R.id.edit_search);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        search_action = (ImageView) findViewById(R.id.search_action);
        search_hot_grid = (GridView) findViewById(R.id.search_hot_grid);
        search_history_list = (ListView) findViewById(R.id.search_history_list);
        // The boolean picks the adapter's mode: true for the grid, false for the history list.
        gridAdapter = new SearchStringAdapter(this, true);
        listAdapter = new SearchStringAdapter(this, false);
        search_hot_grid.setAdapter(gridAdapter);
        search_history_list.setAdapter(listAdapter);
    }

    private void initData() {
        searchModel = new SearchModel(this);
        hotWords = new ArrayList<String>();
        hotWords.add("镜头");
        hotWords.add("佳能");
        hotWords.add("单反");
        hotWords.add("自拍技巧");
        hotWords.add("景物选取");
        hotWords.add("光线的运用");
        gridAdapter.setData(hotWords);

        historyWords = new ArrayList<String>();
        // Called here and again from onResume, so on first start the history is loaded twice.
        notifyHisAdapter();
    }

    private void initListener() {
        tv_clear_history.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        search_action.setOnClickListener(this);

        search_hot_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into hotWords, the same list handed to gridAdapter.
                getSearchResult(hotWords.get(position));
            }
        });

        search_history_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getSearchResult(historyWords.get(position));
            }
        });
    }

    public void getSearchResult(String word) {
        // Null or empty words are dropped silently, so an empty search box opens nothing.
        if (word != null && !word.equals("")) {
            Intent intent = new Intent(this, SearchResultActivity.class);
            intent.putExtra("word", word);
            startActivity(intent);
        }
    }

    /**
     * Refills historyWords from SearchModel, hides the history section when that yields no
     * entries, and passes the same list object to listAdapter.
     */
    public void notifyHisAdapter() {
        historyWords.clear();
        historyWords.addAll(searchModel.getDbHistory());
        if (historyWords.size() == 0) {
            rel_history.setVisibility(View.GONE);
        } else {
            rel_history.setVisibility(View.VISIBLE);
        }
        listAdapter.setData(historyWords);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // search_action saves a word without refreshing the list itself, so this reload is what
        // shows that word after returning from the results screen.
        notifyHisAdapter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.search_action:
                String word = edit_search.getText().toString();
                // A blank entry is not saved to history, and getSearchResult below ignores it as
                // well.
                if (!TextUtils.isEmpty(word)) {
                    searchModel.addHisList(word);
                }
                getSearchResult(edit_search.getText().toString());
                break;
            case R.id.clear_history:
                // The first listener is the cancel action and only closes the dialog. The second
                // clears the stored history, the in-memory list and the adapter, then hides the
                // section.
                KKDialog.getInstance().showDialg(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KKDialog.getInstance().dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchModel.clearHisList();
                        historyWords.clear();
                            listAdapter.setData(historyWords);
                        rel_history.setVisibility(View.GONE);
                        KKDialog.getInstance().dismiss();
                    }
                }, "确定清空搜索记录吗？", "取消", "确定");
                break;
            default:
                break;
        }
    }
}
