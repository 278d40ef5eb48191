/*
 * Keeps the search-word history in a local SQLite table through xUtils DbUtils. addHisList saves a
 * word only if no row already has it, clearHisList removes every row, and getDbHistory returns at
 * most 10 words in reverse of the order findAll returns them. Each database error is printed and
 * swallowed, so callers never see a DbException.
 */
package com.dalvinia.common.model;

import android.content.Context;

import com.dalvinia.common.entity.SearchHistory;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchModel {
    private DbUtils db;
    private Context mContext;
    public SearchModel(Context context) {
        mContext = context;
        // The DbUtils handle is created once per SearchModel and used by all three methods.
        db = DbUtils.create(context);
    }

    /**
     * 添加搜索记录
     */
    public void addHisList(String word) {
        try {
            // An exact-match lookup, so differences in case or spacing count as different words.
            WhereBuilder b = WhereBuilder.b("word", "=", word);
            List<SearchHistory> searchHistories = db.findAll(Selector.from(SearchHistory.class).where(b));
            // A word already stored is not saved again and keeps its old position, so searching it
            // again does not move it to the top.
            if (searchHistories == null || searchHistories.size() <= 0) {
                SearchHistory searchHistory = new SearchHistory(word);
                db.save(searchHistory);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除所有搜索记录
     */
    public void clearHisList() {
        try {
            db.deleteAll(SearchHistory.class);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }


    /**
     * 获取本地搜索记录
     */
    public ArrayList<String> getDbHistory() {
        ArrayList<String> showList = new ArrayList<>();
        ArrayList<String> wordsList = new ArrayList<>();
        try {
            List<SearchHistory> wordsHis = db.findAll(SearchHistory.class);
            if (wordsHis != null && wordsHis.size() > 0) {
                for (SearchHistory s : wordsHis) {
                    if (s.getWord() != null) {
                        wordsList.add(s.getWord());
                    }
                }
                // If findAll yields rows in insertion order, reversing puts the newest first:
                // stored words w1 to w12 come out as w12 down to w3 after the cut to 10.
                Collections.reverse(wordsList);
                if (wordsList.size() > 10) {
                    showList.addAll(wordsList.subList(0, 10));
                } else {
                    showList.addAll(wordsList);
                }
            }
        } catch (DbException e) {
            // Only findAll throws DbException here, so a failure leaves the returned list empty,
            // never partly filled.
            e.printStackTrace();
        }
        return showList;
    }

}
