package app.filepick;

import android.text.TextUtils;

import core.app.main.util.PreferenceUtil;

import support.event.bus.message.EventMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The folders the user opened protected files from before, kept in the preferences one a line,
 * and the file read last.
 */
public class PbbHistoryStore {

	private static final PbbHistoryStore instance = new PbbHistoryStore();

	private PbbHistoryStore() {
	}

	public static PbbHistoryStore getInstance() {
		return instance;
	}

	public List<String> loadHistory() {
		String folders = PreferenceUtil.getString("pbbHistoryFolders");
		// A missing or empty preference gives an empty list. The list is always a new mutable one,
		// so callers may add to it.
		return TextUtils.isEmpty(folders) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(folders.split("\n")));
	}

	/**
	 * A file is opened for reading: it becomes the recently read file, its folder joins the
	 * history, and the reading tab is told ("recentReadingFlag").
	 */
	public void saveRecentRead(String filePath) {
		PreferenceUtil.putString("recentReadingFilePath", filePath);
		List<String> folders = loadHistory();
		String folder = new File(filePath).getParent();
		// A folder already listed is not added again, and the preference is not rewritten.
		if (!folders.contains(folder)) {
			folders.add(folder);
			PreferenceUtil.putString("pbbHistoryFolders", TextUtils.join("\n", folders));
		}
		// Posted on every call, even when the folder was already in the history.
		EventBus.getDefault().post(EventMessage.create("recentReadingFlag", null));
	}
}
