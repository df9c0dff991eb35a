package com.solrolix;

import Utility.WebAPI;

import android.os.Bundle;

/**
 * The corporate gifts page: MenuPage showing the corporate gifts page of the web service.
 */
public class Corporatepage extends MenuPage {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", WebAPI.Baseurlnew + "home/getpages?pageId=61");
        super.onCreate(savedInstanceState);
    }
}
