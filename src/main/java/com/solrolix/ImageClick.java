/*
 * Shows one remote image at its original pixel size via Glide and watches touches on it. The touch
 * listener logs the position of every event and logs again when a press lands inside a fixed
 * rectangle of the view.
 */
package com.solrolix;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

public class ImageClick extends AppCompatActivity {
    ImageView imagesameday;
    String url = "https://images.example//public//uploads//project//angle//1709550581_VamMHdj8DK.png";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_click);
        imagesameday = (ImageView) findViewById(R.id.imagesameday);
        Glide.with(ImageClick.this)
                .load(url).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(imagesameday);

        // Coordinates are in pixels relative to the view's top-left corner: a press at (200, 150)
        // falls inside the box x 191 to 305, y 124 to 211, while (320, 150) does not. Returning
        // false leaves each event unconsumed.
        imagesameday.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                Log.e("X------>", "------" + x + "-----" + y);
                // log a press inside the hotspot region

                if (event.getAction() == MotionEvent.ACTION_DOWN && (x >= 191 && x <= 305 && y >= 124 && y <= 211)) {
                    Log.e("X------>", "------Vleid ckic");
                }
                return false;
            }
        });


    }
}
