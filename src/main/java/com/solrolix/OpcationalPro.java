package com.solrolix;

/**
 * One optional add-on product (Optproduct's tabs): id, name, image url, unit price, quantity and
 * row total. Price, quantity and total are integer strings.
 */
public class OpcationalPro {

    String primg;
    String prname;
    String prid;
    String prprice;
    String qty;
    String prtotalprice;

    public OpcationalPro() {

    }

    public String getPrimg() {
        return primg;
    }

    public void setPrimg(String primg) {
        this.primg = primg;
    }

    public String getPrname() {
        return prname;
    }

    public void setPrname(String prname) {
        this.prname = prname;
    }

    public void setPrid(String prid) {
        this.prid = prid;
    }

    public String getPrprice() {
        return prprice;
    }

    public void setPrprice(String prprice) {
        this.prprice = prprice;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setPrtotalprice(String prtotalprice) {
        this.prtotalprice = prtotalprice;
    }
}
