// Stands in for MuPDF's viewer activity (com.artifex.mupdfdemo, not served): the PDF's name and page count, and print.
package com.artifex.mupdfdemo;

import android.app.Activity;
import android.os.Bundle;
import android.print.PrintManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.PdfPrintAdapter;
import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.reader.PbbReader;
import core.app.main.util.PreferenceUtil;

import com.itextpdf.text.pdf.PdfReader;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Opened with the extras "path" (the protected file) and "sm_info" (with its key): decrypts the PDF in memory and
 * shows its name and page count; "打印" prints it with the user's name as watermark.
 */
public class MuPDFActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String name = new File(getIntent().getStringExtra("path")).getName().replaceAll("\\.pbb$", "");
		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		int pages = 0;
		try {
			PbbReader.decrypt((SmInfo) getIntent().getSerializableExtra("sm_info"), pdf);
			pages = new PdfReader(pdf.toByteArray()).getNumberOfPages();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Unlike MuPDF's viewer, which renders the pages, this stub shows only name, page count
		// and print.
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(this);
		text.setText(name + "（共" + pages + "页）");
		Button print = new Button(this);
		print.setText("打印");
		print.setOnClickListener(v -> ((PrintManager) getSystemService(PRINT_SERVICE)).print(name,
				new PdfPrintAdapter(pdf.toByteArray(), PreferenceUtil.getString("nickname"), this), null));
		layout.addView(text);
		layout.addView(print);
		setContentView(layout);
	}
}
