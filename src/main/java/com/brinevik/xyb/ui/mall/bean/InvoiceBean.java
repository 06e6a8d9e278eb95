/*
 * Holds the invoicing choices for an order as five independent Strings, with no checks between
 * them. Implementing Serializable lets the whole object go through Java serialization, for example
 * as an Android Intent extra. No serialVersionUID is declared, so the runtime derives one from the
 * class shape, and adding or removing a field changes it.
 */
package com.brinevik.xyb.ui.mall.bean;

import java.io.Serializable;

/**
 * 开票信息: 收据或发票, 类型, 抬头, 收票人邮箱或纳税人识别号, 内容
 */
public class InvoiceBean implements Serializable {

    private String invoice;
    private String invoiceType;
    private String invoiceTitle;
    private String invoiceNumber;
    private String invoiceContent;

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }
}
