/*
 * Submits a name certification in two chained network calls. It first fetches a request key, then
 * sends the account, phone, code, type, valid date and both names together with that key. It posts
 * the server's message into a LiveData that the caller observes. Both calls run on the io
 * scheduler and are observed on the main thread. Each call of submitCertification creates a fresh
 * LiveData, so separate submissions never share a holder.
 */
package com.obrilor.ibtc.ViewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.obrilor.IBTCBase.BaseObserver2;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.ibtc.repository.CertificationRepository;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CertificationNameViewModel extends AndroidViewModel {

    private CertificationRepository repository;
    private MutableLiveData<String> certificationResult;

    public CertificationNameViewModel(@NonNull Application application) {
        super(application);
        repository = new CertificationRepository();
    }

    public MutableLiveData<String> submitCertification(String account, String phone, String code, int type, String validDate, String firstName, String lastName) {
        // The final local ties the nested callbacks to the LiveData this call returns. The field
        // is overwritten by the next call, but callbacks still pending from an earlier call keep
        // posting into the holder they captured.
        final MutableLiveData<String> certificationResultHolder = certificationResult = new MutableLiveData<>();
        // fetch the request key first, the certification request is sent with it
        repository.getKey()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver2<BaseResponse<IBTCKey>>() {
                    @Override
                    public void onNext(BaseResponse<IBTCKey> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse<IBTCKey> t) {
                        super.onNext(t);
                        try {
                            // t.data is the key from the first response. The second request is
                            // built and subscribed only after that response reaches onNext, so no
                            // certification is sent if the key request fails.
                            repository.submitCertification(account, phone, code, type, validDate, firstName, lastName, t.data)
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
                                            try {
                                                // postValue hands the message to the main thread
                                                // asynchronously. If several values arrive before
                                                // that task runs, observers see only the last one.
                                                certificationResultHolder.postValue(t.msg);
                                            } catch (Exception e) {
                                                onError(e);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                        }
                                    });
                        } catch (Exception e) {
                            // A failure while building or subscribing the certification request is
                            // only printed here, and the returned LiveData then receives no value
                            // from this method.
                            e.printStackTrace();
                        }

                    }
                });
        return certificationResult;
    }

}
