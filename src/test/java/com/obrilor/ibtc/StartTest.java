/*
 * Checks the first-launch intro and what later launches skip, starting each test from launch().
 * The intro pager has four pages. Skip, or swiping past the last page, finishes Welcome and starts
 * Main, and the state this leaves makes the next launch finish Welcome at once.
 */
package com.obrilor.ibtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.obrilor.IBTCBase.IBTCApplication;
import com.obrilor.ibtc.View.MainActivity;
import com.obrilor.ibtc.View.WelcomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

    @Test
    public void firstLaunchShowsTheIntroAndSkipOpensMain() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof IBTCApplication);
        Activity welcome = launch();
        assertTrue(welcome instanceof WelcomeActivity);
        // A first launch has no stored user.
        assertEquals(0, IBTCApplication.getDaoSession().getUserBeanDao().count());

        ViewPager pager = welcome.findViewById(R.id.start_viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(shownTexts(welcome).contains(welcome.getString(R.string.page_one_tip1)));

        pager.findViewById(R.id.start_skip).performClick();
        assertTrue(welcome.isFinishing());
        assertTrue(startNext(welcome) instanceof MainActivity);
    }

    @Test
    public void threeSwipesPastTheLastPageOpenMain() throws Exception {
        Activity welcome = launch();
        ViewPager pager = welcome.findViewById(R.id.start_viewPager);
        // Jumps to the last of the four pages without animation.
        pager.setCurrentItem(3, false);
        for (int swipe = 1; swipe <= 3; swipe++) {
            // Still open after 0, 1 and 2 swipes; only the third closes it.
            assertFalse("after " + (swipe - 1) + " swipes", welcome.isFinishing());
            pager.beginFakeDrag();
            // Two 40-pixel drags to the left make each swipe an 80-pixel push past the last page.
            pager.fakeDragBy(-40);
            pager.fakeDragBy(-40);
            pager.endFakeDrag();
        }
        assertTrue(welcome.isFinishing());
        assertTrue(startNext(welcome) instanceof MainActivity);
    }

    @Test
    public void laterLaunchesGoStraightToMain() throws Exception {
        Activity first = launch();
        first.findViewById(R.id.start_skip).performClick();
        startNext(first);
        destroyActivities(); // the process ends; its preferences stay

        Activity second = launch();
        // On a later launch Welcome finishes at once.
        assertTrue(second.isFinishing());
        Activity main = startNext(second);
        assertNotNull(main.findViewById(R.id.bottomBar));
    }
}
