package cn.com.valderia.mvp.model;

/**
 * The model of the SZ product search.
 */
public class SZSearchModel {
}
