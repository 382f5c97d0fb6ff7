package cn.com.valderia.mvp.model;

/**
 * The model of the search over local .pbb files and SZ products.
 */
public class SearchPbbSzModel {
}
