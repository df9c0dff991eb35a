package com.solrolix;

import Utility.WebAPI;

import android.os.Bundle;

/**
 * The shop's contact page. It is MenuPage (whose layout already carries the contact ids
 * Contact_CallUs and Pro_cont_back) showing the contact page of the web service.
 */
public class ContactUs extends MenuPage {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", WebAPI.Baseurlnew + "home/getpages?pageId=60");
        super.onCreate(savedInstanceState);
    }
}
