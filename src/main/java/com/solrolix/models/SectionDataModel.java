/*
 * Holds a header title, two separate status strings, an order date and a list of SingleItemModel
 * entries. The five-argument constructor fills all fields. The empty constructor leaves them null
 * until the setters are called. Getters and setters pass the item list by reference, so changing
 * the returned list changes the model.
 */
package com.solrolix.models;

import java.util.ArrayList;

public class SectionDataModel {

    private String headerTitle,edtstatus,Status,Orderdate;
    private ArrayList<SingleItemModel> allItemsInSection;

    public SectionDataModel() {

    }

    /**
     * The arguments go in the order headerTitle, edtstatus, Status, Orderdate, items. The three
     * status and date values are all Strings, so swapping them still compiles.
     */
    public SectionDataModel(String headerTitle, String edtstatus,String Status,String Orderdate, ArrayList<SingleItemModel> allItemsInSection) {
        this.edtstatus = edtstatus;
        this.headerTitle = headerTitle;
        this.Status = Status;
        this.Orderdate = Orderdate;
        this.allItemsInSection = allItemsInSection;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }
    
    public String getEdtstatus() {
        return edtstatus;
    }

    public void setEdtstatus(String edtstatus) {
        this.edtstatus = edtstatus;
    }


    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getOrderdate() {
        return Orderdate;
    }

    public void setOrderdate(String orderdate) {
        Orderdate = orderdate;
    }


    public ArrayList<SingleItemModel> getAllItemsInSection() {
        return allItemsInSection;
    }

    public void setAllItemsInSection(ArrayList<SingleItemModel> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }

}
