/*
 * Read-only holder of one backend reply: a status code kept as text, two message fields and a
 * payload whose type T each request picks.
 */
package cn.elveno.app.config;

/**
 * The backend's reply: {"code":"0","msg":..,"message":..,"data":..}. ResultObserver reads it.
 */
public class ActionResult<T> {
    private String code;
    private String msg;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
