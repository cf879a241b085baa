package com.telralor.tga.shared.extenders;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.telralor.tga.shared.classes.clsShared;

/**
 * Base of the menu screens: the header's buttons and the sharing out of llMain's height among
 * its items.
 */
public class exActivity extends Activity {

    private View.OnClickListener home_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clsShared.Vib.vibrate(40);
            finish();
        }
    };

    /**
     * Sets up the header of the current layout. Home closes the screen and is hidden on the home
     * screen itself; search and refresh show only when asked for. Views the layout lacks are
     * skipped.
     */
    public void setupHomeAndSearch(boolean showSearch, boolean showRefresh, boolean isHome) {
        View cmdHome = findViewById(clsShared.getResourceID(this, "cmdHome", "id"));
        if (cmdHome != null) {
            cmdHome.setOnClickListener(home_click);
            cmdHome.setVisibility(isHome ? View.INVISIBLE : View.VISIBLE);
        }
        showIf("txtSearch", showSearch);
        showIf("cmdSearch", showSearch);
        showIf("cmdRefresh", showRefresh);
    }

    private void showIf(String id, boolean show) {
        View view = findViewById(clsShared.getResourceID(this, id, "id"));
        if (view != null) {
            // INVISIBLE keeps the control's space in the header, as in Feedback.
            view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Gives each item of llMain an equal share of height, so that the items fill it.
     */
    public void resizeRegions(int height) {
        LinearLayout llMain = (LinearLayout) findViewById(clsShared.getResourceID(this, "llMain", "id"));
        int count = llMain.getChildCount();
        for (int i = 0; i < count; i++) {
            View item = llMain.getChildAt(i);
            item.getLayoutParams().height = height / count;
            item.requestLayout();
        }
    }
}
