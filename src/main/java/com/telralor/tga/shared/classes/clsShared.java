package com.telralor.tga.shared.classes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.FrameLayout;

import com.telralor.tga.shared.activities.WebPage;

/**
 * Settings and helpers shared by the maker's apps. The app's resources are looked up by name, so
 * this library does not depend on any one app's R class.
 */
public class clsShared {

    /** When set, menu taps give a short vibration. */
    public static boolean Sounds = true;

    /** Background style of the menus, "1" to "6". */
    public static String Background = "1";

    /** Set from the system vibrator by the app's Application class at start. */
    public static Vibrator Vib;

    /**
     * The app's resource id for that name and type, or 0 where there is none.
     */
    public static int getResourceID(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Opens the app's own web page screen. An address without a scheme, such as www.example.com,
     * is opened as http.
     */
    public static void showWebPage(Activity activity, String url, String title) {
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        Intent intent = new Intent(activity, WebPage.class);
        intent.putExtra(WebPage.EXTRA_URL, url);
        intent.putExtra(WebPage.EXTRA_TITLE, title);
        activity.startActivity(intent);
    }

    /**
     * Adds the disclaimer on top of everything in parent. When closeable, its close button
     * removes it again; otherwise the button is hidden.
     */
    public static void showDisclaimer(Activity activity, final FrameLayout parent, boolean closeable) {
        final View disclaimer = activity.getLayoutInflater().inflate(
                getResourceID(activity, "disclaimer", "layout"), parent, false);
        View cmdClose = disclaimer.findViewById(getResourceID(activity, "cmdClose", "id"));
        if (closeable) {
            cmdClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    parent.removeView(disclaimer);
                }
            });
        } else {
            cmdClose.setVisibility(View.GONE);
        }
        parent.addView(disclaimer);
    }
}
