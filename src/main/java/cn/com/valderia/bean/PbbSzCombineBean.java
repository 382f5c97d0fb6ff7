package cn.com.valderia.bean;

/**
 * One search result over local .pbb files and SZ products.
 */
public class PbbSzCombineBean {
}
