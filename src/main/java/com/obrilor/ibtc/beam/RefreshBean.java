package com.obrilor.ibtc.beam;

/**
 * What a view model posts after a load: whether it succeeded and, if so, the data.
 */
public class RefreshBean<T> {

    private boolean success;

    private T data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
