package base.app.mvp.contract.view;

/**
 * The full list of the user's encrypted files, as its presenter sees it.
 */
public interface EncFilesListView {
}
