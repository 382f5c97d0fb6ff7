package cn.com.valderia.base;

/**
 * The vendor API's answer: a status ("1" success, "0" failure, "2" other), a message and the result.
 */
public class BaseBean<T> {

    /**
     * The status is text, so compare it with "1", not 1.
     */
    private String status;
    private String message;
    private T result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    @Override
    public String toString() {
        // The result is printed through its own toString.
        return "BaseBean{status=" + status + ", message=" + message + ", result=" + result + "}";
    }
}
