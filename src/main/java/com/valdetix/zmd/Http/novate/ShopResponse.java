/*
 * Envelope Gson fills from each reply parsed for a ResultCallback; HttpRequest2 compares status
 * with 200 to choose onSuccess or onError, passing message as the error text.
 */
package com.valdetix.zmd.Http.novate;

/**
 * 服务端统一返回格式: {"status":200,"message":"...","data":...}
 */
public class ShopResponse<T> {
    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ShopResponse{status=" + status + ", message='" + message + "', data=" + data + "}";
    }
}
