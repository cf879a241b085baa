/*
 * Drives the shared Feedback screen: its social buttons, its disclaimer overlay, its header
 * controls, and the links in its text. Social buttons must route through WebPage with full http
 * addresses. The test then builds WebPage from the captured intent to show the page loads it and
 * takes its title. Link taps use InfoViewTest.tapLink. Web links must stay in the app, and mail
 * links must go to the system.
 */
package com.telralor.tga.shared.activities;

import static com.telralor.minehead.activities.InfoViewTest.tapLink;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telralor.minehead.R;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * JUnit makes a new instance for each test, so every test gets a freshly built Feedback.
     */
    private Feedback feedback = Robolectric.buildActivity(Feedback.class).setup().get();

    private Intent click(int id) {
        feedback.findViewById(id).performClick();
        return shadowOf(feedback).getNextStartedActivity();
    }

    @Test
    public void socialButtonsOpenTheirPagesInTheWebPageScreen() {
        Intent twitter = click(R.id.cmdTwitter);
        assertEquals(WebPage.class.getName(), twitter.getComponent().getClassName());
        // The stored address already has its scheme, as showWebPage adds it when missing.
        assertEquals("http://twitter.com/SampleApps", twitter.getStringExtra(WebPage.EXTRA_URL));
        assertTrue(click(R.id.cmdFacebook).getStringExtra(WebPage.EXTRA_URL)
                .startsWith("http://www.facebook.com/pages/SampleApps/"));
        assertEquals("http://www.linkedin.com/company/sample-apps",
                click(R.id.cmdLinkedIn).getStringExtra(WebPage.EXTRA_URL));

        // Building WebPage from the captured intent shows that the extras Feedback sets are the
        // ones WebPage reads.
        WebPage page = Robolectric.buildActivity(WebPage.class, twitter).setup().get();
        // WebPage sets the WebView itself as its content, so the view is the content frame's first
        // child.
        WebView web = (WebView) ((FrameLayout) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://twitter.com/SampleApps", shadowOf(web).getLastLoadedUrl());
        assertEquals("Twitter", page.getTitle());
    }

    @Test
    public void disclaimerShowsInsideTheScreenAndCloses() {
        FrameLayout container = (FrameLayout) feedback.findViewById(R.id.container);
        // The test counts the existing children rather than fixing a number. showDisclaimer
        // appends, so the new view lands at index before.
        int before = container.getChildCount();
        feedback.findViewById(R.id.cmdDisclaimer).performClick();
        assertEquals(before + 1, container.getChildCount());
        assertTrue(container.getChildAt(before).isShown());

        container.getChildAt(before).findViewById(R.id.cmdClose).performClick();
        // Feedback shows the disclaimer as closeable, so its close button removes it and the count
        // drops back.
        assertEquals(before, container.getChildCount());
    }

    @Test
    public void headerAndAdditionalDisclaimer() {
        TextView additional = (TextView) feedback.findViewById(R.id.txtAdditional);
        assertEquals(View.VISIBLE, additional.getVisibility());
        assertEquals(feedback.getString(R.string.additionalDisclaimer), additional.getText().toString());
        // Hidden header controls use INVISIBLE, not GONE, so they keep their space.
        assertEquals(View.INVISIBLE, feedback.findViewById(R.id.txtSearch).getVisibility());
        assertEquals(View.INVISIBLE, feedback.findViewById(R.id.cmdRefresh).getVisibility());

        feedback.findViewById(R.id.cmdHome).performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void webLinksOpenInTheAppAndMailGoesToTheSystem() {
        Intent web = tapLink(feedback, (TextView) feedback.findViewById(R.id.txtfeedback1));
        assertEquals("http://www.example.com", web.getStringExtra(WebPage.EXTRA_URL));

        Intent mail = tapLink(feedback, (TextView) feedback.findViewById(R.id.txtfeedback2));
        // A mail link is not sent to WebPage. It leaves as a plain ACTION_VIEW intent carrying the
        // mailto address as its data.
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:feedback@example.com", mail.getDataString());
    }
}
