/*
 * Two seek bars write their values as they move: speed is committed to the default preferences,
 * and text size goes into the static EasyParHelper.fontsize. Going back starts the reader with
 * every extra this screen was opened with, then closes it.
 */
package com.solririx.bible.free;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Sets the auto-scroll speed ("SliderSpeed" in the default preferences) and the verse text size;
 * going back reopens the reader with the extras this screen received.
 */
public class Settings extends Activity implements SeekBar.OnSeekBarChangeListener {
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        ((TextView) findViewById(R.id.settings_text)).setText(ApplicationClass.Setting_Text);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SeekBar speed = findViewById(R.id.settings_speed);
        // Uses the saved speed, or the current EasyParHelper.sliderspeed when none has been saved.
        speed.setProgress(prefs.getInt("SliderSpeed", EasyParHelper.sliderspeed));
        speed.setOnSeekBarChangeListener(this);
        SeekBar size = findViewById(R.id.settings_fontsize);
        size.setProgress(EasyParHelper.fontsize);
        size.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (bar.getId() == R.id.settings_speed) {
            // A bar at 0 is stored as 1, so the saved speed is never below 1.
            prefs.edit().putInt("SliderSpeed", Math.max(1, progress)).commit();
        } else {
            // Sizes below 8 become 8. The value lives only in the static field and is not written
            // to preferences here.
            EasyParHelper.fontsize = Math.max(8, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onBackPressed() {
        Intent pass = new Intent(this, BookDatamy.class);
        // Copying all incoming extras lets the reader reopen on the page it came from.
        pass.putExtras(getIntent());
        startActivity(pass);
        finish();
    }
}
