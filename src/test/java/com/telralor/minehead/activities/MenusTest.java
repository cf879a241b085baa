/*
 * Tests the top menu and the three submenus, and holds the small helpers that IMapTest and
 * InfoViewTest import. open builds the numbered intent every screen reads, and click taps an item
 * and returns the intent it started. assertOpens checks both target and number. The tests cover
 * labels and icons, where each item leads, equal item heights, the background styles, and
 * vibration on taps.
 */
package com.telralor.minehead.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telralor.minehead.R;
import com.telralor.tga.shared.classes.clsShared;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

	/**
	 * Used both as action and extra key, the same convention the screens read with.
	 */
	static final String KEY = "com.telralor.minehead.url";

	static Intent open(int number) {
		// The Intent(String) constructor sets the action, so the extra can be read back under
		// getAction().
		return new Intent(KEY).putExtra(KEY, number);
	}

	/** Clicks a menu item and returns the intent it started. */
	static Intent click(Activity activity, int itemId) {
		activity.findViewById(itemId).performClick();
		// getNextStartedActivity takes the intent off the shadow's queue and returns null when
		// nothing started. Each click therefore pairs with its own intent.
		return shadowOf(activity).getNextStartedActivity();
	}

	static void assertOpens(Class<?> screen, int number, Intent started) {
		assertEquals(screen.getName(), started.getComponent().getClassName());
		// The default of -1 makes a missing extra fail against any real page number.
		assertEquals(number, started.getIntExtra(started.getAction(), -1));
	}

	static String label(Activity activity, int itemId) {
		return ((TextView) activity.findViewById(itemId).findViewById(R.id.txtListLabel)).getText()
				.toString();
	}

	/**
	 * Background is static and lasts across tests in the same run, so the style set by one test
	 * must not leak into the next.
	 */
	@After
	public void resetSettings() {
		clsShared.Background = "1";
	}

	@Test
	public void launcherOpensTopMenuWithItsItems() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(InfoTopMenu.class.getName(), launch.getComponent().getClassName());
		InfoTopMenu menu = Robolectric.buildActivity(InfoTopMenu.class, launch).setup().get();

		int[] items = { R.id.llItemTrailMaps, R.id.llItemMineheadMap, R.id.llItemHistory,
				R.id.llItemFolklore, R.id.llItemWhosWho };
		String[] labels = { "Interactive Trail Maps", "Minehead Map", "A Short History", "Folklore",
				"Who's Who" };
		for (int i = 0; i < items.length; i++) {
			assertEquals(labels[i], label(menu, items[i]));
			assertNotNull(((ImageView) menu.findViewById(items[i]).findViewById(R.id.imageIcon))
					.getDrawable());
		}
		assertTrue(menu.findViewById(R.id.cmdHome).isShown());
		assertEquals(View.INVISIBLE, menu.findViewById(R.id.txtSearch).getVisibility());

		// each item opens its own screen
		assertOpens(InfoSubMenu.class, 1, click(menu, R.id.llItemTrailMaps));
		assertOpens(IMap.class, 1, click(menu, R.id.llItemMineheadMap));
		assertOpens(InfoView.class, 1, click(menu, R.id.llItemHistory));
		assertOpens(InfoSubMenu.class, 4, click(menu, R.id.llItemFolklore));
		assertOpens(InfoSubMenu.class, 5, click(menu, R.id.llItemWhosWho));
	}

	@Test
	public void subMenusShowTheirItemsAndOpenTheirPages() {
		InfoSubMenu trails = Robolectric.buildActivity(InfoSubMenu.class, open(1)).setup().get();
		int[] trailItems = { R.id.llItemTrail1, R.id.llItemTrail2, R.id.llItemTrail3 };
		for (int i = 0; i < 3; i++) {
			assertEquals("Heritage Trail " + (i + 1), label(trails, trailItems[i]));
			// The trail items send 2 to 4, which IMapTest shows IMap drawing as trails one to
			// three.
			assertOpens(IMap.class, i + 2, click(trails, trailItems[i]));
		}

		InfoSubMenu folklore = Robolectric.buildActivity(InfoSubMenu.class, open(4)).setup().get();
		int[] folkloreItems = { R.id.llItemLeakey, R.id.llItemHobby, R.id.llItemSword };
		String[] folkloreLabels = { "Mother Leakey's Ghost", "Minehead Hobby Horse",
				"Sword Men & Smugglers" };
		for (int i = 0; i < 3; i++) {
			assertEquals(folkloreLabels[i], label(folklore, folkloreItems[i]));
			assertOpens(InfoView.class, i + 2, click(folklore, folkloreItems[i]));
		}

		InfoSubMenu who = Robolectric.buildActivity(InfoSubMenu.class, open(5)).setup().get();
		int[] whoItems = { R.id.llItemAnne, R.id.llItemEllen, R.id.llItemDoctor, R.id.llItemLuttrell,
				R.id.llItemClarke, R.id.llItemChurch };
		String[] whoLabels = { "Queen Anne", "Ellen Stephenson", "Dr Richard Brocklesby",
				"George Luttrell", "Arthur C. Clarke", "St Michael's Church" };
		for (int i = 0; i < 6; i++) {
			assertEquals(whoLabels[i], label(who, whoItems[i]));
			// The who's who items open pages 5 to 10, in the same order as InfoViewTest's
			// HEADINGS.
			assertOpens(InfoView.class, i + 5, click(who, whoItems[i]));
		}
	}

	@Test
	public void itemsShareTheHeightOfLlMain() {
		InfoSubMenu menu = Robolectric.buildActivity(InfoSubMenu.class, open(5)).setup().get();
		// Layout must run before any height can be read.
		shadowOf(Looper.getMainLooper()).idle();

		LinearLayout llMain = (LinearLayout) menu.findViewById(R.id.llMain);
		int height = llMain.getHeight();
		assertTrue(height > 0);
		// Each item gets height / count with integer division. For a height of 800 and six items,
		// each gets 133 and 2 pixels are left over, always fewer than the item count.
		int share = height / 6;
		for (int i = 0; i < 6; i++)
			assertEquals(share, llMain.getChildAt(i).getHeight());
		assertTrue(height - 6 * share < 6);
	}

	@Test
	public void backgroundStyleOneShowsTheMiddleLayerAndOthersTileTheirImage() {
		InfoTopMenu top = Robolectric.buildActivity(InfoTopMenu.class).setup().get();
		// Style 1 keeps the middle layer visible over the bottom layer's bitmap.
		assertEquals(View.VISIBLE, top.findViewById(R.id.layerMiddle).getVisibility());
		assertTrue(top.findViewById(R.id.layerBottom).getBackground() instanceof BitmapDrawable);

		clsShared.Background = "4";
		InfoSubMenu sub = Robolectric.buildActivity(InfoSubMenu.class, open(1)).setup().get();
		// Any other style hides the middle layer and tiles its bitmap across the bottom layer in
		// both directions.
		assertEquals(View.GONE, sub.findViewById(R.id.layerMiddle).getVisibility());
		BitmapDrawable tiled = (BitmapDrawable) sub.findViewById(R.id.layerBottom).getBackground();
		assertNotNull(tiled.getBitmap());
		assertEquals(android.graphics.Shader.TileMode.REPEAT, tiled.getTileModeX());
	}

	@Test
	public void tapsVibrateAndHomeClosesTheMenu() {
		// Vib is the shadowed system vibrator set when the application starts. The shadow records
		// the duration of the last call, 40 ms from the item tap.
		Vibrator vibrator = clsShared.Vib;
		InfoSubMenu menu = Robolectric.buildActivity(InfoSubMenu.class, open(4)).setup().get();
		menu.findViewById(R.id.llItemHobby).performClick();
		assertEquals(40, shadowOf(vibrator).getMilliseconds());

		menu.findViewById(R.id.cmdHome).performClick();
		assertTrue(menu.isFinishing());
	}
}
