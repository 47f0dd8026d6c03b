/*
 * Shows a two-choice radio group for the colour splash brush and keeps the choice in the static
 * blurMaskFilter, which DrawActivity reads at the start of each stroke. The checked button is
 * restored from that field, and BlurToggleListener receives later changes.
 */
package com.evnonex.artstudio.colorsplash;

import android.app.Activity;
import android.graphics.BlurMaskFilter;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.pic.tone.R;

import unnamed.BlurToggleListener;

/**
 * Brush settings of the colour splash: a soft (blurred) or a hard brush edge.
 */
public class SettingsActivity extends Activity {

	// The brush's mask filter; null draws hard edges.
	public static BlurMaskFilter blurMaskFilter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.colorsplash_settings);
		RadioGroup group = (RadioGroup) findViewById(R.id.radioBrush);
		group.check(blurMaskFilter != null ? R.id.radioblur : R.id.radionormal);
		group.setOnCheckedChangeListener(new BlurToggleListener(this));
	}
}
