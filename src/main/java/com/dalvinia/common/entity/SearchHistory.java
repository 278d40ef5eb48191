/*
 * One search word; constructing with a word leaves id at 0, and only word has a getter.
 */
package com.dalvinia.common.entity;

/**
 * 搜索记录：一个搜索词，存在本地SQLite里（DbUtils），id按插入顺序自增
 */
public class SearchHistory {
    private int id;
    private String word;

    public SearchHistory() {
    }

    public SearchHistory(String word) {
        this.word = word;
    }

    public String getWord() {
        return word;
    }
}
