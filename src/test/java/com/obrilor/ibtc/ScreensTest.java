/*
 * Checks the main screen's tab bar and the app's data-binding layouts under Robolectric. The first
 * test switches tabs and uses assertShown to require exactly one visible fragment of the expected
 * class. That includes the signed-out case, where the assets tab starts login and the bar reverts.
 * The second test walks every layout id, keeps those the binding mapper knows, inflates each in a
 * themed context and checks every view field of its binding.
 */
package com.obrilor.ibtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obrilor.ibtc.View.LoginActivity;
import com.obrilor.ibtc.View.MainActivity;
import com.obrilor.ibtc.View.fragment.HomeFragment;
import com.obrilor.ibtc.View.fragment.MineFragment;
import com.obrilor.ibtc.View.fragment.QuotationsFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ScreensTest extends AppTest {

    @Test
    public void mainShowsHomeAndTheTabsSwitch() throws Exception {
        MainActivity main = mainScreen();
        BottomNavigationView bar = main.findViewById(R.id.bottomBar);
        // Four tabs, with Home selected and shown on start.
        assertEquals(4, bar.getMenu().size());
        assertEquals(R.id.tab_home, bar.getSelectedItemId());
        assertShown(main, HomeFragment.class);

        bar.setSelectedItemId(R.id.tab_jiaoyi);
        idle();
        assertShown(main, QuotationsFragment.class);

        bar.setSelectedItemId(R.id.tab_set);
        idle();
        assertShown(main, MineFragment.class);

        // no user: the assets tab opens the login screen and the bar goes back to the tab it was on
        bar.setSelectedItemId(R.id.tab_zichan);
        idle();
        assertTrue(startNext(main) instanceof LoginActivity);
        // Selection returns to the Me tab, and its fragment stays the only one visible.
        assertEquals(R.id.tab_set, bar.getSelectedItemId());
        assertShown(main, MineFragment.class);
    }

    /**
     * Counts the visible fragments and fails if there is none, more than one, or one of another
     * class.
     */
    private static void assertShown(MainActivity main, Class<? extends Fragment> shown) {
        int visible = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                visible++;
                assertEquals(shown, f.getClass());
            }
        }
        assertEquals(1, visible);
    }

    /** Each data-binding layout inflates into its binding class with every view found. */
    @Test
    public void everyBindingLayoutInflatesIntoItsBinding() throws Exception {
        // Wrapped in the app theme so views that read theme attributes can inflate outside an
        // activity.
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(themed);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int count = 0;
        for (Field layout : R.layout.class.getFields()) {
            // The mapper returns 0 for a tag it does not know, so layouts without data binding are
            // skipped.
            if (mapper.getLayoutId("layout/" + layout.getName() + "_0") == 0) {
                continue;
            }
            // A parent is passed so the root's layout parameters resolve, but the view is not
            // attached to it.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null),
                    new FrameLayout(themed), false);
            assertNotNull(layout.getName(), binding);
            assertTrue(layout.getName(), binding.getClass().getName().startsWith("com.obrilor.ibtc.binding."));
            // Walks up from the generated class to ViewDataBinding, so view fields declared in a
            // base binding class are checked too.
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field view : c.getDeclaredFields()) {
                    if (View.class.isAssignableFrom(view.getType()) && !Modifier.isStatic(view.getModifiers())) {
                        view.setAccessible(true);
                        assertNotNull(layout.getName() + "." + view.getName(), view.get(binding));
                    }
                }
            }
            binding.executePendingBindings();
            // String.valueOf turns a null tag into "null", so a cleared tag passes, while a tag
            // still reading layout/... fails.
            assertFalse(layout.getName(), String.valueOf(binding.getRoot().getTag()).startsWith("layout/"));
            count++;
        }
        // Must equal the number of data-binding layouts; adding or removing one changes it.
        assertEquals(64, count);
    }
}
