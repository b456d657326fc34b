/*
 * Finds every compiled view-binding class next to ActivitySplashBinding, inflates each one, and
 * collects the failures. The failures are reported together, so one broken layout does not hide
 * the others. A second test lays out the splash screen at 480 × 800 and checks that its fields and
 * buttons are visible, have a size, and show their words.
 */
package com.rentevik.softpoint.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentevik.softpoint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Every layout a Binding class describes inflates under the app theme and binds all its views. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    /**
     * The app theme is applied so that the theme attributes the layouts reference can resolve
     * during inflation.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void everyBindingInflates() throws Exception {
        // The classes are found as files on disk, so this needs the compiled classes in a
        // directory, not packed in a jar.
        File dir = new File(ActivitySplashBinding.class.getResource("ActivitySplashBinding.class").toURI()).getParentFile();
        File[] files = dir.listFiles((d, n) -> n.endsWith("Binding.class"));
        List<String> failed = new ArrayList<>();
        for (File f : files) {
            Class<?> c = Class.forName("com.rentevik.softpoint.databinding." + f.getName().replace(".class", ""));
            try {
                try {
                    // Most bindings have a one-argument inflate.
                    c.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (NoSuchMethodException merge) {
                    // A binding without the one-argument form needs a parent, so a throwaway
                    // FrameLayout is passed.
                    Method m = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                    m.invoke(null, inflater, new FrameLayout(inflater.getContext()));
                }
            } catch (InvocationTargetException e) {
                // Only errors raised inside inflate are collected; any other reflection error
                // fails the test at once.
                failed.add(c.getSimpleName() + ": " + e.getCause());
            }
        }
        // Guards the scan itself: if fewer classes were found, a layout would go untested
        // silently. Adding or removing a layout means changing 155.
        assertEquals(155, files.length);
        // The message lists each failing binding with its cause.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }

    @Test
    public void splashShowsItsFieldsAndButtons() {
        ActivitySplashBinding b = ActivitySplashBinding.inflate(inflater);
        // Exact measure specs give the views a real size, which assertShown needs because width
        // and height stay 0 without a layout pass.
        b.getRoot().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        b.getRoot().layout(0, 0, 480, 800);
        assertShown(b.editLocationId, "Location ID", true);
        assertShown(b.editEmployeeId, "Employee ID", true);
        assertShown(b.editPassword, "Password", true);
        assertShown(b.btnPOSPoint, "POS", false);
        assertShown(b.btnRegisterPoint, "Register", false);
        assertShown(b.submitBtn, "Log in", false);
    }

    private static void assertShown(TextView v, String words, boolean hint) {
        // Walks up through every ancestor that is a View, since a hidden parent would hide the
        // field too.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            assertEquals(View.VISIBLE, p.getVisibility());
        }
        assertTrue(v.getWidth() > 0 && v.getHeight() > 0);
        // Text fields are checked by their hint, and buttons by their text.
        assertEquals(words, String.valueOf(hint ? v.getHint() : v.getText()));
    }
}
