/*
 * Shows four sort buttons for a product list and highlights the one whose code is saved under
 * "SelectSort" in the default shared preferences. A click saves that button's code from "1" to
 * "4", asks the host SubCat_Products to sort by the matching key, and then calls the host's
 * onBackPressed. The click handlers cast getActivity() to SubCat_Products, so the fragment must be
 * attached to that activity.
 */
package com.solrolix;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class SortFrag extends Fragment {

    /**
     * Button mapping: pos = code "1" and key "pos", ass = "2" and "asc", des = "3" and "desc",
     * order_best = "4" and "best".
     */
    Button pos, ass, des, order_best;
    String selecetopt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sort, container, false);


        pos = (Button) rootView.findViewById(R.id.order_p);
        ass = (Button) rootView.findViewById(R.id.order_a);
        des = (Button) rootView.findViewById(R.id.order_d);
        order_best = (Button) rootView.findViewById(R.id.order_best);

        // "Not Available" is returned when nothing is saved yet. That value falls through to the
        // final else, which highlights pos just like code "1".
        selecetopt = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("SelectSort", "Not Available");

        // The chosen button gets the b_login_btn background with white text; the other three get
        // b_field with #664d5f text. Every branch sets all four buttons, so no earlier highlight
        // can remain.
        if (selecetopt.equalsIgnoreCase("1")) {
            pos.setBackgroundResource(R.drawable.b_login_btn);
            pos.setTextColor(Color.parseColor("#FFFFFFFF"));

            ass.setBackgroundResource(R.drawable.b_field);
            ass.setTextColor(Color.parseColor("#664d5f"));

            des.setBackgroundResource(R.drawable.b_field);
            des.setTextColor(Color.parseColor("#664d5f"));

            order_best.setBackgroundResource(R.drawable.b_field);
            order_best.setTextColor(Color.parseColor("#664d5f"));

        } else if (selecetopt.equalsIgnoreCase("2")) {
            ass.setBackgroundResource(R.drawable.b_login_btn);
            ass.setTextColor(Color.parseColor("#FFFFFFFF"));

            pos.setBackgroundResource(R.drawable.b_field);
            pos.setTextColor(Color.parseColor("#664d5f"));

            des.setBackgroundResource(R.drawable.b_field);
            des.setTextColor(Color.parseColor("#664d5f"));

            order_best.setBackgroundResource(R.drawable.b_field);
            order_best.setTextColor(Color.parseColor("#664d5f"));

        } else if (selecetopt.equalsIgnoreCase("3")) {
            des.setBackgroundResource(R.drawable.b_login_btn);
            des.setTextColor(Color.parseColor("#FFFFFFFF"));

            pos.setBackgroundResource(R.drawable.b_field);
            pos.setTextColor(Color.parseColor("#664d5f"));

            ass.setBackgroundResource(R.drawable.b_field);
            ass.setTextColor(Color.parseColor("#664d5f"));

            order_best.setBackgroundResource(R.drawable.b_field);
            order_best.setTextColor(Color.parseColor("#664d5f"));

        } else if (selecetopt.equalsIgnoreCase("4")){

            // Code "4" highlights order_best and resets the other three buttons.
            des.setBackgroundResource(R.drawable.b_field);
            des.setTextColor(Color.parseColor("#664d5f"));

            pos.setBackgroundResource(R.drawable.b_field);
            pos.setTextColor(Color.parseColor("#664d5f"));

            ass.setBackgroundResource(R.drawable.b_field);
            ass.setTextColor(Color.parseColor("#664d5f"));

            order_best.setBackgroundResource(R.drawable.b_login_btn);
            order_best.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else {
            // Any unrecognized or missing code also makes pos the default highlight.
            pos.setBackgroundResource(R.drawable.b_login_btn);
            pos.setTextColor(Color.parseColor("#FFFFFFFF"));

            ass.setBackgroundResource(R.drawable.b_field);
            ass.setTextColor(Color.parseColor("#664d5f"));

            des.setBackgroundResource(R.drawable.b_field);
            des.setTextColor(Color.parseColor("#664d5f"));

            order_best.setBackgroundResource(R.drawable.b_field);
            order_best.setTextColor(Color.parseColor("#664d5f"));
        }


        pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // commit writes synchronously, so the new code is already saved before CallSort
                // runs and before this fragment is next created.
                SharedPreferences.Editor editor1 = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                editor1.putString("SelectSort", "1");
                editor1.commit();

                ((SubCat_Products) getActivity()).CallSort("pos");
                ((SubCat_Products) getActivity()).onBackPressed();
            }
        });
        // Same sequence as pos, with code "2" and sort key "asc".
        ass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences.Editor editor1 = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                editor1.putString("SelectSort", "2");
                editor1.commit();

                ((SubCat_Products) getActivity()).CallSort("asc");
                ((SubCat_Products) getActivity()).onBackPressed();
            }
        });
        // Same sequence, with code "3" and sort key "desc".
        des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences.Editor editor1 = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                editor1.putString("SelectSort", "3");
                editor1.commit();

                ((SubCat_Products) getActivity()).CallSort("desc");
                ((SubCat_Products) getActivity()).onBackPressed();
            }
        });

        // Same sequence, with code "4" and sort key "best".
        order_best.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences.Editor editor1 = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                editor1.putString("SelectSort", "4");
                editor1.commit();

                ((SubCat_Products) getActivity()).CallSort("best");
                ((SubCat_Products) getActivity()).onBackPressed();

            }
        });

        return rootView;
    }


}
