/*
 * Value for one red-packet record row: four strings set once in the constructor and never changed,
 * since there are no setters. RedpackRecordAdapter reads them and treats an empty status as none.
 */
package com.kevin.qjzh.smart.adapter;

public class RedpackRecordItem {
    private String fromWhere;
    private String money;
    private String status;
    private String date;

    public RedpackRecordItem(String fromWhere, String money, String status, String date) {
        this.fromWhere = fromWhere;
        this.money = money;
        this.status = status;
        this.date = date;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public String getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }
}
