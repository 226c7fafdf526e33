/*
 * Refreshes the signed-in user's profile from the server. The reply's user is saved through
 * UserDbUtil and set as the application's current user, and then the reply's message is posted to
 * the LiveData that getUserInfo returned.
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserInfoViewModel extends AndroidViewModel {

    /**
     * This field is public and is replaced on every getUserInfo call; the callback writes to the
     * local holder, not to this field.
     */
    public MutableLiveData<String> userInfo;

    private HomeApi repository = new HomeApi();
    public UserInfoViewModel(@NonNull Application application) {
        super(application);

    }

    /**
     * The request runs on the io scheduler and its reply arrives on the main thread; the returned
     * LiveData receives the message only after the user has been stored.
     */
    public MutableLiveData<String> getUserInfo() {
        final MutableLiveData<String> holder = new MutableLiveData<>();
        userInfo = holder;
        repository.getUserInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UserBean>>() {

                    @Override
                    public void onNext(BaseResponse<UserBean> response) {
                        super.onNext(response);
                        // response.data is written to the database and set as the current user
                        // before anything is posted, so observers see the updated user.
                        UserDbUtil.insertUser(response.data);
                        ((IBTCApplication) getApplication()).setCurrentUser(response.data);
                        holder.postValue(response.msg);
                    }
                });


        return holder;
    }
}
