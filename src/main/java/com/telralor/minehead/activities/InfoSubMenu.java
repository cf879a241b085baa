/*
 * Shows one of three second-level info menus (trails, folklore or people), picked by an int extra
 * stored under the intent's action string. onCreate inflates the matching layout, locks portrait
 * and hooks a layout listener that resizes regions when the main layout's height changes. It then
 * fills each row's label, icon and Integer tag. Trail rows open IMap and the other rows open
 * InfoView, each passing the row's tag as an int extra under the same action key that InfoTopMenu
 * uses to launch this screen. The tiled background comes from the shared clsShared.Background
 * setting.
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

public class InfoSubMenu extends exActivity {
	/**
	 * Root layout whose height the global layout listener watches; it is set once in onCreate,
	 * after the content view exists.
	 */
	private LinearLayout _llMain;

	/**
	 * Last height passed to resizeRegions; starting at 0 lets the first non-zero layout pass
	 * trigger a resize.
	 */
	private int _lastHeight = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The action string doubles as the extras key, so the caller must store the int under the
		// same string it sets as the action. InfoTopMenu uses "com.telralor.minehead.url" for
		// both.
		String strGetName = this.getIntent().getAction();
		Bundle bundle = this.getIntent().getExtras();
		int whichItem = bundle.getInt(strGetName);
		
		// Only TRAILS, FOLKLORE and WHO set a layout. The lookups below rely on ids from whichever
		// layout was chosen, so whichItem must be one of these three.
		switch (whichItem) {
		case Constants.TRAILS:
			setContentView(R.layout.sub_trails);
			break;
		case Constants.FOLKLORE:
			setContentView(R.layout.sub_folklore);
			break;
		case Constants.WHO:
			setContentView(R.layout.sub_who);
			break;
		}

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
				// Example: the first pass reporting 800 resizes to 800 and stores it. Later passes
				// at 800 do nothing, and a change to 500 resizes again. A height of 0, reported
				// before measurement, is ignored.
				if (height > 0 && height != _lastHeight) {
					_lastHeight = height;
					resizeMenuRegions(height);
				}
			}
		});

		switch (whichItem) {
		case Constants.TRAILS:
			// Every row reuses the same child ids, so the label and icon are looked up within the
			// row rather than across the whole activity.
			FrameLayout listItem = (FrameLayout) findViewById(R.id.llItemTrail1);
			listItem.setOnClickListener(trailItemClicked);

			((TextView) listItem.findViewById(R.id.txtListLabel))
					.setText("Heritage Trail 1");
			((ImageView) listItem.findViewById(R.id.imageIcon))
					.setImageResource(R.drawable.trailone_icon);
			// Stored as an autoboxed Integer. trailItemClicked casts it back, so every row wired
			// to that listener must carry an Integer tag.
			listItem.setTag(Constants.TRAIL1);

			listItem = (FrameLayout) findViewById(R.id.llItemTrail2);
			listItem.setOnClickListener(trailItemClicked);

			((TextView) listItem.findViewById(R.id.txtListLabel))
					.setText("Heritage Trail 2");
			((ImageView) listItem.findViewById(R.id.imageIcon))
					.setImageResource(R.drawable.trailtwo_icon);
			listItem.setTag(Constants.TRAIL2);

			listItem = (FrameLayout) findViewById(R.id.llItemTrail3);
			listItem.setOnClickListener(trailItemClicked);

			((TextView) listItem.findViewById(R.id.txtListLabel))
					.setText("Heritage Trail 3");
			((ImageView) listItem.findViewById(R.id.imageIcon))
					.setImageResource(R.drawable.trailthree_icon);
			listItem.setTag(Constants.TRAIL3);

			break;
		case Constants.FOLKLORE:
			listItem = (FrameLayout) findViewById(R.id.llItemLeakey);
			listItem.setOnClickListener(infoItemClicked);

			((TextView) listItem.findViewById(R.id.txtListLabel))
					.setText("Mother Leakey's Ghost");
			((ImageView) listItem.findViewById(R.id.imageIcon))
					.setImageResource(R.drawable.folklore);
			// Tags here and in case WHO are InfoView page numbers, 2 to 4 for folklore and 5 to 10
			// for people and the church. Each needs a matching case in InfoView.
			listItem.setTag(Constants.LEAKEY);

			listItem = (FrameLayout) findViewById(R.id.llItemHobby);
			listItem.setOnClickListener(infoItemClicked);

			((TextView) listItem.findViewById(R.id.txtListLabel))
					.setText("Minehead Hobby Horse");
			((ImageView) listItem.findViewById(R.id.imageIcon))
					.setImageResource(R.drawable.hobby);
			listItem.setTag(Constants.HOBBY);

			listItem = (FrameLayout) findViewById(R.id.llItemSword);
			listItem.setOnClickListener(infoItemClicked);

			((TextView) listItem.findViewById(R.id.txtListLabel))
					.setText("Sword Men & Smugglers");
			((ImageView) listItem.findViewById(R.id.imageIcon))
					.setImageResource(R.drawable.sword);
			listItem.setTag(Constants.SWORD);

			break;
		case Constants.WHO:
			listItem = (FrameLayout) findViewById(R.id.llItemAnne);
			listItem.setOnClickListener(infoItemClicked);

			((TextView) listItem.findViewById(R.id.txtListLabel))
					.setText("Queen Anne");
			((ImageView) listItem.findViewById(R.id.imageIcon))
					.setImageResource(R.drawable.anne);
			listItem.setTag(Constants.ANNE);

			listItem = (FrameLayout) findViewById(R.id.llItemEllen);
			listItem.setOnClickListener(infoItemClicked);

			((TextView) listItem.findViewById(R.id.txtListLabel))
					.setText("Ellen Stephenson");
			((ImageView) listItem.findViewById(R.id.imageIcon))
					.setImageResource(R.drawable.ellen);
			listItem.setTag(Constants.ELLEN);

			listItem = (FrameLayout) findViewById(R.id.llItemDoctor);
			listItem.setOnClickListener(infoItemClicked);

			((TextView) listItem.findViewById(R.id.txtListLabel))
					.setText("Dr Richard Brocklesby");
			((ImageView) listItem.findViewById(R.id.imageIcon))
					.setImageResource(R.drawable.doctor);
			listItem.setTag(Constants.DOCTOR);

			listItem = (FrameLayout) findViewById(R.id.llItemLuttrell);
			listItem.setOnClickListener(infoItemClicked);

			((TextView) listItem.findViewById(R.id.txtListLabel))
					.setText("George Luttrell");
			((ImageView) listItem.findViewById(R.id.imageIcon))
					.setImageResource(R.drawable.luttrell);
			listItem.setTag(Constants.LUTTRELL);

			listItem = (FrameLayout) findViewById(R.id.llItemClarke);
			listItem.setOnClickListener(infoItemClicked);

			((TextView) listItem.findViewById(R.id.txtListLabel))
					.setText("Arthur C. Clarke");
			((ImageView) listItem.findViewById(R.id.imageIcon))
					.setImageResource(R.drawable.clarke);
			listItem.setTag(Constants.CLARKE);

			listItem = (FrameLayout) findViewById(R.id.llItemChurch);
			listItem.setOnClickListener(infoItemClicked);

			((TextView) listItem.findViewById(R.id.txtListLabel))
					.setText("St Michael's Church");
			((ImageView) listItem.findViewById(R.id.imageIcon))
					.setImageResource(R.drawable.church);
			listItem.setTag(Constants.CHURCH);

			break;
		}

		setupHomeAndSearch(false, false, false);
		// Runs after all rows are wired. It reads clsShared.Background to pick the tiled
		// background.
		setupInfoSub();
	}

	/**
	 * Called from the layout listener; passes the new height on to exActivity.resizeRegions.
	 */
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
		// Starts an analytics session each time the screen becomes visible, using the flurryKey
		// string resource. onStop ends it, so the two calls stay paired.
		FlurryAgent.onStartSession(this, getString(R.string.flurryKey));
	}

	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	/**
	 * Vibrates for 40 ms only when clsShared.Sounds is on. It then passes the row's tag (TRAIL1,
	 * TRAIL2 or TRAIL3) to IMap as an int extra keyed by the intent action.
	 */
	private View.OnClickListener trailItemClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (clsShared.Sounds)
				clsShared.Vib.vibrate(40);

			int tag = (Integer) v.getTag();

			Intent newActivity = new Intent(InfoSubMenu.this, IMap.class);
			newActivity.setAction("com.telralor.minehead.url");
			newActivity.putExtra("com.telralor.minehead.url", tag);
			startActivity(newActivity);
		}
	};

	/**
	 * Same flow as trailItemClicked, but opens InfoView, which picks its page layout from the tag.
	 */
	private View.OnClickListener infoItemClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (clsShared.Sounds)
				clsShared.Vib.vibrate(40);

			int tag = (Integer) v.getTag();

			Intent newActivity = new Intent(InfoSubMenu.this, InfoView.class);
			newActivity.setAction("com.telralor.minehead.url");
			newActivity.putExtra("com.telralor.minehead.url", tag);
			startActivity(newActivity);
		}
	};

	/**
	 * clsShared.Background holds a number as text and is parsed here. Integer.parseInt throws if
	 * the text is not numeric.
	 */
	private void setupInfoSub() {
		View root = findViewById(R.id.layerBottom);

		View bg = findViewById(R.id.layerMiddle);

		Bitmap b = null;
		BitmapDrawable bd;

		// Values 1 to 6 each pick a bitmap. Only 1 keeps layerMiddle visible; the others set it to
		// GONE so it takes no layout space.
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
		// REPEAT on both axes tiles the bitmap across the whole view instead of stretching it.
		bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		root.setBackgroundDrawable(bd);
	}
}
