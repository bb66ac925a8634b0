/*
 * Gson target for every server reply: code 0 marks success, and data is null when the reply has
 * none.
 */
package xfkj.fitpro.model.sever.reponse;

public class BaseResponse<T> {
    private int code;
    private T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public T getData() {
        return data;
    }
}
