/*
 * Changes the password in two steps: fetch a signing key, then send it with the old, new and
 * confirmation passwords to changePassword. The reply's message goes into a LiveData created for
 * each call. Both requests are bound to the ModifyPasswordActivity lifecycle through AppManager
 * and end at ON_DESTROY, so that activity must be registered before the call. Only replies are
 * handled, so an error in either step leaves the LiveData without a value.
 */
package com.obrilor.ibtc.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.IBTCBase.ProgressObserver;
import com.obrilor.ibtc.View.ModifyPasswordActivity;
import com.obrilor.ibtc.api.RegisterApi;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.mybasecommon.bus.AppManager;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ModifyPasswordViewModel extends AndroidViewModel {

    /**
     * Points to the LiveData of the most recent call; each call replaces it.
     */
    private androidx.lifecycle.MutableLiveData<String> result;

    private RegisterApi userRepository;

    public ModifyPasswordViewModel(@NonNull Application application) {
        super(application);
        userRepository = new RegisterApi();
    }

    public androidx.lifecycle.MutableLiveData<String> modifyPassword(String oldPass, String newPass, String confirmPass) {

        // The chained assignment stores one new LiveData in both the field and a final local; the
        // callbacks capture the local, so a later call that replaces the field does not redirect
        // this reply.
        final androidx.lifecycle.MutableLiveData<String> resultHolder = result = new androidx.lifecycle.MutableLiveData<>();

        this.userRepository.fetchSigningKey().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(AppManager.getInstance().findActivity(ModifyPasswordActivity.class).lifecycleProvider
                .bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new ProgressObserver<BaseResponse<IBTCKey>>() {

                    @Override
                    public void onNext(BaseResponse<IBTCKey> response) {
                        super.onNext(response);
                        // The key from the first reply must be passed in; the password change is
                        // only requested after it arrives.
                        userRepository.changePassword(response.data, oldPass, newPass, confirmPass)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .compose(AppManager.getInstance().findActivity(ModifyPasswordActivity.class).lifecycleProvider
                                .bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                                .subscribe(new BaseObserver<BaseResponse<String>>() {

                                    @Override
                                    public void onNext(BaseResponse<String> response) {
                                        super.onNext(response);
                                        resultHolder.setValue(response.msg);
                                    }
                                });
                    }
                });

        return result;
    }
}
