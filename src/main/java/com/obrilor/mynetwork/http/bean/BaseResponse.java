package com.obrilor.mynetwork.http.bean;

/**
 * The envelope of every reply: {"status", "msg", "data", "sign"}. sign is only filled on
 * encrypted replies, where data is then the Base64 cipher text.
 */
public class BaseResponse<T> {

    public int status;

    public String msg;

    public T data;

    public String sign;
}
