package com.solrolix;

/**
 * Billing countries for the country spinners. Callers index country with the spinner position,
 * so getCountry() returns this same array; entry 0 is the "Select Country" prompt.
 */
public class CountryDetails {

    public static String[] country = {"Select Country", "Australia", "Bangladesh", "Canada",
            "France", "Germany", "India", "Italy", "Japan", "Malaysia", "Nepal", "Netherlands",
            "New Zealand", "Singapore", "South Africa", "Sri Lanka", "United Arab Emirates",
            "United Kingdom", "United States"};

    public static String[] getCountry() {
        return country;
    }
}
