package cn.com.valderia.bean;

/**
 * A client token issued by the vendor API.
 */
public class ClientTokenBean {

    /**
     * Only accessToken is mapped. Gson skips other keys of the answer.
     */
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
