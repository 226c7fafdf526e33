package com.obrilor.mynetwork.http.bean;

/**
 * Event posted on RxBus for a failed reply or request: the status code, the server's message, and
 * whether the app-wide handler should keep its tip dialog back.
 */
public class MSG {

    private int code;

    private String msg;

    private boolean noShowDialog;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isNoShowDialog() {
        return noShowDialog;
    }

    public void setNoShowDialog(boolean noShowDialog) {
        this.noShowDialog = noShowDialog;
    }
}
