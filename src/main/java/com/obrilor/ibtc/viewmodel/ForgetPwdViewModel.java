/*
 * Drives the forgotten-password screen: it sends a verification code, loads the SMS area list, and
 * submits the new password. Each method builds a new LiveData, keeps it in a field, and returns it
 * before the network reply arrives; the reply is then posted into that same instance. All chains
 * run on the io scheduler, deliver on the main thread, and are disposed when ForgetPwdActivity
 * reaches ON_DESTROY. The password submission first fetches a signing key, and the form is sent
 * with that key as a single chained stream.
 */
package com.obrilor.ibtc.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.IBTCBase.ProgressObserver;
import com.obrilor.ibtc.View.ForgetPwdActivity;
import com.obrilor.ibtc.api.RegisterApi;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.ibtc.beam.SMSArea;
import com.obrilor.mybasecommon.bus.AppManager;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import java.util.List;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ForgetPwdViewModel extends AndroidViewModel {

    /**
     * The latest LiveData per method is kept here, but the callbacks write to a local captured at
     * call time, so overlapping calls never cross their results.
     */
    private MutableLiveData<String> resultLiveData,smsResultLiveData;
    private MutableLiveData<List<SMSArea>> smsAreaLiveData;

    private RegisterApi repository = new RegisterApi();
    public ForgetPwdViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Sends the phone, verification code, new password, area code and func to the server and
     * returns a LiveData that receives the server's message. The form is submitted through
     * registerAccount, with the fetched key as its first argument.
     */
    public MutableLiveData<String> resetPassword(String phone,String regisCode, String pwd, String areaCode, String func){
        final MutableLiveData<String> resultLiveDataHolder = resultLiveData = new MutableLiveData<>();
        // concatMap waits for the key response and then subscribes to exactly one submission built
        // from it. Because of this, any failure in either step ends the same stream and reaches
        // the single observer below.
        repository.fetchSigningKey()
                .concatMap(new Function<BaseResponse<IBTCKey>, ObservableSource<BaseResponse<String>>>() {
                    @Override
                    public ObservableSource<BaseResponse<String>> apply(BaseResponse<IBTCKey> IBTCKeyBaseResponse) throws Exception {
                        // IBTCKeyBaseResponse.data is the signing key; it is passed first, ahead
                        // of the user's fields.
                        return repository.registerAccount(IBTCKeyBaseResponse.data,phone,regisCode,pwd,areaCode,func);
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(AppManager.getInstance().findActivity(ForgetPwdActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new ProgressObserver<BaseResponse<String>>() {

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        super.onNext(response);
                        // The message, not the data, of the submission reply is what the screen
                        // receives.
                        resultLiveDataHolder.postValue(response.msg);
                    }
                });


        return resultLiveData;
    }

    /**
     * Asks for a code to be sent to the given account; type is passed through unchanged to
     * sendRegisterCode.
     */
    public MutableLiveData<String> sendSms(String account, String type){
        final MutableLiveData<String> smsResultLiveDataHolder = smsResultLiveData = new MutableLiveData<>();
        repository.sendRegisterCode(account,type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(AppManager.getInstance().findActivity(ForgetPwdActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver<BaseResponse<String>>() {

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        super.onNext(response);
                        // The server's msg text is posted; the screen decides from it what to
                        // show.
                        smsResultLiveDataHolder.postValue(response.msg);

                    }
                });

        return smsResultLiveData;
    }

    /**
     * Fetches the areas offered for the phone number, using the register-side list from
     * RegisterApi.
     */
    public MutableLiveData<List<SMSArea>> getSmsAreas(){
        final MutableLiveData<List<SMSArea>> smsAreaLiveDataHolder = smsAreaLiveData = new MutableLiveData<>();
        repository.listRegisterSmsAreas()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(AppManager.getInstance().findActivity(ForgetPwdActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver<BaseResponse<List<SMSArea>>>() {

                    @Override
                    public void onNext(BaseResponse<List<SMSArea>> response) {
                        super.onNext(response);
                        // The list in data is posted as-is; a null data field reaches observers as
                        // null.
                        smsAreaLiveDataHolder.postValue(response.data);
                    }
                });

        return smsAreaLiveData;

    }


}
