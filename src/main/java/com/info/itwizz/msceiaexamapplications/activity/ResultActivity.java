/*
 * Shows an exam result from two intent extras. The marks text fills one label, and the status
 * decides which of the pass and fail labels stays visible. The OK button and the back arrow both
 * open MainActivity with clear flags.
 */
package com.info.itwizz.msceiaexamapplications.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.info.itwizz.msceiaexamapplications.R;

public class ResultActivity extends AppCompatActivity {

    private Button btn_ok;
    private TextView tv_passedresults, tv_failresult, tv_marksobtained;
    String totalMarks = "";
    String status = "";
    RelativeLayout ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        initResources();


        totalMarks = getIntent().getStringExtra("total_marks");
        status = getIntent().getStringExtra("status");

        // When the extra is missing or empty, the label keeps its layout text.
        if (!TextUtils.isEmpty(totalMarks)) {
            tv_marksobtained.setText(totalMarks);
        }
        // Status is matched exactly and case-sensitively against "Pass" and "Fail"; any other text
        // shows a toast and leaves both labels as the layout set them. The click handlers are
        // attached only inside this block, so with no status neither the OK button nor the back
        // arrow gets one.
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("Pass")) {
                tv_passedresults.setVisibility(View.VISIBLE);
                tv_failresult.setVisibility(View.GONE);
            } else if (status.equals("Fail")) {
                tv_failresult.setVisibility(View.VISIBLE);
                tv_passedresults.setVisibility(View.GONE);
            } else {
                Toast.makeText(ResultActivity.this, "Something work wrong", Toast.LENGTH_SHORT).show();
            }


            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extra named "myString" goes to MainActivity along with the flags below.
                    Intent mainIntent = new Intent(ResultActivity.this, MainActivity.class);
                    mainIntent.putExtra("myString", "this is your string");
                    mainIntent.addFlags((Intent.FLAG_ACTIVITY_CLEAR_TOP) | (Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    startActivity(mainIntent);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            });
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    private void initResources() {
        btn_ok = findViewById(R.id.btn_ok);
        tv_passedresults = findViewById(R.id.tv_passedresults);
        tv_failresult = findViewById(R.id.tv_failresult);
        tv_marksobtained = findViewById(R.id.tv_marksobtained);
        ivBack = findViewById(R.id.iv_back);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(ResultActivity.this, MainActivity.class);
        i.addFlags((Intent.FLAG_ACTIVITY_CLEAR_TOP) | (Intent.FLAG_ACTIVITY_CLEAR_TASK));
        startActivity(i);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
