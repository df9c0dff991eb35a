package com.solrolix.models;

/**
 * One order row inside a SectionDataModel: name, image url, order date, order total and item
 * count, as SectionListDataAdapter shows them.
 */
public class SingleItemModel {

    private String name, url, date, order_total, qty;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getdate() {
        return date;
    }

    public String getorder_total() {
        return order_total;
    }

    public String getQty() {
        return qty;
    }
}
