package com.zalvarex.mansur.FindTheNumber;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * Help pages: the goal of the game, then one page for each mode in Mode's order.
 */
public class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // 0 gives the goal page, 1..3 the Beginner, Classic and FreeStyle pages
                return SimpleFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                // The extra page is the goal page at position 0. A new Mode value adds a page,
                // which SimpleFragment.newInstance must then be able to build.
                return Mode.values().length + 1;
            }
        });
    }
}
