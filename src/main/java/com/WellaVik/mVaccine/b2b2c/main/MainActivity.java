package com.WellaVik.mVaccine.b2b2c.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.WellaVik.mVaccine.b2b2c.activity.BackgroundScanActivity;
import com.WellaVik.mVaccine.b2b2c.activity.ScanActivity;

import kvp.jjy.ObviVik.R;

// The scanner's own start screen: a full scan on the scan screen, a mini scan in the background.
public final class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_main);
		findViewById(R.id.scan_full).setOnClickListener(new FullScanClickListener(this));
		findViewById(R.id.scan_mini).setOnClickListener(new MiniScanClickListener(this));
	}

	void scan_full() {
		startActivity(new Intent(this, ScanActivity.class));
	}

	void scan_mini() {
		startActivity(new Intent(this, BackgroundScanActivity.class));
	}
}
