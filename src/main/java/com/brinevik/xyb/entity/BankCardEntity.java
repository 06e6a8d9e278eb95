/*
 * Plain holder for one bank card: id, bank name, card number, holder name and default flag, each
 * with a getter and setter and no checks.
 */
package com.brinevik.xyb.entity;

/**
 * 银行卡
 */
public class BankCardEntity {

    private long id;
    private String bankName;
    /**
     * The card number is kept as a string, so leading zeros and long digit runs survive unchanged.
     */
    private String cardNo;
    private String cardPersonName;
    /**
     * This is an int flag rather than a boolean, and this class gives its values no meaning.
     */
    private int defaultFlag;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardPersonName() {
        return cardPersonName;
    }

    public void setCardPersonName(String cardPersonName) {
        this.cardPersonName = cardPersonName;
    }

    public int getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }
}
