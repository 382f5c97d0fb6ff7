/*
 * Robolectric tests of small helpers, each feeding known input and checking what comes out. The
 * SmResult checks set its state to bit combinations and compare which text showFailure toasts; the
 * formatSize checks walk byte counts across each unit's range; the DrmFile check round-trips it
 * through a Parcel.
 */
package cn.com.syvodor.main;

import android.os.CancellationSignal;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.common.FileUtils;
import app.common.PdfPrintAdapter;
import cn.com.syvodor.conn.SmResult;
import cn.com.syvodor.suizhi.bean.DrmFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The result flags of the server's answers (SmResult is a ResultStatus), FileUtils, DrmFile and the PDF print. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	@Test
	public void resultFlagsChooseTipOrMessage() {
		SmResult result = new Gson().fromJson("{\"succeed\":false,\"message\":\"文件不存在\"}", SmResult.class);
		result.setTip("tip");
		// With no state set, showFailure toasts the server's message even though a tip is set.
		result.showFailure();
		assertEquals("文件不存在", ShadowToast.getTextOfLatestToast());

		// 1 | 64 is 65: both flags are on, so shouldShowTip and isHidden hold, yet hasFlags(1 |
		// 2048) fails because 2048 is off, so it needs every bit asked for; showFailure now toasts
		// the tip.
		result.setState(1 | 64);
		assertTrue(result.shouldShowTip() && result.isHidden());
		assertFalse(result.hasFlags(1 | 2048));
		result.showFailure();
		assertEquals("tip", ShadowToast.getTextOfLatestToast());

		// A state of -2 with an empty message sets neither flag, and getMessage then returns its
		// own fixed text instead of the empty one.
		result.setState(-2);
		result.setMessage("");
		assertFalse(result.shouldShowTip() || result.hasFlags(1));
		assertEquals("没有可用网络", result.getMessage());
	}

	@Test
	public void formatSizeRanges() {
		long k = 1024, m = k * k, g = m * k;
		// Zero gives an empty text; the last two lines show 10 GiB exactly still formats as 10.0G,
		// while one byte more gives the capped text.
		assertEquals("", FileUtils.formatSize(0));
		assertEquals("512B", FileUtils.formatSize(512));
		assertEquals("1.5KB", FileUtils.formatSize(k * 3 / 2));
		assertEquals("150KB", FileUtils.formatSize(150 * k));
		assertEquals("1.5M", FileUtils.formatSize(m * 3 / 2));
		assertEquals("150M", FileUtils.formatSize(150 * m));
		assertEquals("10.0G", FileUtils.formatSize(10 * g));
		assertEquals("大于10G", FileUtils.formatSize(10 * g + 1));
	}

	/** A copy into a missing folder reports failure (""), as a missing source does. */
	@Test
	public void failedCopyGivesNoPath() throws Exception {
		File source = File.createTempFile("book", ".pdf");
		Files.write(source.toPath(), new byte[]{1});
		// The target folder is checked absent first, so the empty return comes from the failed
		// copy, not from a missing source.
		assertFalse(new File(FileUtils.pycDir).exists());
		assertEquals("", FileUtils.copyToFreeSource("book", source.getPath()));
	}

	/** A DrmFile keeps its preview fields through a Parcel; files with and without a rank sort both ways alike. */
	@Test
	public void drmFileKeepsPreviewAndSortsByRank() {
		DrmFile file = new DrmFile(), unranked = new DrmFile();
		file.setHaveItemPreview("true");
		file.setPreviewTotalPages("12");
		file.setMusicPreview_id("m7");
		file.setFileRank("2");
		Parcel parcel = Parcel.obtain();
		file.writeToParcel(parcel, 0);
		// Rewinds the parcel so reading starts at the data just written.
		parcel.setDataPosition(0);
		DrmFile copy = DrmFile.CREATOR.createFromParcel(parcel);
		assertEquals("true", copy.getHaveItemPreview());
		assertEquals("12", copy.getPreviewTotalPages());
		assertEquals("m7", copy.getMusicPreview_id());
		assertEquals("2", copy.getFileRank());
		assertTrue(file.compareTo(unranked) > 0 && unranked.compareTo(file) < 0);
	}

	/** A PDF that cannot be read tells the print framework the write failed. */
	@Test
	public void unreadablePdfFailsItsPrint() throws Exception {
		// A one-element array lets the anonymous callback record the error, since captured locals
		// must be effectively final.
		CharSequence[] failure = {null};
		// These bytes are not a PDF, so the write must end in onWriteFailed.
		new PdfPrintAdapter("damaged".getBytes(), "reader", RuntimeEnvironment.getApplication()).onWrite(
				new PageRange[]{PageRange.ALL_PAGES},
				ParcelFileDescriptor.open(File.createTempFile("print", ".pdf"), ParcelFileDescriptor.MODE_READ_WRITE),
				new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
					@Override
					public void onWriteFailed(CharSequence error) {
						failure[0] = String.valueOf(error);
					}
				});
		assertTrue(failure[0] != null);
	}
}
