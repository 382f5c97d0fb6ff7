// Stands in for MuPDF's viewer activity (com.artifex.mupdfdemo, not served): shows only the file's name.
package com.artifex.mupdfdemo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.io.File;

/**
 * Opened with the extra "path" of the PDF; shows its file name.
 */
public class MuPDFActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView name = new TextView(this);
		String path = getIntent().getStringExtra("path");
		name.setText(path == null ? "" : new File(path).getName());
		setContentView(name);
	}
}
