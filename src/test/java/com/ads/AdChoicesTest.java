/*
 * Tests the AdChoices button that the ad layout adds, including which corner it sits in, and the
 * link handling of its dialog, using ShownAd's activity and layout.
 */
package com.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The AdChoices button in the ad's container, and the dialog it opens. */
@RunWith(RobolectricTestRunner.class)
public class AdChoicesTest {
    private final ShownAd shown = new ShownAd();

    @Test
    public void theButtonShowsInTheNamedCornerOverTheAd() {
        // Two calls with a view added between them still leave a single button at index 0 beside
        // that view, and the last call, corner 0, decides its place at the top.
        shown.layout.showAdChoiceButton(1);
        shown.layout.addView(new View(shown.activity));
        shown.layout.showAdChoiceButton(0);

        ImageView button = (ImageView) shown.layout.getChildAt(0);
        assertEquals(2, shown.layout.getChildCount());
        // The button must be visible, carry an image, and be raised above the ad so that it draws
        // on top.
        assertTrue(button.isShown() && button.getDrawable() != null && button.getElevation() > 0);
        int[] rules = ((RelativeLayout.LayoutParams) button.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }

    // WebDialogView paints its title in a hidden colour: Color.parseColor("") throws, so the dialog never opens here.
    @Test
    public void tappingTheButtonStopsAtTheDialogsHiddenColour() {
        shown.layout.showAdChoiceButton(2);
        // The stack trace is searched for parseColor, so an exception thrown from anywhere else
        // would fail the test.
        Exception stop = assertThrows(StringIndexOutOfBoundsException.class, shown.layout.getChildAt(0)::performClick);
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(at -> at.getMethodName().equals("parseColor")));
    }

    @Test
    public void aLinkInTheDialogsPageOpensTheBrowser() {
        // The first argument may be null; the link is opened through the activity, and
        // ShownAd.opened returns it.
        new DialogLinkListener(null, shown.activity).onLinkClick("https://example.com/choices");
        assertEquals("https://example.com/choices", shown.opened());
    }
}
