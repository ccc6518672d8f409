/*
 * Serializable holder for one order: order number, product name, description, a double total
 * amount and an extra attach string, each with a plain getter and setter. toString renders all
 * five values in one line.
 */
package com.android.ralrorex.sevenle.ali;

import java.io.Serializable;

public class OrderInfo implements Serializable {

    private String orderNo;//商户订单号
    private String productname;//商品名称
    private String desccontext;//商品描述
    private double totalamount;//总金额
    private String attach;   //附加参数

    /**
     * Leaves every string field null and the amount at 0.0 until the setters run.
     */
    public OrderInfo() {
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getDesccontext() {
        return desccontext;
    }

    public void setDesccontext(String desccontext) {
        this.desccontext = desccontext;
    }

    public double getTotalamount() {
        return totalamount;
    }

    public void setTotalamount(double totalamount) {
        this.totalamount = totalamount;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    /**
     * Null fields print as the text null, and the amount uses Java's default double formatting, so
     * 12.5 prints as 12.5 and 10 prints as 10.0.
     */
    @Override
    public String toString() {
        return "OrderInfo{" +
                "orderNo='" + orderNo + '\'' +
                ", productname='" + productname + '\'' +
                ", desccontext='" + desccontext + '\'' +
                ", totalamount=" + totalamount +
                ", attach='" + attach + '\'' +
                '}';
    }
}
