/*
 * RxJava observer whose callbacks do nothing except onError. onError turns certain network
 * failures into MSG events on RxBus, and IBTCApplication listens for those events and shows the
 * message. Subclasses override only the callbacks they need.
 */
package com.obrilor.IBTCBase;

import android.text.TextUtils;
import android.util.Log;

import com.obrilor.mybasecommon.bus.RxBus;
import com.obrilor.mynetwork.http.bean.Code;
import com.obrilor.mynetwork.http.bean.MSG;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {
        Log.i("onError_", "onError "+e.getMessage());
        e.printStackTrace();
        // Matching is on the message text. A message containing both HTTP and 500, such as "HTTP
        // 500 Internal Server Error", posts SERVICE_ERROR. Otherwise a message containing timeout
        // posts TIME_OUT. Empty messages and other errors are only logged.
        if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().trim().contains("HTTP") && e.getMessage().trim().contains("500")){
            Log.i("onError_", "onError\u53d1\u9001");
            MSG msg = new MSG();
            msg.setCode(Code.SERVICE_ERROR);
            msg.setMsg(e.getMessage());
            RxBus.getDefault().post(msg);
        } else if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().trim().contains("timeout")){
            Log.i("onError_", "onError\u53d1\u9001");
            MSG msg = new MSG();
            msg.setCode(Code.TIME_OUT);
            msg.setMsg(e.getMessage());
            RxBus.getDefault().post(msg);
        }
    }

    @Override
    public void onComplete() {

    }
}
