/*
 * Logs a user in and loads the SMS area list for the login screen. A login fetches a signing key,
 * sends the credentials with it, then decrypts the reply with the same key to get the user record.
 * It then stores the tokens, saves the user, sets the current user, and posts the UserBean. Both
 * chains are bound to LoginActivity and disposed at its ON_DESTROY.
 */
package com.obrilor.ibtc.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.IBTCBase.IBTCApplication;
import com.obrilor.IBTCBase.ProgressObserver;
import com.obrilor.IBTCBase.db.UserDbUtil;
import com.obrilor.ibtc.View.LoginActivity;
import com.obrilor.ibtc.api.LoginApi;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.ibtc.beam.SMSArea;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.mybasecommon.bus.AppManager;
import com.obrilor.mybasecommon.bus.CommonUtils;
import com.obrilor.mynetwork.http.bean.BaseResponse;
import com.obrilor.mynetwork.crypto.JsonUtil;

import java.util.List;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class LoginViewModel2 extends AndroidViewModel {
    private MutableLiveData<UserBean> userLiveData;
    private MutableLiveData<List<SMSArea>> smsAreaLiveData;
    private LoginApi repository = new LoginApi();

    public LoginViewModel2(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns a LiveData that receives the signed-in UserBean; nothing is posted if any step
     * fails.
     */
    public MutableLiveData<UserBean> login(String account, String pwd, String captcha, String area){
        final MutableLiveData<UserBean> result = new MutableLiveData<>();
        userLiveData = result;
        // A one-slot array lets the concatMap function store the key and onNext read it, since
        // anonymous classes can only capture effectively final locals.
        final IBTCKey[] requestKey = new IBTCKey[1];
        // concatMap runs apply for the key reply before the login reply exists, so requestKey[0]
        // is always set before onNext reads it.
        repository.fetchSigningKey()
                .concatMap(new Function<BaseResponse<IBTCKey>, ObservableSource<BaseResponse<String>>>() {
                    @Override
                    public ObservableSource<BaseResponse<String>> apply(BaseResponse<IBTCKey> response) throws Exception {
                        // Kept to decrypt the login response
                        requestKey[0] = response.data;
                        return repository.loginAccount(response.data,account,pwd,captcha,area);
                    }
                })
                .compose(AppManager.getInstance().findActivity(LoginActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseResponse<String>>() {

                    @Override
                    public void onNext(BaseResponse<String> loginBean) {
                        super.onNext(loginBean);
                        // requestKey holds the value set in apply for this request only.
                        String loginBeanString = requestKey[0].getDecryptHelper().decryptBytesPayload(loginBean.sign,loginBean.data);
                        UserBean bean = JsonUtil.fromJson2(loginBeanString,UserBean.class);
                        // The token values are saved in the SP_ACCESS_SET preferences under the
                        // keys access_token and token_type.
                        CommonUtils.putPrefString(CommonUtils.SP_ACCESS_SET,"access_token",bean.getAccess_token());
                        CommonUtils.putPrefString(CommonUtils.SP_ACCESS_SET,"token_type",bean.getToken_type());
                        UserDbUtil.insertUser(bean);
                        ((IBTCApplication) getApplication()).setCurrentUser(bean);
                        // The full UserBean is posted, not a message, after the storage steps
                        // above have finished.
                        result.postValue(bean);
                    }
                });

        return result;
    }

    /**
     * Fetches the login-side SMS area list and posts its data into a new LiveData tied to
     * LoginActivity's lifecycle.
     */
    public MutableLiveData<List<SMSArea>> getSmsAreas(){
        final MutableLiveData<List<SMSArea>> smsAreaLiveDataHolder = smsAreaLiveData = new MutableLiveData<>();
        repository.listLoginSmsAreas()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(AppManager.getInstance().findActivity(LoginActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver<BaseResponse<List<SMSArea>>>() {

                    @Override
                    public void onNext(BaseResponse<List<SMSArea>> response) {
                        super.onNext(response);
                        smsAreaLiveDataHolder.postValue(response.data);
                    }
                });

        return smsAreaLiveData;

    }


}
