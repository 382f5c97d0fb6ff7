package cn.com.valderia.mvp.model;

/**
 * The model of opening a protected .pbb file.
 */
public class PbbReadingModel {
}
