package cn.com.valderia.mvp.model;

/**
 * The lock-screen page asks for no data.
 */
public class LockScreenModel implements base.app.main.mvp.contract.LockScreenModel {
}
