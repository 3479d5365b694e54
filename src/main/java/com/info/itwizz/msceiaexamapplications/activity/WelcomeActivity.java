/*
 * Entry screen whose button routes the user on the logged-in flag and then closes itself.
 */
package com.info.itwizz.msceiaexamapplications.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.info.itwizz.msceiaexamapplications.R;
import com.info.itwizz.msceiaexamapplications.utils.PrefManager;

/**
 * Its one button leads to MainActivity when a student is logged in, else to LoginScreenActivity.
 */
public class WelcomeActivity extends AppCompatActivity {

    Button btnGetStarted;
    PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        init();

        btnGetStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // The flag is written by LoginScreenActivity only after all exam data has been
                // stored, so true means the local tables were filled.
                if (prefManager.isLoggedIn()) {
                    intent = new Intent(WelcomeActivity.this, MainActivity.class);
                } else {
                    intent = new Intent(WelcomeActivity.this, LoginScreenActivity.class);
                }
                startActivity(intent);
                // Closing this screen keeps it out of the back stack, so Back from the next screen
                // leaves the app instead of returning here.
                finish();
                // Called after startActivity so the slide applies to this transition.
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });
    }

    private void init() {
        prefManager = new PrefManager(this);
        btnGetStarted = findViewById(R.id.btn_get_started);
    }
}
