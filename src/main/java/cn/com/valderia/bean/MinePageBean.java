package cn.com.valderia.bean;

/**
 * One menu entry of the Mine page, as the vendor API returns it.
 */
public class MinePageBean {
}
