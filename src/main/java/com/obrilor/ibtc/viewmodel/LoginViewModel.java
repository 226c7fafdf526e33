/*
 * Fetches the signed-in user's info, saves it to the local user database, records it as the
 * application's current user and publishes the response message. Those steps run in that order
 * inside one callback. An observer woken by the message can therefore already read the user from
 * both places.
 */
package com.obrilor.ibtc.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.IBTCBase.IBTCApplication;
import com.obrilor.IBTCBase.db.UserDbUtil;
import com.obrilor.ibtc.api.HomeApi;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.mynetwork.http.bean.BaseResponse;

public class LoginViewModel extends AndroidViewModel {
    private HomeApi loginRepository=new HomeApi();
    public MutableLiveData<String> loginResult;
    public LoginViewModel(@NonNull Application application) {
        super(application);
    }
    public MutableLiveData<String> login(){
        // The callback captures this per-call holder, and the loginResult field points at the
        // latest one.
        final MutableLiveData<String> result=loginResult=new MutableLiveData<>();
        loginRepository.getUserInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {

                    @Override
                    public void onNext(Object o) {
                        BaseResponse<UserBean> response=(BaseResponse<UserBean>)o;
                        super.onNext(response);
                        // The database and the application both receive the same response.data
                        // object.
                        UserDbUtil.insertUser(response.data);
                        ((IBTCApplication)LoginViewModel.this.getApplication()).setCurrentUser(response.data);
                        // Observers get the server's message text, not the user. The user is
                        // available from the application's current user, which is set just above.
                        result.setValue(response.msg);
                    }
                });
        return result;
    }
}
