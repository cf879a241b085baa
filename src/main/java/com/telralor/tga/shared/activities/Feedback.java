/*
 * Shows the feedback screen. onCreate loads a layout, locks portrait and keeps the keyboard
 * hidden. It then turns text views into tappable links and wires buttons that vibrate briefly
 * before opening the disclaimer or a web page. Every view, layout and string is found by name
 * through clsShared.getResourceID. onStart and onStop open and close an analytics session as a
 * pair. The startActivity override catches link launches, including taps on the linkified text,
 * and shows web addresses through clsShared.showWebPage instead of passing them to the system.
 */
package com.telralor.tga.shared.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.telralor.tga.shared.classes.clsShared;

public class Feedback extends Activity {

    /**
     * Used by the home button wired in setupFeedbackPage; a 40 ms vibration gives tap feedback
     * before the screen closes.
     */
    private View.OnClickListener home_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clsShared.Vib.vibrate(40);
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // A layout that cannot be set is only logged and setup carries on, so later lookups may
        // find no views.
        try {
            setContentView(clsShared.getResourceID(this, "feedback", "layout"));
        } catch (Exception ex) {
            Log.d("Feedback", "feedback layout could not be set");
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Runs after setContentView because it looks up views in the loaded layout; before that
        // every lookup would return null.
        setupFeedbackPage();

        // Declared final so the disclaimer click handler below can capture it and pass it to
        // showDisclaimer.
        final FrameLayout llParent = (FrameLayout) findViewById(clsShared.getResourceID(this, "container", "id"));

        Button cmdDis = (Button) findViewById(clsShared.getResourceID(this, "cmdDisclaimer", "id"));
        cmdDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clsShared.Vib.vibrate(40);
                clsShared.showDisclaimer(Feedback.this, llParent, true);
            }
        });

        // The three social buttons follow the disclaimer button's pattern: vibrate 40 ms, then
        // hand an address and a label to clsShared.showWebPage.
        Button cmdTwitter = (Button) findViewById(clsShared.getResourceID(this, "cmdTwitter", "id"));
        cmdTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clsShared.Vib.vibrate(40);
                clsShared.showWebPage(Feedback.this, "http://twitter.com/SampleApps", "Twitter");
            }
        });

        Button cmdFacebook = (Button) findViewById(clsShared.getResourceID(this, "cmdFacebook", "id"));
        cmdFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clsShared.Vib.vibrate(40);
                clsShared.showWebPage(Feedback.this, ("http://www.facebook.com/pages/SampleApps/"
                        + "000000000000000?v=info#!/pages/SampleApps/"
                        + "000000000000000?sk=wall"), "Facebook");
            }
        });

        Button cmdLinkedIn = (Button) findViewById(clsShared.getResourceID(this, "cmdLinkedIn", "id"));
        cmdLinkedIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clsShared.Vib.vibrate(40);
                clsShared.showWebPage(Feedback.this, "http://www.linkedin.com/company/sample-apps", "LinkedIn");
            }
        });

        // The extra disclaimer is optional: the text view keeps its layout state unless the string
        // exists and is non-empty. Any failure, such as a missing resource, is swallowed.
        try {
            String additional = getString(clsShared.getResourceID(this, "additionalDisclaimer", "string"));
            if (!additional.equals("")) {
                TextView txtAdditional = (TextView) findViewById(clsShared.getResourceID(this, "txtAdditional", "id"));
                txtAdditional.setText(additional);
                txtAdditional.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            // do nothing
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with onEndSession in onStop; the key comes from a string resource found by name.
        FlurryAgent.onStartSession(this, getString(clsShared.getResourceID(this, "flurryKey", "string")));

    }

    @Override
    public void onStop() {
        super.onStop();

        FlurryAgent.onEndSession(this);
    }

    /**
     * Intercepts every launch from this screen. View intents whose data begins with http or www,
     * in any letter case, go to clsShared.showWebPage and never reach the system. Data beginning
     * with ### has the marker removed and is then launched normally, so ###mailto:x becomes
     * mailto:x. Any exception, such as an intent with no action, is ignored, and the intent goes
     * to super.startActivity as it stands.
     */
    @Override
    public void startActivity(Intent intent) {
        try {
            if (intent.getAction().equals(Intent.ACTION_VIEW)) {
                if (intent.getData() != null) {
                    // The data is lowercased for the checks only and passed on as it came.
                    String strData = intent.getDataString().toLowerCase();
                    if (strData.startsWith("http") || strData.startsWith("https") || strData.startsWith("www")) {
                        clsShared.showWebPage(this, intent.getDataString(), "Feedback");
                        // Returning here skips super.startActivity, so no outside app is launched
                        // for web addresses.
                        return;
                    } else if (strData.startsWith("###")) {
                        // replace removes every ### in the string, not only the leading one.
                        Uri u = Uri.parse(intent.getDataString().replace("###", ""));
                        intent.setData(u);
                    }
                }
            }
        } catch (Exception ex) {
        }
        super.startActivity(intent);
    }

    /**
     * Each lookup is null-checked, so a layout that lacks any of these views still loads. The
     * first and seventh views get web links, the second to fifth email links, and the sixth both
     * email and phone links.
     */
    private void setupFeedbackPage() {

        TextView txtFeedback1 = (TextView) findViewById(clsShared.getResourceID(this, "txtfeedback1", "id"));
        if (txtFeedback1 != null){
            Linkify.addLinks(txtFeedback1, Linkify.WEB_URLS);
        }

        TextView txtFeedback2 = (TextView) findViewById(clsShared.getResourceID(this, "txtfeedback2", "id"));
        if (txtFeedback2 != null){
            Linkify.addLinks(txtFeedback2, Linkify.EMAIL_ADDRESSES);
        }

        TextView txtFeedback3 = (TextView) findViewById(clsShared.getResourceID(this, "txtfeedback3", "id"));
        if (txtFeedback3 != null){
            Linkify.addLinks(txtFeedback3, Linkify.EMAIL_ADDRESSES);
        }

        TextView txtFeedback4 = (TextView) findViewById(clsShared.getResourceID(this, "txtfeedback4", "id"));
        if (txtFeedback4 != null){
            Linkify.addLinks(txtFeedback4, Linkify.EMAIL_ADDRESSES);
        }

        TextView txtFeedback5 = (TextView) findViewById(clsShared.getResourceID(this, "txtfeedback5", "id"));
        if (txtFeedback5 != null){
            Linkify.addLinks(txtFeedback5, Linkify.EMAIL_ADDRESSES);
        }

        TextView txtFeedback6 = (TextView) findViewById(clsShared.getResourceID(this, "txtfeedback6", "id"));
        if (txtFeedback6 != null){
            Linkify.addLinks(txtFeedback6, Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        }

        TextView txtFeedback7 = (TextView) findViewById(clsShared.getResourceID(this, "txtfeedback7", "id"));
        if (txtFeedback7 != null){
            Linkify.addLinks(txtFeedback7, Linkify.WEB_URLS);
        }

        ImageButton cmdHome = (ImageButton) findViewById(clsShared.getResourceID(this, "cmdHome", "id"));
        if (cmdHome != null){
            // The tag holds this activity; home_click does not read it.
            cmdHome.setTag(this);
            cmdHome.setOnClickListener(home_click);
        }

        // INVISIBLE hides the search and refresh controls but keeps their space in the layout,
        // unlike GONE.
        EditText txtSearch = (EditText) findViewById(clsShared.getResourceID(this, "txtSearch", "id"));
        if (txtSearch != null){
            txtSearch.setVisibility(View.INVISIBLE);
        }

        ImageButton cmdSearch = (ImageButton) findViewById(clsShared.getResourceID(this, "cmdSearch", "id"));
        if (cmdSearch != null){
            cmdSearch.setVisibility(View.INVISIBLE);
        }

        ImageButton cmdRefresh = (ImageButton) findViewById(clsShared.getResourceID(this, "cmdRefresh", "id"));
        if (cmdRefresh != null){
            cmdRefresh.setVisibility(View.INVISIBLE);
        }

    }

}
