package cn.com.syvodor.main;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.common.FileUtils;
import cn.com.syvodor.conn.SmResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The result flags of the server's answers (SmResult is a ResultStatus) and the size text of FileUtils. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	@Test
	public void resultFlagsChooseTipOrMessage() {
		SmResult result = new Gson().fromJson("{\"succeed\":false,\"message\":\"文件不存在\"}", SmResult.class);
		result.setTip("tip");
		result.showFailure();
		assertEquals("文件不存在", ShadowToast.getTextOfLatestToast());

		result.setState(1 | 64);
		assertTrue(result.shouldShowTip() && result.isHidden());
		assertFalse(result.hasFlags(1 | 2048));
		result.showFailure();
		assertEquals("tip", ShadowToast.getTextOfLatestToast());

		result.setState(-2);
		result.setMessage("");
		assertFalse(result.shouldShowTip() || result.hasFlags(1));
		assertEquals("没有可用网络", result.getMessage());
	}

	@Test
	public void formatSizeRanges() {
		long k = 1024, m = k * k, g = m * k;
		assertEquals("", FileUtils.formatSize(0));
		assertEquals("512B", FileUtils.formatSize(512));
		assertEquals("1.5KB", FileUtils.formatSize(k * 3 / 2));
		assertEquals("150KB", FileUtils.formatSize(150 * k));
		assertEquals("1.5M", FileUtils.formatSize(m * 3 / 2));
		assertEquals("150M", FileUtils.formatSize(150 * m));
		assertEquals("10.0G", FileUtils.formatSize(10 * g));
		assertEquals("大于10G", FileUtils.formatSize(10 * g + 1));
	}
}
