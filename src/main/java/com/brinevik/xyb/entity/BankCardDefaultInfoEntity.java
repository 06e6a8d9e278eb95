/*
 * Bundles a coin count, one BankCardEntity and an int needBandCard value; the ints read 0 and
 * cardInfo reads null until their setters run.
 */
package com.brinevik.xyb.entity;

public class BankCardDefaultInfoEntity {

    private int coins;
    /**
     * A single card object, not a list of cards.
     */
    private BankCardEntity cardInfo;
    private int needBandCard;

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public BankCardEntity getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(BankCardEntity cardInfo) {
        this.cardInfo = cardInfo;
    }

    public int getNeedBandCard() {
        return needBandCard;
    }

    public void setNeedBandCard(int needBandCard) {
        this.needBandCard = needBandCard;
    }
}
