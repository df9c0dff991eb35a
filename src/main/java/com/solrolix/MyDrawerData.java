/*
 * Holds lists of drawer menu categories in static fields, so the constructor that takes lists
 * replaces them for every instance, and the no-argument constructor sees whatever was stored last.
 * The getters return the stored list objects themselves, not copies.
 */
package com.solrolix;

import java.util.ArrayList;
import java.util.List;

public class MyDrawerData {

    static List<String> FreshFlowerslist = new ArrayList<String>();
    static List<String> Cakeslist = new ArrayList<String>();
    static List<String> Occasionlist = new ArrayList<String>();
    static List<String> GiftItemslist = new ArrayList<String>();
    static List<String> Comboslist = new ArrayList<String>();
    static List<String> FlowerType = new ArrayList<String>();
    static List<String> Below = new ArrayList<String>();
    /**
     * Stays null until the list-taking constructor runs, unlike the other lists, which start
     * empty.
     */
    static List<String> passID;

    /**
     * The argument order differs from the field order: the third list becomes the combos and the
     * fourth becomes the occasions.
     */
    public MyDrawerData(List<String> fresh, List<String> ca,
                        List<String> cm, List<String> oc,
                        List<String> gi, List<String> passId,
                        List<String> flowtype, List<String> below) {

        FreshFlowerslist = fresh;
        Cakeslist = ca;
        Comboslist = cm;
        GiftItemslist = gi;
        Occasionlist = oc;
        FlowerType = flowtype;
        Below = below;

        passID = passId;

    }

    public MyDrawerData() {
    }

    public List<String> getff() {
        return FreshFlowerslist;
    }

    public List<String> getca() {
        return Cakeslist;
    }

    public List<String> getcom() {
        return Comboslist;
    }

    public List<String> getocc() {
        return Occasionlist;
    }

    public List<String> getgif() {
        return GiftItemslist;

    }

    public List<String> getflowtpe() {
        return FlowerType;

    }

    public List<String> getbelow() {
        return Below;

    }

    public List<String> getgid() {
        return passID;

    }
}
