/*
 * Binds an account under Google certification and, on success, signs the user in locally. A
 * signing key is fetched first; the bind request is sent with it, and its reply is decrypted with
 * that same key. The decrypted user record supplies the access token and token type saved to
 * preferences, is stored through UserDbUtil, and becomes the application's current user before the
 * message is posted to the returned LiveData. The outer chain is disposed when
 * GoogleCertificationActivity reaches ON_DESTROY.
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
import com.obrilor.ibtc.View.GoogleCertificationActivity;
import com.obrilor.ibtc.api.GameAccountApi;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.mybasecommon.bus.AppManager;
import com.obrilor.mybasecommon.bus.CommonUtils;
import com.obrilor.mynetwork.http.bean.BaseResponse;
import com.obrilor.mynetwork.crypto.JsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GoogleCertificationViewModel extends AndroidViewModel {
    private MutableLiveData<String> resultLiveData;

    private GameAccountApi repository = new GameAccountApi();
    public GoogleCertificationViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns a LiveData that receives the bind reply's message only after the user has been
     * saved. The parameters are forwarded unchanged, after the key, to bindGameAccount.
     */
    public MutableLiveData<String> googleCertify(String func, String auth, String captcha, String pwd, String code){
        final MutableLiveData<String> resultLiveDataHolder = resultLiveData = new MutableLiveData<>();
        // The activity lookup in compose happens when the chain is built, so
        // GoogleCertificationActivity must be registered with AppManager at call time.
        repository.fetchSigningKey()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(AppManager.getInstance().findActivity(GoogleCertificationActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver<BaseResponse<IBTCKey>>() {

                    @Override
                    public void onNext(BaseResponse<IBTCKey> response) {
                        super.onNext(response);
                        // The key object from the first reply is both the request's first argument
                        // and, through the captured response, the source of the decrypt helper
                        // used below.
                        repository.bindGameAccount(response.data,func, auth, captcha, pwd, code)
                                .subscribeOn(Schedulers.io())
                                .unsubscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ProgressObserver<BaseResponse<String>>() {
                                    @Override
                                    public void onNext(BaseResponse<String> result) {
                                        super.onNext(result);

                                        // The user data comes back encrypted with the key fetched above
                                        String string = response.data.getDecryptHelper().decryptBytesPayload(result.sign,result.data);
                                        // The decrypted text is parsed as a UserBean; every step
                                        // after this reads from bean.
                                        UserBean bean = JsonUtil.fromJson2(string, UserBean.class);
                                        // Both token values go into the SP_ACCESS_SET preferences
                                        // under the keys access_token and token_type.
                                        CommonUtils.putPrefString(CommonUtils.SP_ACCESS_SET,"access_token",bean.getAccess_token());
                                        CommonUtils.putPrefString(CommonUtils.SP_ACCESS_SET,"token_type",bean.getToken_type());
                                        UserDbUtil.insertUser(bean);
                                        ((IBTCApplication) getApplication()).setCurrentUser(bean);
                                        // Posting comes last, so by the time observers react the
                                        // tokens, database row and current user are already in
                                        // place.
                                        resultLiveDataHolder.postValue(result.msg);
                                    }
                                });
                    }
                });

        return resultLiveData;
    }

}
