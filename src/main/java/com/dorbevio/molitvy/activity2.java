/*
 * Shows the information screen from its layout; it reads nothing from the intent.
 */
package com.dorbevio.molitvy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class activity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity2);
    }
}
