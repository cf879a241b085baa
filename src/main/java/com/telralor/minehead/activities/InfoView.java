/*
 * Shows one info page, chosen by an int extra read under the intent's action string. The history,
 * folklore and people values are sent by InfoTopMenu and InfoSubMenu. After setting the layout it
 * locks portrait, wires the optional home button and hides search. It also overrides startActivity
 * so that view intents from the page's links are rerouted: web addresses open in the shared web
 * page view, and a "###" marker is removed before the intent goes to the system.
 */
package com.telralor.minehead.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.flurry.android.FlurryAgent;
import com.telralor.minehead.R;
import com.telralor.minehead.classes.Constants;
import com.telralor.tga.shared.classes.clsShared;

public class InfoView extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String strGetName = this.getIntent().getAction();
		Bundle bundle = this.getIntent().getExtras();
		int whichItem = bundle.getInt(strGetName);

		// Only the ten listed values set a layout; any other value leaves the activity without a
		// content view.
		switch (whichItem) {
		case Constants.HISTORYINFO:
			setContentView(R.layout.info_history);
			break;
		case Constants.LEAKEY:
			setContentView(R.layout.info_leakey);
			break;
		case Constants.HOBBY:
			setContentView(R.layout.info_hobby);
			break;
		case Constants.SWORD:
			setContentView(R.layout.info_sword);
			break;
		case Constants.ANNE:
			setContentView(R.layout.info_anne);
			break;
		case Constants.ELLEN:
			setContentView(R.layout.info_ellen);
			break;
		case Constants.DOCTOR:
			setContentView(R.layout.info_doctor);
			break;
		case Constants.LUTTRELL:
			setContentView(R.layout.info_luttrell);
			break;
		case Constants.CLARKE:
			setContentView(R.layout.info_clarke);
			break;
		case Constants.CHURCH:
			setContentView(R.layout.info_church);
			break;
		}

		// lock to portrait
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setupInfoView();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, getString(R.string.flurryKey));
	}

	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	public void startActivity(Intent intent) {
		// web links from the info pages are shown in the app's own web page
		// view instead of the browser
		try {
			if (Intent.ACTION_VIEW.equals(intent.getAction())) {
				Uri data = intent.getData();
				if (data != null) {
					// Lowercased only for the test, so links starting "HTTP" or "WWW" also match.
					// The unchanged string is what gets passed to showWebPage.
					String s = intent.getDataString().toLowerCase();
					if (s.startsWith("http") || s.startsWith("https")
							|| s.startsWith("www")) {
						clsShared.showWebPage(InfoView.this, intent.getDataString(), "Info");
						return;
					} else if (s.startsWith("###")) {
						// strip the "###" prefix and pass the rest on

						data = Uri.parse(intent.getDataString().replace("###", ""));
						intent.setData(data);
					}
				}
			}
		} catch (Exception excep) {
			// fall through to default behaviour
		}

		// default behaviour, treats everything including tel: links as external
		super.startActivity(intent);
	}

	private View.OnClickListener home_click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Vibrates regardless of clsShared.Sounds, then closes this page.
			clsShared.Vib.vibrate(40);
			finish();
		}
	};

	/**
	 * Looks up controls by name through clsShared.getResourceID, so page layouts without a home
	 * button or search box are tolerated. When txtSearch exists, cmdSearch is expected to exist as
	 * well.
	 */
	public void setupInfoView() {
		ImageButton imgButton = (ImageButton) findViewById(clsShared
				.getResourceID(this, "cmdHome", "id"));
		if (imgButton != null) {
			imgButton.setTag(this);
			imgButton.setOnClickListener(home_click);
		}

		EditText txtSearch = (EditText) findViewById(clsShared.getResourceID(
				this, "txtSearch", "id"));

		if (txtSearch != null) {
			ImageButton cmdSearch = (ImageButton) findViewById(clsShared
					.getResourceID(this, "cmdSearch", "id"));

			// INVISIBLE hides both controls but keeps the space they occupy in the layout.
			txtSearch.setVisibility(View.INVISIBLE);
			cmdSearch.setVisibility(View.INVISIBLE);
		}
	}
}
