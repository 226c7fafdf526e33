/*
 * Verifies a Google authenticator code and, when the server answers, installs the returned user as
 * the current one. A request key is fetched first and the verification is sent with it. The same
 * key's decrypt helper then decodes the response into a UserBean. Its tokens are saved to
 * preferences, and the object is handed to UserStore and the application. Only the key request is
 * bound to the lifecycle of GoogleCertificationActivity.
 */
package com.obrilor.ibtc.ViewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.IBTCBase.BaseObserver2;
import com.obrilor.IBTCBase.IBTCApplication;
import com.obrilor.IBTCBase.user.UserStore;
import com.obrilor.ibtc.View.GoogleCertificationActivity;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.ibtc.repository.GoogleCertRepository;
import com.obrilor.mybasecommon.util.ActivityLifecycleManager;
import com.obrilor.mybasecommon.util.PreferenceUtils;
import com.obrilor.mynetwork.http.bean.BaseResponse;
import com.obrilor.mynetwork.util.json.JsonParser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GoogleCeViewModel extends AndroidViewModel {


    private GoogleCertRepository repository;
    private MutableLiveData<String> verifyResult;

    public GoogleCeViewModel(@NonNull Application application) {
        super(application);
        repository = new GoogleCertRepository();
    }


    public MutableLiveData<String> verifyGoogle(String account, String code, String password, String code1, String code2) {
        final MutableLiveData<String> verifyResultHolder = verifyResult = new MutableLiveData<>();
        // fetch the request key first, it also decrypts the returned user data
        repository.getKey()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(
                        ActivityLifecycleManager.getInstance().getActivity(GoogleCertificationActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)
                )
                .subscribe(new BaseObserver<BaseResponse<IBTCKey>>() {
                    @Override
                    public void onNext(BaseResponse<IBTCKey> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse<IBTCKey> baseResponse) {
                        super.onNext(baseResponse);
                        // The nested observer captures baseResponse, so the key sent with this
                        // request is the same one that later decrypts its reply.
                        repository.verifyGoogle(baseResponse.data, account, code, password, code1, code2)
                                .subscribeOn(Schedulers.io())
                                .unsubscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver2<BaseResponse<String>>() {
                                    @Override
                                    public void onNext(BaseResponse<String> response) {
                                        handleResponse(response);
                                    }

                                    public void handleResponse(BaseResponse<String> t) {
                                        super.onNext(t);
                                        // t.sign and t.data go together to the decrypt helper, and
                                        // the decrypted text is parsed as JSON into a UserBean.
                                        // Nothing here catches a decrypt or parse failure, so such
                                        // a failure stops before any value is posted.
                                        String decrypt = baseResponse.data.getDecryptHelper().decrypt(t.sign, t.data);
                                        UserBean userBean = JsonParser.fromJson(decrypt, UserBean.class);
                                        // Both token fields are written to the user preferences
                                        // file under fixed keys before the user object is stored
                                        // in memory.
                                        PreferenceUtils.putString(PreferenceUtils.USER_FILE, "access_token", userBean.getAccess_token());
                                        PreferenceUtils.putString(PreferenceUtils.USER_FILE, "token_type", userBean.getToken_type());
                                        UserStore.setUser(userBean);
                                        ((IBTCApplication) getApplication()).setUserBean(userBean);
                                        // The message is posted last, so the preference writes and
                                        // both user stores have already run when observers react.
                                        verifyResultHolder.postValue(t.msg);
                                    }
                                });
                    }
                });
        return verifyResult;
    }

}
