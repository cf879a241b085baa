/*
 * Draws one of four map images and overlays a tappable marker for each point of interest on it,
 * and each tap opens that point's page in InfoView. onCreate reads the map number, picks the
 * drawable, asks getTrailItems for the matching points, and adds one ImageView per point to
 * frameMap, sized and offset by the point's touch zone. Each marker stores its page number as its
 * view tag. The single markerClicked listener, shared by all markers, reads that tag back and
 * forwards it. Analytics sessions open in onStart and close in onStop.
 */
package com.telralor.minehead.activities;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;
import com.telralor.minehead.R;
import com.telralor.minehead.classes.Constants;
import com.telralor.minehead.classes.clsTrailItem;
import com.telralor.tga.shared.classes.clsShared;

/**
 * Shows the town map (Constants.TRAILALL) or one heritage trail (TRAIL1 to TRAIL3) with a marker
 * on each point of interest. The map number comes as the int extra under the intent's action.
 */
public class IMap extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imap);

		// lock to portrait
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		String strGetName = this.getIntent().getAction();
		Bundle bundle = this.getIntent().getExtras();
		// The extra's key is the action string itself, so the caller must use the same string for
		// both. A number matching none of the cases below leaves imgMap as the layout defines it,
		// and getTrailItems then returns an empty list, so no markers appear.
		int whichMap = bundle.getInt(strGetName);

		ImageView imgMap = (ImageView) findViewById(R.id.imgMap);
		switch (whichMap) {
		case Constants.TRAILALL:
			imgMap.setImageResource(R.drawable.townmap);
			break;
		case Constants.TRAIL1:
			imgMap.setImageResource(R.drawable.trailone);
			break;
		case Constants.TRAIL2:
			imgMap.setImageResource(R.drawable.trailtwo);
			break;
		case Constants.TRAIL3:
			imgMap.setImageResource(R.drawable.trailthree);
			break;
		}

		// The map image is drawn unscaled, so the touch zones in image pixels place the markers.
		FrameLayout frameMap = (FrameLayout) findViewById(R.id.frameMap);
		// Markers are added after whatever the layout already put in frameMap, in list order, so
		// later markers sit above earlier ones where zones overlap. IMapTest expects each zone to
		// be 50 by 50 and centred on the point: (150, 200) gives left 125, top 175.
		for (clsTrailItem item : getTrailItems(whichMap)) {
			RectF zone = item.get_touchZone();
			// The zone's float width, height and offsets are truncated to whole pixels here.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					(int) zone.width(), (int) zone.height());
			params.leftMargin = (int) zone.left;
			params.topMargin = (int) zone.top;

			ImageView marker = new ImageView(this);
			marker.setImageResource(item.get_imageID());
			marker.setContentDescription(item.get_title());
			// The tag is a boxed int page number, and markerClicked casts it back to Integer, so
			// nothing else may be stored here.
			marker.setTag(item.get_descriptionID());
			marker.setOnClickListener(markerClicked);
			frameMap.addView(marker, params);
		}
	}

	/**
	 * The points of interest of a map; the town map has those of every trail and the history page.
	 */
	private ArrayList<clsTrailItem> getTrailItems(int whichMap) {
		ArrayList<clsTrailItem> items = new ArrayList<clsTrailItem>();
		boolean all = whichMap == Constants.TRAILALL;

		if (all || whichMap == Constants.TRAIL1) {
			items.add(new clsTrailItem("St Michael's Church", R.drawable.church,
					Constants.CHURCH, new PointF(60, 60)));
			items.add(new clsTrailItem("Queen Anne", R.drawable.anne,
					Constants.ANNE, new PointF(150, 200)));
			items.add(new clsTrailItem("Mother Leakey's Ghost", R.drawable.folklore,
					Constants.LEAKEY, new PointF(240, 340)));
		}
		if (all || whichMap == Constants.TRAIL2) {
			items.add(new clsTrailItem("Minehead Hobby Horse", R.drawable.hobby,
					Constants.HOBBY, new PointF(60, 200)));
			items.add(new clsTrailItem("Sword Men & Smugglers", R.drawable.sword,
					Constants.SWORD, new PointF(150, 60)));
			items.add(new clsTrailItem("George Luttrell", R.drawable.luttrell,
					Constants.LUTTRELL, new PointF(240, 200)));
		}
		if (all || whichMap == Constants.TRAIL3) {
			items.add(new clsTrailItem("Ellen Stephenson", R.drawable.ellen,
					Constants.ELLEN, new PointF(60, 340)));
			items.add(new clsTrailItem("Dr Richard Brocklesby", R.drawable.doctor,
					Constants.DOCTOR, new PointF(150, 340)));
			items.add(new clsTrailItem("Arthur C. Clarke", R.drawable.clarke,
					Constants.CLARKE, new PointF(240, 60)));
		}
		if (all) {
			items.add(new clsTrailItem("A Short History", R.drawable.history,
					Constants.HISTORYINFO, new PointF(150, 130)));
		}
		return items;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with onEndSession in onStop, so every visible period of the screen is one
		// session.
		FlurryAgent.onStartSession(this, getString(R.string.flurryKey));
	}

	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	private View.OnClickListener markerClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Vib is set by the application class at start. The 40 ms buzz is skipped when Sounds
			// is off.
			if (clsShared.Sounds)
				clsShared.Vib.vibrate(40);

			int tag = (Integer) v.getTag();

			Intent newActivity = new Intent(IMap.this, InfoView.class);
			// The same string serves as action and extra key, which is the convention IMap itself
			// reads with, and the one the tests check with getIntExtra(getAction()).
			newActivity.setAction("com.telralor.minehead.url");
			newActivity.putExtra("com.telralor.minehead.url", tag);
			startActivity(newActivity);
		}
	};
}
