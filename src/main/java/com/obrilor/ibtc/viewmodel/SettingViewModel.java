/*
 * Loads one string from CertificationRepository.fetchData on the io scheduler and exposes it
 * through a new LiveData for each loadData call. The response data is posted unchanged, and the
 * value is left unset if the request fails.
 */
package com.obrilor.ibtc.ViewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.ibtc.data.CertificationRepository;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettingViewModel extends AndroidViewModel {
    private CertificationRepository certificationRepository = new CertificationRepository();
    private MutableLiveData<String> dataLiveData;

    public SettingViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> loadData(){
        // The callbacks post into this final local, so a later loadData call that replaces the
        // field does not redirect this result.
        final MutableLiveData<String> dataLiveDataHolder = dataLiveData = new MutableLiveData<>();
        try {
            certificationRepository
                    .fetchData()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        public void handleResponse(BaseResponse<String> response) {
                            // The inherited onNext sees the response before its data is posted.
                            super.onNext(response);
                            try {
                                // A failure while posting goes to onError, the same path a failed
                                // request takes.
                                dataLiveDataHolder.postValue(response.data);
                            } catch (Exception e) {
                                onError(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        } catch (Exception ex) {
            // Errors thrown while wiring up the request are only printed, and the returned
            // LiveData then never gets a value.
            ex.printStackTrace();
        }
        return dataLiveData;
    }
}
