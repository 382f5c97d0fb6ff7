package app.filepick;

import java.util.List;

/**
 * The folders the user opened protected files from before.
 */
public class PbbHistoryStore {

	private static final PbbHistoryStore instance = new PbbHistoryStore();

	private PbbHistoryStore() {
	}

	public static PbbHistoryStore getInstance() {
		return instance;
	}

	public List<String> loadHistory() {
		throw new UnsupportedOperationException("[D]");
	}
}
