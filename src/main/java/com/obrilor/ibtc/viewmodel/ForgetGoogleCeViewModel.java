/*
 * Backs the flow for resetting a lost Google authenticator. It loads the SMS area list, sends an
 * SMS code for an account and area, and submits the reset after first fetching a request key. Each
 * method returns a fresh LiveData that is filled by postValue once the server answers. The outer
 * stream of every request is bound to the lifecycle of the ForgetGoogleCertificationActivity held
 * by ActivityLifecycleManager. That activity is looked up when the method is called, so it must be
 * available from the manager at that moment.
 */
package com.obrilor.ibtc.ViewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.ibtc.View.ForgetGoogleCertificationActivity;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.ibtc.beam.SMSArea;
import com.obrilor.ibtc.repository.ForgetGoogleRepository;
import com.obrilor.mybasecommon.util.ActivityLifecycleManager;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ForgetGoogleCeViewModel extends AndroidViewModel {

    private ForgetGoogleRepository repository;
    private MutableLiveData<List<SMSArea>> areaList;
    private MutableLiveData<String> sendResult;
    private MutableLiveData<String> resetResult;

    public ForgetGoogleCeViewModel(@NonNull Application application) {
        super(application);
        repository = new ForgetGoogleRepository();
    }

    public MutableLiveData<String> resetGoogle(String account, String smsCode, String vcode, String phone) {
        // The nested observers capture this holder, while the field only points at the newest
        // call's LiveData.
        final MutableLiveData<String> resetResultHolder = resetResult = new MutableLiveData<>();
        // fetch the request key first, the reset request is sent with it
        repository.getKey()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(
                        ActivityLifecycleManager.getInstance().getActivity(ForgetGoogleCertificationActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)
                )
                .subscribe(new BaseObserver<BaseResponse<IBTCKey>>() {
                    @Override
                    public void onNext(BaseResponse<IBTCKey> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse<IBTCKey> t) {
                        super.onNext(t);
                        try {
                            // The reset request uses the key from the first response. It is
                            // subscribed without the lifecycle binding, so destroying the activity
                            // does not end it.
                            repository.resetGoogle(account, smsCode, vcode, phone, t.data)
                                    .subscribeOn(Schedulers.io())
                                    .unsubscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseObserver<BaseResponse<String>>() {
                                        @Override
                                        public void onNext(BaseResponse<String> response) {
                                            handleResponse(response);
                                        }

                                        public void handleResponse(BaseResponse<String> t) {
                                            super.onNext(t);
                                            // postValue queues the message for the main thread, so
                                            // observers receive it on a later main-thread turn,
                                            // not inside this callback.
                                            resetResultHolder.postValue(t.msg);
                                        }
                                    });
                        } catch (Exception e) {
                            // Errors while building or subscribing the reset request are only
                            // printed, and the returned LiveData then gets no value.
                            e.printStackTrace();
                        }
                    }
                });
        return resetResult;
    }

    public MutableLiveData<String> sendSms(String account, String phoneArea) {
        final MutableLiveData<String> sendResultHolder = sendResult = new MutableLiveData<>();
        // bindUntilEvent(ON_DESTROY) from the activity's lifecycleProvider ends this subscription
        // when the activity is destroyed. A response arriving after that is not delivered to the
        // observer below.
        repository.sendSms(account, phoneArea)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(
                        ActivityLifecycleManager.getInstance().getActivity(ForgetGoogleCertificationActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)
                )
                .subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onNext(BaseResponse<String> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse<String> t) {
                        super.onNext(t);
                        // Only the server message is posted for the screen. The response data is
                        // not used.
                        sendResultHolder.postValue(t.msg);
                    }
                });
        return sendResult;

    }

    public MutableLiveData<List<SMSArea>> getSmsAreas() {
        final MutableLiveData<List<SMSArea>> areaListHolder = areaList = new MutableLiveData<>();
        // This uses the same lifecycle binding as sendSms, so the area list is dropped if the
        // activity is destroyed before the response arrives.
        repository.getSmsAreas()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(
                        ActivityLifecycleManager.getInstance().getActivity(ForgetGoogleCertificationActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)
                )
                .subscribe(new BaseObserver<BaseResponse<List<SMSArea>>>() {
                    @Override
                    public void onNext(BaseResponse<List<SMSArea>> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse<List<SMSArea>> t) {
                        super.onNext(t);
                        // The list from the response body is posted without any check on its size
                        // or contents.
                        areaListHolder.postValue(t.data);
                    }

                });

        return areaList;
    }

}
