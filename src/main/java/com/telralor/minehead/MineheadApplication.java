package com.telralor.minehead;

import android.app.Application;
import android.content.Context;
import android.os.Vibrator;

import com.telralor.tga.shared.classes.clsShared;

/**
 * Sets the shared vibrator at start, so that every screen, Feedback included, has it.
 */
public class MineheadApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		clsShared.Vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	}
}
