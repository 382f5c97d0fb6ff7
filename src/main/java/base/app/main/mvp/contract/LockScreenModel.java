package base.app.main.mvp.contract;

/**
 * Data of the lock-screen page (none is asked for).
 */
public interface LockScreenModel {
}
