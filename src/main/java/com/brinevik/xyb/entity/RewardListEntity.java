/*
 * rows holds the amounts as boxed Integers, so an element can be null, while coins is a primitive
 * int that defaults to 0.
 */
package com.brinevik.xyb.entity;

import java.util.List;

/**
 * 打赏金额列表 (xyb/xybPrice/payLists): 可选金额 rows 及用户的元宝数 coins.
 */
public class RewardListEntity {

    private List<Integer> rows;
    private int coins;

    public List<Integer> getRows() {
        return rows;
    }

    public void setRows(List<Integer> rows) {
        this.rows = rows;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }
}
