package com.solrolix;

import java.util.List;

/**
 * Receives the city lists of the 23 state groups and the flat list of their ids. Newcity and
 * ShopToCity build it and discard it; nothing reads the lists back from here.
 */
public class MyCityDrawer {

    public MyCityDrawer(List<String> andhraPradesh, List<String> assam, List<String> bihar,
                        List<String> chattisgarh, List<String> delhi, List<String> goa,
                        List<String> gujarat, List<String> hariyana, List<String> himachalPradesh,
                        List<String> jammuKashmir, List<String> jharkhand, List<String> karnataka,
                        List<String> kerala, List<String> madhyaPradesh, List<String> maharashtra,
                        List<String> orissa, List<String> pondicherry, List<String> punjab,
                        List<String> rajasthan, List<String> tamilnadu, List<String> uttarPradesh,
                        List<String> uttaranchal, List<String> westBengal, List<String> passID) {
    }
}
