/*
 * Main screen after login. It titles the toolbar from the stored student row, then builds a
 * three-page ViewPager whose pages and tab labels both come from TAB_TITLES. The TabLayout is
 * bound to the pager last, so it reads the adapter's titles. The options menu maps each menu item
 * to another activity and opens it with a slide animation.
 */
package com.info.itwizz.msceiaexamapplications.activity;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.info.itwizz.msceiaexamapplications.R;
import com.info.itwizz.msceiaexamapplications.classpojo.StudentDataPojo;
import com.info.itwizz.msceiaexamapplications.fragments.LessonFragment;
import com.info.itwizz.msceiaexamapplications.fragments.PracticeFragment;
import com.info.itwizz.msceiaexamapplications.fragments.SummaryFragment;
import com.info.itwizz.msceiaexamapplications.manager.SQLHelper;

/**
 * Titled with the logged-in student's name; the Lesson, Practice and Summary tabs, and an options
 * menu that opens the other screens.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Its length sets the page count and its entries are the tab labels, so it must stay in step
     * with the cases in getItem.
     */
    private static final String[] TAB_TITLES = {"Lesson", "Practice", "Summary"};

    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    SQLHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();

        // Must come before getSupportActionBar(), which returns null until a toolbar is installed.
        setSupportActionBar(toolbar);
        // A database upgrade empties the student table; the Practice tab then asks to log in again.
        if (DatabaseUtils.queryNumEntries(db.getReadableDatabase(), SQLHelper.TABLE_NAME_STUDENT_DATA) > 0) {
            // Only reached when the table has at least one row, so getStudentInfo has a record to
            // read.
            StudentDataPojo student = db.getStudentInfo();
            getSupportActionBar().setTitle(student.getStud_name() + " " + student.getStud_last_name());
        }

        // FragmentPagerAdapter keeps created fragments in the fragment manager and calls getItem
        // only for pages it has not built yet.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new LessonFragment();
                    case 1:
                        return new PracticeFragment();
                    // Position 2, and any position beyond it, gives the Summary page.
                    default:
                        return new SummaryFragment();
                }
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_TITLES[position];
            }
        });
        // Reads getCount and getPageTitle from the adapter, so the adapter must be set first.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void init() {
        db = new SQLHelper(this);
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?> screen;
        switch (item.getItemId()) {
            case R.id.action_test:
                screen = TestExamActivity.class;
                break;
            case R.id.action_chat:
                screen = ChatQuestion.class;
                break;
            case R.id.action_previous_exam:
                screen = PreviousExam.class;
                break;
            case R.id.action_live_session:
                screen = LiveSessionActivity.class;
                break;
            case R.id.action_contact_us:
                screen = ContactUsActivity.class;
                break;
            default:
                // Items not handled here, such as the toolbar's home button, go to the default
                // handling.
                return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(MainActivity.this, screen));
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        return true;
    }
}
