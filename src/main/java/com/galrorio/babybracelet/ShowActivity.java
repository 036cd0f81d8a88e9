/*
 * Bare activity that only runs the base onCreate and sets no layout.
 */
package com.galrorio.babybracelet;

import android.app.Activity;
import android.os.Bundle;

public class ShowActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
}
