/*
 * Reaches IMap by tapping the real menu items rather than building intents by hand, so the menus'
 * intents are checked as well. The first test opens heritage trail one. It checks the map image,
 * the title and exact placement of each marker, and that a tap opens InfoView for the right page.
 * The second opens the town map and checks it has ten markers, each leading to a different page.
 */
package com.telralor.minehead.activities;

import static com.telralor.minehead.activities.MenusTest.assertOpens;
import static com.telralor.minehead.activities.MenusTest.click;
import static com.telralor.minehead.activities.MenusTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telralor.minehead.R;
import com.telralor.minehead.classes.Constants;

@RunWith(RobolectricTestRunner.class)
public class IMapTest {

	@Test
	public void heritageTrailOneShowsItsPointsAndOpensTheirPages() {
		InfoSubMenu trails = Robolectric.buildActivity(InfoSubMenu.class, open(1)).setup().get();
		IMap map = Robolectric.buildActivity(IMap.class, click(trails, R.id.llItemTrail1)).setup().get();
		// Running the pending main-thread work lets layout happen, so the markers' left, top,
		// right and bottom reflect their margins.
		shadowOf(Looper.getMainLooper()).idle();

		assertNotNull(((ImageView) map.findViewById(R.id.imgMap)).getDrawable());
		FrameLayout frame = (FrameLayout) map.findViewById(R.id.frameMap);
		// One child is there before the markers, so the three markers sit at indices 1 to 3.
		assertEquals(4, frame.getChildCount());
		String[] titles = { "St Michael's Church", "Queen Anne", "Mother Leakey's Ghost" };
		// the 50 by 50 touch zones around the centres (60, 60), (150, 200) and (240, 340)
		int[][] zones = { { 35, 35 }, { 125, 175 }, { 215, 315 } };
		for (int i = 0; i < 3; i++) {
			View marker = frame.getChildAt(i + 1);
			assertEquals(titles[i], marker.getContentDescription());
			assertEquals(new Rect(zones[i][0], zones[i][1], zones[i][0] + 50, zones[i][1] + 50),
					new Rect(marker.getLeft(), marker.getTop(), marker.getRight(), marker.getBottom()));
		}

		// Index 2 is the second marker, Queen Anne, so the started intent must carry
		// Constants.ANNE.
		frame.getChildAt(2).performClick();
		assertOpens(InfoView.class, Constants.ANNE, shadowOf(map).getNextStartedActivity());
	}

	@Test
	public void townMapShowsEveryPoint() {
		InfoTopMenu top = Robolectric.buildActivity(InfoTopMenu.class).setup().get();
		IMap map = Robolectric.buildActivity(IMap.class, click(top, R.id.llItemMineheadMap)).setup().get();

		FrameLayout frame = (FrameLayout) map.findViewById(R.id.frameMap);
		Set<Object> pages = new HashSet<Object>();
		for (int i = 1; i < frame.getChildCount(); i++)
			pages.add(frame.getChildAt(i).getTag());
		// The nine trail points plus the history page make ten markers. Ten distinct tags mean no
		// two markers open the same page.
		assertEquals(10, frame.getChildCount() - 1);
		assertEquals(10, pages.size());
	}
}
