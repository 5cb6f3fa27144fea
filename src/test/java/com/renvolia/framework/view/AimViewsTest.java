/*
 * Checks under Robolectric that the framework's custom text views use the Typeface that
 * TypefaceManager hands out for a font name. The views come either from the intro layout or from
 * constructors given an android:tag attribute. The tag may hold a file name, a bare name or a
 * string resource reference. A name that leads to no font leaves the view's typeface null.
 */
package com.renvolia.framework.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.bratebex.listen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Custom-font views taking their font by name from the app's assets.
 */
@RunWith(RobolectricTestRunner.class)
public class AimViewsTest {

    /**
     * Builds an attribute set holding only android:tag, so each view constructor can be tried
     * without inflating a layout.
     */
    private static AttributeSet tag(String value) {
        return Robolectric.buildAttributeSet().addAttribute(android.R.attr.tag, value).build();
    }

    @Test
    public void introTextCarriesTheNamedFont() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView info = LayoutInflater.from(activity).inflate(R.layout.intro, null).findViewById(R.id.txtInfo);
        Typeface font = TypefaceManager.getTypeface("intro_font.ttf");
        assertNotNull(font);
        // assertSame, not assertEquals: the inflated view must hold the very object
        // TypefaceManager returned.
        assertSame(font, info.getTypeface());
        // A second lookup by the same name gives the identical object, so repeated lookups reuse
        // one Typeface.
        assertSame(font, TypefaceManager.getTypeface("intro_font.ttf"));
    }

    @Test
    public void tagNamesTheFontDirectlyOrThroughAStringResource() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Typeface font = TypefaceManager.getTypeface("intro_font.ttf");
        // Each view class gets a different spelling of the same font, and every one must resolve
        // to the single shared instance from the lookup above.
        assertSame(font, new AimTextView(activity, tag("intro_font.ttf")).getTypeface());
        assertSame(font, new AimButton(activity, tag("intro_font")).getTypeface());
        assertSame(font, new AimEditText(activity, tag("@string/intro_font")).getTypeface());
        assertSame(font, new AimCheckedTextView(activity, tag("intro_font")).getTypeface());
    }

    @Test
    public void unknownNameLeavesTheDefault() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No typeface on the view's paint: it draws with the default.
        assertNull(new AimTextView(activity, tag("missing.ttf")).getTypeface());
        // Checked text views also keep the default when their tag names no font.
        assertNull(new AimCheckedTextView(activity, tag("app_name")).getTypeface());
    }
}
