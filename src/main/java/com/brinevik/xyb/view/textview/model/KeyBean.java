/*
 * Mutable pair of a keyword and its WordsEntity; MyTextView_2.insertData highlights every
 * occurrence of key and passes wordsEntity to its listener on a tap.
 */
package com.brinevik.xyb.view.textview.model;

import com.brinevik.xyb.entity.WordsEntity;

/**
 * 内容里要标出的一个关键词 key, 及点它时给出的词条 wordsEntity.
 */
public class KeyBean {

    private String key;
    private WordsEntity wordsEntity;

    public KeyBean(String key, WordsEntity wordsEntity) {
        this.key = key;
        this.wordsEntity = wordsEntity;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public WordsEntity getWordsEntity() {
        return wordsEntity;
    }

    public void setWordsEntity(WordsEntity wordsEntity) {
        this.wordsEntity = wordsEntity;
    }
}
