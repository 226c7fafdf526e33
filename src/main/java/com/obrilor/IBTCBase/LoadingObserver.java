/*
 * Observer that shows the current activity's loading dialog on subscribe and hides it on error.
 * After a successful result the dialog stays until the activity resumes, pauses or calls
 * hideLoading2. Each call casts the activity current at that moment to IBTCBaseActivity.
 */
package com.obrilor.IBTCBase;

import android.util.Log;

import com.obrilor.mybasecommon.bus.AppManager;

import io.reactivex.disposables.Disposable;

public abstract class LoadingObserver<T> extends BaseObserver<T> {

    @Override
    public void onSubscribe(Disposable d) {
        ((IBTCBaseActivity)AppManager.getInstance().currentActivity()).showLoading2();
        super.onSubscribe(d);
    }

    @Override
    public void onComplete() {
        Log.e("name_", "onComplete==");
        super.onComplete();
    }

    @Override
    public void onNext(T t) {
        super.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        ((IBTCBaseActivity)AppManager.getInstance().currentActivity()).hideLoading2();
        super.onError(e);
    }
}
