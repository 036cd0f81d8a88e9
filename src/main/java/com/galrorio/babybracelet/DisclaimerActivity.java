/*
 * Shows the disclaimer layout; tapping its back view calls finish(), which closes this activity
 * and returns to the screen beneath it.
 */
package com.galrorio.babybracelet;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class DisclaimerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_disclaimer);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
