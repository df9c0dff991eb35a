package com.solrolix;

/**
 * One optional product row for OrderReportAdapter: price, id, name and image url.
 */
public class Optgetrt {

    String price, product_id, product_name, image;

    public Optgetrt(String price, String product_id, String product_name, String image) {
        this.price = price;
        this.product_id = product_id;
        this.product_name = product_name;
        this.image = image;
    }

    public String getPname() {
        return product_name;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }
}
