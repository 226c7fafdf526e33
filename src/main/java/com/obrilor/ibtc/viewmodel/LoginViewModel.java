package com.obrilor.ibtc.viewmodel;

import android.app.Application;

import androidx.annotation.af;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.p;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.IBTCBase.IBTCApplication;
import com.obrilor.IBTCBase.db.UserDbUtil;
import com.obrilor.ibtc.api.HomeApi;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.mynetwork.http.bean.BaseResponse;

/**
 * Fetches the user info and records it as the signed-in user.
 */
public class LoginViewModel extends AndroidViewModel {
    private HomeApi loginRepository=new HomeApi();
    public p<String> loginResult;
    public LoginViewModel(@af Application application) {
        super(application);
    }
    public p<String> login(){
        // This public field is replaced on every call, so read the returned holder rather than the
        // field.
        loginResult=new p<>();
        loginRepository.getUserInfo()
                .subscribeOn(io.reactivex.f.b.b())
                .unsubscribeOn(io.reactivex.f.b.b())
                .observeOn(io.reactivex.a.b.a_2.a())
                .subscribe(new BaseObserver() {

                    @Override
                    public void onNext(Object o) {
                        BaseResponse<UserBean> response=(BaseResponse<UserBean>)o;
                        super.onNext(response);
                        // The user is stored and set as current before the message is published,
                        // so observers of loginResult can rely on both.
                        UserDbUtil.insertUser(response.data);
                        ((IBTCApplication)LoginViewModel.this.getApplication()).setCurrentUser(response.data);
                        loginResult.a(response.msg);
                    }
                });
        return loginResult;
    }
}
