package com.obrilor.mynetwork.http.bean;

/**
 * Reply status codes. The server sends the same values (see BaseRetrofitClient); it also sends 104
 * (no e-mail bound), which the notice-setting screen compares as a literal. SERVICE_ERROR and
 * TIME_OUT are only raised on the client, by BaseObserver.
 */
public class Code {

    public static final int SUCCESS = 200;

    public static final int TOKEN_ERROR = 401;
    public static final int NOT_TOKEN = 402;
    public static final int TOKEN_EXPIRED = 403;
    public static final int ANOTHER_DEVICE_LOGIN = 405;
    public static final int INPUT_GOOGLE = 406;

    public static final int TIME_OUT = 408;
    public static final int SERVICE_ERROR = 500;
}
