/*
 * Shows the top-level info menu of five rows: trail maps, town map, history, folklore and people.
 * onCreate inflates the layout, locks portrait and hooks the same height-watching layout listener
 * as InfoSubMenu. It then gives each row a label, an icon and an Integer tag from Constants. A
 * single click listener switches on the tag. TRAILS, FOLKLORE and WHO open InfoSubMenu with that
 * value, MAP opens IMap with TRAILALL, and HISTORY opens InfoView with HISTORYINFO. Every launch
 * puts the int extra under the action string "com.telralor.minehead.url", which is the key the
 * target reads back.
 */
package com.telralor.minehead.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.telralor.minehead.R;
import com.telralor.minehead.classes.Constants;
import com.telralor.tga.shared.classes.clsShared;
import com.telralor.tga.shared.extenders.exActivity;

public class InfoTopMenu extends exActivity {

	private LinearLayout _llMain;
	/**
	 * Last height sent to resizeRegions; 0 means no resize has run yet.
	 */
	private int _lastHeight = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.infotopmenu);

		// lock to portrait and add a global layout listener to mimic an
		// orientation change event, resizing the regions when the main
		// layout's height changes.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		_llMain = (LinearLayout) findViewById(R.id.llMain);

		ViewTreeObserver observer = _llMain.getViewTreeObserver();

		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				int height = _llMain.getHeight();
				// Only real, changed heights trigger a resize, so repeated layout passes at the
				// same height do no work.
				if (height > 0 && height != _lastHeight) {
					_lastHeight = height;
					resizeMenuRegions(height);
				}
			}
		});

		// All five rows share trailItemClicked, and the tag alone decides where a click goes. A
		// new row therefore needs both a tag and a matching case in the listener's switch.
		FrameLayout listItem = (FrameLayout) findViewById(R.id.llItemTrailMaps);
		listItem.setOnClickListener(trailItemClicked);

		TextView txtLabel = (TextView) listItem
				.findViewById(R.id.txtListLabel);
		txtLabel.setText("Interactive Trail Maps");

		ImageView imgIcon = (ImageView) listItem.findViewById(R.id.imageIcon);
		imgIcon.setImageResource(R.drawable.trailmaps);

		// The TRAILS, FOLKLORE and WHO tags are forwarded unchanged to InfoSubMenu, which uses
		// them to choose its layout.
		listItem.setTag(Constants.TRAILS);

		listItem = (FrameLayout) findViewById(R.id.llItemMineheadMap);
		listItem.setOnClickListener(trailItemClicked);

		txtLabel = (TextView) listItem.findViewById(R.id.txtListLabel);
		txtLabel.setText("Minehead Map");

		imgIcon = (ImageView) listItem.findViewById(R.id.imageIcon);
		imgIcon.setImageResource(R.drawable.mineheadmap);

		// MAP is only a menu tag; gotoMap sends IMap the value TRAILALL instead.
		listItem.setTag(Constants.MAP);

		listItem = (FrameLayout) findViewById(R.id.llItemHistory);
		listItem.setOnClickListener(trailItemClicked);

		txtLabel = (TextView) listItem.findViewById(R.id.txtListLabel);
		txtLabel.setText("A Short History");

		imgIcon = (ImageView) listItem.findViewById(R.id.imageIcon);
		imgIcon.setImageResource(R.drawable.history);

		// HISTORY is mapped to the page value HISTORYINFO before InfoView is opened.
		listItem.setTag(Constants.HISTORY);

		listItem = (FrameLayout) findViewById(R.id.llItemFolklore);
		listItem.setOnClickListener(trailItemClicked);

		txtLabel = (TextView) listItem.findViewById(R.id.txtListLabel);
		txtLabel.setText("Folklore");

		imgIcon = (ImageView) listItem.findViewById(R.id.imageIcon);
		imgIcon.setImageResource(R.drawable.folklore);

		listItem.setTag(Constants.FOLKLORE);

		listItem = (FrameLayout) findViewById(R.id.llItemWhosWho);
		listItem.setOnClickListener(trailItemClicked);

		txtLabel = (TextView) listItem.findViewById(R.id.txtListLabel);
		txtLabel.setText("Who's Who");

		imgIcon = (ImageView) listItem.findViewById(R.id.imageIcon);
		imgIcon.setImageResource(R.drawable.who);

		listItem.setTag(Constants.WHO);

		setupHomeAndSearch(false, false, false);
		setupInfoRoot();
	}

	private void resizeMenuRegions(int height) {
		super.resizeRegions(height);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Opens one analytics session per visible period, paired with onEndSession in onStop.
		FlurryAgent.onStartSession(this, getString(R.string.flurryKey));
	}

	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	private View.OnClickListener trailItemClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (clsShared.Sounds)
				clsShared.Vib.vibrate(40);

			int tag = (Integer) v.getTag();

			// A tag with no matching case does nothing beyond the vibration.
			switch (tag) {
			case Constants.TRAILS:
				gotoSubMenu(Constants.TRAILS);
				break;
			case Constants.MAP:
				gotoMap();
				break;
			case Constants.HISTORY:
				gotoInfoView(Constants.HISTORYINFO);
				break;
			case Constants.FOLKLORE:
				gotoSubMenu(Constants.FOLKLORE);
				break;
			case Constants.WHO:
				gotoSubMenu(Constants.WHO);
				break;
			}
		}
	};

	/**
	 * Same background logic as InfoSubMenu.setupInfoSub: it parses clsShared.Background, tiles the
	 * chosen bitmap over layerBottom, and shows layerMiddle only for value 1.
	 */
	private void setupInfoRoot() {
		View root = findViewById(R.id.layerBottom);

		View bg = findViewById(R.id.layerMiddle);

		Bitmap b = null;
		BitmapDrawable bd;

		switch (Integer.parseInt(clsShared.Background)) {
		case 1:
			b = BitmapFactory.decodeResource(getResources(),
					R.drawable.layer_bottom);
			bg.setVisibility(View.VISIBLE);
			break;
		case 2:
			b = BitmapFactory.decodeResource(getResources(), R.drawable.bg2);
			bg.setVisibility(View.GONE);
			break;
		case 3:
			b = BitmapFactory.decodeResource(getResources(), R.drawable.bg3);
			bg.setVisibility(View.GONE);
			break;
		case 4:
			b = BitmapFactory.decodeResource(getResources(), R.drawable.bg4);
			bg.setVisibility(View.GONE);
			break;
		case 5:
			b = BitmapFactory.decodeResource(getResources(), R.drawable.bg5);
			bg.setVisibility(View.GONE);
			break;
		case 6:
			b = BitmapFactory.decodeResource(getResources(), R.drawable.bg6);
			bg.setVisibility(View.GONE);
			break;
		}

		bd = new BitmapDrawable(b);
		bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		root.setBackgroundDrawable(bd);
	}

	/**
	 * Opens the map with every trail, sending TRAILALL in the same extra that IMap reads for a
	 * single trail.
	 */
	private void gotoMap() {
		Intent newActivity = new Intent(this, IMap.class);
		newActivity.setAction("com.telralor.minehead.url");
		newActivity.putExtra("com.telralor.minehead.url", Constants.TRAILALL);
		startActivity(newActivity);
	}

	/**
	 * InfoSubMenu reads whichItem back with getInt under the action string, so the action and the
	 * extra key must stay identical.
	 */
	private void gotoSubMenu(int whichItem) {
		Intent newActivity = new Intent(this, InfoSubMenu.class);
		newActivity.setAction("com.telralor.minehead.url");
		newActivity.putExtra("com.telralor.minehead.url", whichItem);
		startActivity(newActivity);
	}

	/**
	 * whichItem must be a page value with a case in InfoView.onCreate, such as HISTORYINFO.
	 */
	private void gotoInfoView(int whichItem) {
		Intent newActivity = new Intent(this, InfoView.class);
		newActivity.setAction("com.telralor.minehead.url");
		newActivity.putExtra("com.telralor.minehead.url", whichItem);
		startActivity(newActivity);
	}
}
