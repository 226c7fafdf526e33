/*
 * Handles account update and account loading. update sends an email and status and publishes the
 * whole BaseResponse; on any error it builds a substitute BaseResponse, so observers get a value
 * on failure too. loadUser fetches account info, saves it locally and on the application, and
 * publishes the message or "error". Each call creates its own LiveData, and neither request is
 * bound to a lifecycle.
 */
package com.obrilor.ibtc.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.IBTCBase.IBTCApplication;
import com.obrilor.IBTCBase.ProgressObserver;
import com.obrilor.IBTCBase.db.UserDbUtil;
import com.obrilor.ibtc.api.AccountApi;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class UpdateViewModel extends AndroidViewModel {

    /**
     * Holds the LiveData of the most recent loadUser call.
     */
    public androidx.lifecycle.MutableLiveData<String> userMessage;

    /**
     * Holds the LiveData of the most recent update call.
     */
    private androidx.lifecycle.MutableLiveData<BaseResponse<String>> updateResult;

    private AccountApi accountRepository;

    public UpdateViewModel(@NonNull Application application) {
        super(application);
        accountRepository = new AccountApi();
    }

    /**
     * Observers receive the full response, so they can read status as well as msg.
     */
    public androidx.lifecycle.MutableLiveData<BaseResponse<String>> update(String email, int userStatus) {

        final androidx.lifecycle.MutableLiveData<BaseResponse<String>> result = new androidx.lifecycle.MutableLiveData<>();
        updateResult = result;

        try {
            accountRepository.updateAccountStatus(email, userStatus)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressObserver<BaseResponse<String>>() {

                        @Override
                        public void onNext(BaseResponse<String> response) {
                            super.onNext(response);
                            try {
                                result.setValue(response);
                            } catch (Exception e) {
                                // If setValue throws, the failure is turned into a substitute
                                // response by onError below.
                                onError(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            BaseResponse<String> response = new BaseResponse<>();
                            // Status is 104 only when the error message is exactly "104",
                            // otherwise 0; a null message gives status 0 and a null msg.
                            response.status = "104".equals(e.getMessage()) ? 104 : 0;
                            response.msg = e.getMessage();
                            Log.e("onError", "Throwable " + "update onError" + e.getMessage());
                            result.setValue(response);
                        }
                    });
        } catch (Exception e) {
            // If building the request throws, the exception is only printed and result gets no
            // value.
            e.printStackTrace();
        }
        return updateResult;
    }

    /**
     * On a reply the account is stored with UserDbUtil and set as the current user before the
     * message is published.
     */
    public androidx.lifecycle.MutableLiveData<String> loadUser() {

        final androidx.lifecycle.MutableLiveData<String> message = new androidx.lifecycle.MutableLiveData<>();
        userMessage = message;

        accountRepository.getAccountInfo().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UserBean>>() {

                    @Override
                    public void onNext(BaseResponse<UserBean> response) {
                        super.onNext(response);
                        UserDbUtil.insertUser(response.data);
                        // The cast requires the Application to be an IBTCApplication.
                        IBTCApplication application = (IBTCApplication) getApplication();
                        application.setCurrentUser(response.data);
                        message.setValue(response.msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", "Throwable " + "update onError");
                        super.onError(e);
                        // Failure is signalled by the fixed string "error", which observers can
                        // compare against.
                        message.setValue("error");
                    }
                });

        return userMessage;
    }
}
