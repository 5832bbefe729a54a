/*
 * Generic wrapper pairing an integer code and a message with a payload of type T. It has only
 * getters and setters and makes no checks on the code.
 */
package com.torlerio.factory.data.bean;

public class BaseResponse<T> {
    private int code;
    private T data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
