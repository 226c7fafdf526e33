/*
 * Like LoadingObserver, but it also hides the loading dialog on each onNext, so the dialog closes
 * as soon as a result arrives. Show and hide both act on the activity current at each call, which
 * must be an IBTCBaseActivity. Errors then continue into BaseObserver.onError.
 */
package com.obrilor.IBTCBase;

import android.util.Log;

import com.obrilor.mybasecommon.bus.AppManager;

import io.reactivex.disposables.Disposable;

public abstract class ProgressObserver<T> extends BaseObserver<T> {
    @Override
    public void onSubscribe(Disposable d) {
        ((IBTCBaseActivity) AppManager.getInstance().currentActivity()).showLoading2();
        super.onSubscribe(d);
    }

    @Override
    public void onComplete() {
        Log.e("name_", "onComplete==");
        super.onComplete();
    }

    @Override
    public void onNext(T t) {
        ((IBTCBaseActivity) AppManager.getInstance().currentActivity()).hideLoading2();
        super.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        ((IBTCBaseActivity) AppManager.getInstance().currentActivity()).hideLoading2();
        super.onError(e);
    }
}
