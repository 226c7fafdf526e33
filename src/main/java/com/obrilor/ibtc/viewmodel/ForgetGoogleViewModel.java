/*
 * Exposes three server calls to the screen that recovers a lost Google authenticator: request an
 * SMS code, load the selectable SMS areas, and submit the recovery. Each public method builds a
 * new MutableLiveData, stores it in a field, starts an RxJava request on the io scheduler, and
 * returns that LiveData at once; the reply is delivered on the main thread and posted into it
 * later. The recovery call runs in two steps: it fetches a signing key, then sends the form
 * together with that key. The outer chains are bound to ForgetGoogleCertificationActivity, so they
 * are disposed when that activity reaches ON_DESTROY.
 */
package com.obrilor.ibtc.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.ibtc.View.ForgetGoogleCertificationActivity;
import com.obrilor.ibtc.api.SmsApi;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.ibtc.beam.SMSArea;
import com.obrilor.mybasecommon.bus.AppManager;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ForgetGoogleViewModel extends AndroidViewModel {
    /**
     * Each field holds the LiveData handed out by the latest call of its method, and a new call
     * replaces it. The callbacks post to a local copy taken at call time, so a request that
     * finishes late fills only the LiveData its own caller received.
     */
    private MutableLiveData<String> resultLiveData,smsResultLiveData;
    private MutableLiveData<List<SMSArea>> smsAreaLiveData;

    /**
     * One repository instance serves all three calls for the life of this ViewModel.
     */
    private SmsApi repository = new SmsApi();
    public ForgetGoogleViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns an empty LiveData that later receives the server's message for the recovery request.
     * If either step fails, or the activity is destroyed first, nothing is posted and observers
     * simply see no value.
     */
    public MutableLiveData<String> forgetGoogle(String phone, String func, String captcha, String auth){
        final MutableLiveData<String> resultLiveDataHolder = resultLiveData = new MutableLiveData<>();
        // The lifecycle lookup inside compose runs while the chain is being built, so
        // ForgetGoogleCertificationActivity must already be registered with AppManager when this
        // method is called.
        repository.fetchSigningKey()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(AppManager.getInstance().findActivity(ForgetGoogleCertificationActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver<BaseResponse<IBTCKey>>() {

                    @Override
                    public void onNext(BaseResponse<IBTCKey> response) {
                        super.onNext(response);
                        try {
                            // The key from the first reply is passed as the last argument, so the
                            // upload cannot start until that reply arrives. The try block only
                            // catches exceptions thrown while this second request is being set up;
                            // such an exception is printed and the LiveData stays empty.
                            repository.uploadVerifyImage(phone, func, captcha, auth,response.data)
                                    .subscribeOn(Schedulers.io())
                                    .unsubscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseObserver<BaseResponse<String>>() {
                                        @Override
                                        public void onNext(BaseResponse<String> result) {
                                            super.onNext(result);
                                            // Only the reply's msg text reaches the screen; any
                                            // data in the reply is not used here.
                                            resultLiveDataHolder.postValue(result.msg);
                                        }

                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


        return resultLiveData;
    }

    /**
     * Requests an SMS code for the given func and auth, and posts the server's message into the
     * returned LiveData.
     */
    public MutableLiveData<String> sendSms(String func, String auth){
        final MutableLiveData<String> smsResultLiveDataHolder = smsResultLiveData = new MutableLiveData<>();
        repository.sendSmsCode(func,auth)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(AppManager.getInstance().findActivity(ForgetGoogleCertificationActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver<BaseResponse<String>>() {

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        super.onNext(response);
                        // postValue is used even though this already runs on the main thread, so
                        // the value reaches observers on a later main-loop pass rather than
                        // immediately.
                        smsResultLiveDataHolder.postValue(response.msg);
                    }
                });

        return smsResultLiveData;
    }

    /**
     * Loads the list of SMS areas for the area picker, bound to the same activity lifecycle as the
     * other calls.
     */
    public MutableLiveData<List<SMSArea>> getSmsAreas(){
        final MutableLiveData<List<SMSArea>> smsAreaLiveDataHolder = smsAreaLiveData = new MutableLiveData<>();
        repository.listSmsAreas()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(AppManager.getInstance().findActivity(ForgetGoogleCertificationActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver<BaseResponse<List<SMSArea>>>() {

                    @Override
                    public void onNext(BaseResponse<List<SMSArea>> response) {
                        super.onNext(response);
                        // Unlike the other two calls, this one posts the reply's data, which is
                        // the list itself, and not its message.
                        smsAreaLiveDataHolder.postValue(response.data);
                    }
                });

        return smsAreaLiveData;

    }


}
