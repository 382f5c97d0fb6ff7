package cn.com.valderia.bean;

/**
 * The user's balance and free (red envelope) money.
 */
public class UserMoneyBean {

    /**
     * Amounts are text, not numbers, so parse them before comparing.
     */
    private String money;
    private String freeMoney;

    public String getMoney() {
        return money;
    }

    public String getFreeMoney() {
        return freeMoney;
    }
}
