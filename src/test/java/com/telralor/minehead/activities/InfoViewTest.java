/*
 * Builds InfoView pages from numbered intents and checks each page's text, how its links are sent
 * on, and how it closes. page and pageText find a page's text view by its place in the view tree.
 * tapLink is reused by FeedbackTest for any linked text view.
 */
package com.telralor.minehead.activities;

import static com.telralor.minehead.activities.MenusTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telralor.minehead.R;
import com.telralor.tga.shared.activities.WebPage;

@RunWith(RobolectricTestRunner.class)
public class InfoViewTest {

	/**
	 * Entry number minus one is the page number: page 1 is the history, pages 2 to 4 are folklore,
	 * and pages 5 to 10 are who's who.
	 */
	static final String[] HEADINGS = { "A Short History", "Mother Leakey's Ghost",
			"Minehead Hobby Horse", "Sword Men & Smugglers", "Queen Anne", "Ellen Stephenson",
			"Dr Richard Brocklesby", "George Luttrell", "Arthur C. Clarke", "St Michael's Church" };

	static InfoView page(int number) {
		return Robolectric.buildActivity(InfoView.class, open(number)).setup().get();
	}

	static TextView pageText(Activity page) {
		// The text is found by position: the content frame's first child, then that view's second
		// child, then its first child. Any change to that nesting in the page layout breaks this
		// lookup.
		ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		return (TextView) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
	}

	/** Taps the first link of a text and returns the intent that it started. */
	public static Intent tapLink(Activity activity, TextView text) {
		// The text must be Spanned and hold at least one URLSpan, or the cast or links[0] fails.
		URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
		links[0].onClick(text);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void eachPageShowsItsOwnText() {
		for (int number = 1; number <= 10; number++) {
			String text = pageText(page(number)).getText().toString();
			// The page text is the failure message. The heading must be followed by a line break.
			assertTrue(text, text.startsWith(HEADINGS[number - 1] + "\n"));
		}
	}

	@Test
	public void webLinksOpenInTheAppAndOthersGoToTheSystem() {
		InfoView history = page(1);
		Intent web = tapLink(history, pageText(history));
		assertEquals(WebPage.class.getName(), web.getComponent().getClassName());
		assertEquals("http://www.example.com", web.getStringExtra(WebPage.EXTRA_URL));

		// A data string that begins with the leading marks is expected to leave the page with them
		// removed.
		history.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("###tel:01632960123")));
		assertEquals("tel:01632960123", shadowOf(history).getNextStartedActivity().getDataString());

		history.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:01632960123")));
		Intent phone = shadowOf(history).getNextStartedActivity();
		// A plain system address goes out as an implicit intent with no component, so the system
		// chooses the app.
		assertEquals(null, phone.getComponent());
		assertEquals("tel:01632960123", phone.getDataString());
	}

	@Test
	public void homeAndBackCloseThePage() {
		InfoView page = page(3);
		page.findViewById(R.id.cmdHome).performClick();
		assertTrue(page.isFinishing());

		page = page(4);
		page.onBackPressed();
		assertTrue(page.isFinishing());
	}
}
