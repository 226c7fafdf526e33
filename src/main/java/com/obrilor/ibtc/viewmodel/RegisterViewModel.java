package com.obrilor.ibtc.viewmodel;

import android.app.Application;

import androidx.annotation.af;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.p;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.IBTCBase.ProgressObserver;
import com.obrilor.ibtc.View.RegisterActivity;
import com.obrilor.ibtc.api.SignUpApi;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.ibtc.beam.SMSArea;
import com.obrilor.mybasecommon.bus.AppManager;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import java.util.List;

/**
 * Requests for the registration screen. Every chain is composed with the lifecycleProvider of the
 * RegisterActivity found through AppManager, so these methods assume one is open.
 */
public class RegisterViewModel extends AndroidViewModel {
    private SignUpApi registerRepository=new SignUpApi();
    private p<String> registerResult;
    private p<String> smsCodeResult;
    private p<List<SMSArea>> smsAreaList;
    public RegisterViewModel(@af Application application) {
        super(application);
    }
    public p<String> register(final String username, final String password, final String confirmPassword, final String phone, final String code, final String smsRealName){
        // This holder gets a value only if both the key request and the registration succeed. If
        // the key request fails, registration is never sent.
        registerResult=new p<>();
        // Fetch the key first, then submit the registration with it.
        registerRepository.getIBTCKey()
                .subscribeOn(io.reactivex.f.b.b())
                .unsubscribeOn(io.reactivex.f.b.b())
                .observeOn(io.reactivex.a.b.a_2.a())
                .compose(AppManager.getInstance().findActivity(RegisterActivity.class).lifecycleProvider.a(Lifecycle.Event.ON_DESTROY))
                .subscribe(new ProgressObserver() {
                    @Override
                    public void onNext(Object o) {
                        BaseResponse<IBTCKey> response=(BaseResponse<IBTCKey>)o;
                        super.onNext(response);

                        // The key from the first response is passed as the first argument. The
                        // activity is looked up again here, when the key arrives, not when
                        // register was called.
                        registerRepository.register(response.data,username,password,confirmPassword,phone,code,smsRealName)
                                .subscribeOn(io.reactivex.f.b.b())
                                .unsubscribeOn(io.reactivex.f.b.b())
                                .observeOn(io.reactivex.a.b.a_2.a())
                                .compose(AppManager.getInstance().findActivity(RegisterActivity.class).lifecycleProvider.a(Lifecycle.Event.ON_DESTROY))
                                .subscribe(new BaseObserver() {
                                    @Override
                                    public void onNext(Object o) {
                                        BaseResponse<String> response=(BaseResponse<String>)o;
                                        super.onNext(response);
                                        // Observers get the server message, not the response data.
                                        registerResult.a(response.msg);
                                    }
                                });
                    }
                });
        return registerResult;
    }
    /**
     * Sends the SMS code. The holder gets the response message on success and no value on failure.
     */
    public p<String> sendSmsCode(final String username, final String smsRealName){
        smsCodeResult=new p<>();
        registerRepository.sendSmsCode(username,smsRealName)
                .subscribeOn(io.reactivex.f.b.b())
                .unsubscribeOn(io.reactivex.f.b.b())
                .observeOn(io.reactivex.a.b.a_2.a())
                .compose(AppManager.getInstance().findActivity(RegisterActivity.class).lifecycleProvider.a(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        BaseResponse<String> resp=(BaseResponse<String>)o;
                        super.onNext(resp);
                        smsCodeResult.a(resp.msg);
                    }
                });
        return smsCodeResult;
    }
    /**
     * Unlike register and sendSmsCode, this publishes the response data, the list of areas, not
     * the message.
     */
    public p<List<SMSArea>> loadSmsAreas(){
        smsAreaList=new p<>();

        registerRepository.getSmsAreas()
                .subscribeOn(io.reactivex.f.b.b())
                .unsubscribeOn(io.reactivex.f.b.b())
                .observeOn(io.reactivex.a.b.a_2.a())
                .compose(AppManager.getInstance().findActivity(RegisterActivity.class).lifecycleProvider.a(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        BaseResponse<List<SMSArea>> response=(BaseResponse<List<SMSArea>>)o;
                        super.onNext(response);
                        smsAreaList.a(response.data);
                    }
                });
        return smsAreaList;
    }
}
