package cn.com.valderia.bean;

/**
 * One SZ product found by the SZ search.
 */
public class SZProductBean {
}
