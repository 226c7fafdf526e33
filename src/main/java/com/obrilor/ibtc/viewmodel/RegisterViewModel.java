/*
 * Drives sign-up: it loads SMS areas, sends an SMS code, and registers by first fetching a signing
 * key and then submitting the form with it. Every request is composed with RegisterActivity's
 * lifecycle, so it is disposed on ON_DESTROY. That means a RegisterActivity must be found through
 * AppManager when each request is built, because its lifecycleProvider is read directly. Each
 * method fills a new LiveData on the main thread.
 */
package com.obrilor.ibtc.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.IBTCBase.ProgressObserver;
import com.obrilor.ibtc.View.RegisterActivity;
import com.obrilor.ibtc.api.SignUpApi;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.ibtc.beam.SMSArea;
import com.obrilor.mybasecommon.bus.AppManager;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import java.util.List;

public class RegisterViewModel extends AndroidViewModel {
    private SignUpApi registerRepository=new SignUpApi();
    /**
     * Each of these fields holds the LiveData from the latest call of its method. A new call
     * replaces it, while earlier callbacks keep writing to their own holders.
     */
    private MutableLiveData<String> registerResult;
    private MutableLiveData<String> smsCodeResult;
    private MutableLiveData<List<SMSArea>> smsAreaList;
    public RegisterViewModel(@NonNull Application application) {
        super(application);
    }
    /**
     * The parameters are final because the nested observer reads them after this method has
     * returned.
     */
    public MutableLiveData<String> register(final String username, final String password, final String confirmPassword, final String phone, final String code, final String smsRealName){
        final MutableLiveData<String> registerResultHolder = registerResult = new MutableLiveData<>();
        // Fetch the key first, then submit the registration with it.
        registerRepository.fetchSigningKey()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(AppManager.getInstance().findActivity(RegisterActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new ProgressObserver() {
                    @Override
                    public void onNext(Object o) {
                        BaseResponse<IBTCKey> response=(BaseResponse<IBTCKey>)o;
                        // The sign-up request is built only here, once the key has arrived. If the
                        // key request fails, this onNext never runs and the holder stays empty.
                        super.onNext(response);

                        // The activity is looked up again at this point. The inner request is
                        // bound to whichever RegisterActivity AppManager returns now, and it is
                        // disposed on that activity's ON_DESTROY.
                        registerRepository.signUp(response.data,username,password,confirmPassword,phone,code,smsRealName)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .compose(AppManager.getInstance().findActivity(RegisterActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                                .subscribe(new BaseObserver() {
                                    @Override
                                    public void onNext(Object o) {
                                        BaseResponse<String> response=(BaseResponse<String>)o;
                                        super.onNext(response);
                                        // Observers receive the server's message text, not a data
                                        // payload.
                                        registerResultHolder.setValue(response.msg);
                                    }
                                });
                    }
                });
        return registerResult;
    }
    public MutableLiveData<String> sendSmsCode(final String username, final String smsRealName){
        final MutableLiveData<String> smsCodeResultHolder = smsCodeResult = new MutableLiveData<>();
        // Publishes the message from sendSignUpCode. A failure leaves the holder empty, because
        // the base observer cannot reach this local holder.
        registerRepository.sendSignUpCode(username,smsRealName)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(AppManager.getInstance().findActivity(RegisterActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        BaseResponse<String> resp=(BaseResponse<String>)o;
                        super.onNext(resp);
                        smsCodeResultHolder.setValue(resp.msg);
                    }
                });
        return smsCodeResult;
    }
    public MutableLiveData<List<SMSArea>> loadSmsAreas(){
        final MutableLiveData<List<SMSArea>> smsAreaListHolder = smsAreaList = new MutableLiveData<>();

        registerRepository.listSignUpSmsAreas()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(AppManager.getInstance().findActivity(RegisterActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        BaseResponse<List<SMSArea>> response=(BaseResponse<List<SMSArea>>)o;
                        super.onNext(response);
                        // The list is published exactly as received, so an empty list from the
                        // server reaches observers unchanged.
                        smsAreaListHolder.setValue(response.data);
                    }
                });
        return smsAreaList;
    }
}
