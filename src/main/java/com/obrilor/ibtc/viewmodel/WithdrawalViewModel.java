/*
 * Backs a withdrawal screen with four independent requests: the currency list, the user's asset
 * balance, phone-code submission and the withdrawal itself. The currency list and the withdrawal
 * result are posted as received. The balance arrives encrypted and is decrypted with the same
 * CryptoHelper that built its request, then parsed into an AssetsBean. withdraw first fetches an
 * IBTCKey and passes it on to the withdraw request. Every method creates a new LiveData, stores it
 * in its own field and returns it, while callbacks post into the local copy, so a repeated call
 * never redirects an earlier result.
 */
package com.obrilor.ibtc.ViewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.util.Log;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.IBTCBase.BaseObserver2;
import com.obrilor.ibtc.beam.AssetsBean;
import com.obrilor.ibtc.beam.CurrencySelectBean;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.ibtc.beam.ResultBean;
import com.obrilor.ibtc.data.AssetsApi;
import com.obrilor.ibtc.data.AssetsExtraApi;
import com.obrilor.ibtc.data.VerificationRepository;
import com.obrilor.mynetwork.common.util.CryptoHelper;
import com.obrilor.mynetwork.common.util.JsonParser;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class WithdrawalViewModel extends AndroidViewModel {
    /**
     * Each of these fields holds only the LiveData from the latest call of its method, while
     * earlier instances still receive their own results.
     */
    private MutableLiveData<List<CurrencySelectBean>> currencyListLiveData;
    private MutableLiveData<AssetsBean> assetsLiveData;
    private MutableLiveData<String> submitLiveData;
    private MutableLiveData<ResultBean> withdrawResultLiveData;
    private AssetsExtraApi assetsExtraApi = new AssetsExtraApi();
    private AssetsApi assetsApi = new AssetsApi();
    private VerificationRepository verificationRepository = new VerificationRepository();

    public WithdrawalViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<List<CurrencySelectBean>> getCurrencyList(){
        // The list from the response is posted as is, so an empty list reaches observers like any
        // other.
        final MutableLiveData<List<CurrencySelectBean>> currencyListLiveDataHolder = currencyListLiveData = new MutableLiveData<>();
        try {
            assetsExtraApi
                    .getCurrencyList()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onNext(Object o) {
                            // The emission is cast to the raw BaseResponse, and the list's element
                            // type is not checked at runtime.
                            handleResponse((BaseResponse) o);
                        }

                        public void handleResponse(BaseResponse<List<CurrencySelectBean>> response) {
                            super.onNext(response);
                            try {
                                currencyListLiveDataHolder.postValue(response.data);
                            } catch (Exception e) {
                                // A failure while posting goes to the same onError as a failed
                                // request.
                                onError(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        } catch (Exception ex) {
            // An exception while wiring the request is only printed, and the currency LiveData
            // then stays unset.
            ex.printStackTrace();
        }
        return currencyListLiveData;
    }

    public MutableLiveData<AssetsBean> getAssets(String cmd){
        final MutableLiveData<AssetsBean> assetsResult = new MutableLiveData<>();
        assetsLiveData = assetsResult;
        try {
            // A new helper is made on every call. The instance handed to getAssets is captured and
            // later decrypts the response, so the request and the decryption use the same helper.
            final CryptoHelper cryptoHelper = new CryptoHelper();
            assetsApi
                    .getAssets(cmd, cryptoHelper)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        public void handleResponse(BaseResponse<String> response) {
                            super.onNext(response);
                            // decrypt takes the response's sign and data. A decryption or JSON
                            // parsing failure throws and is routed to onError, which leaves the
                            // balance unset.
                            try {
                                // data decrypt
                                String balanceContent = cryptoHelper.decrypt(response.sign, response.data);
                                Log.e("user_","balance data received");
                                // The decrypted text is parsed as a single AssetsBean object, not
                                // as a list.
                                AssetsBean balance = JsonParser.parseObject(balanceContent, AssetsBean.class);
                                assetsResult.postValue(balance);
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
            ex.printStackTrace();
        }
        return assetsLiveData;
    }

    /**
     * Sends the two codes and yields the constant "success" once a response arrives. Only onNext
     * is overridden, so failures fall to the inherited onError.
     */
    public MutableLiveData<String> submit(String phoneCode, String code) {
        final MutableLiveData<String> submitLiveDataHolder = submitLiveData = new MutableLiveData<>();
        verificationRepository.submitCode(phoneCode, code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse<String> response) {
                        super.onNext(response);
                        // setValue is legal here only because
                        // observeOn(AndroidSchedulers.mainThread()) delivers on the main thread;
                        // LiveData rejects setValue from other threads.
                        submitLiveDataHolder.setValue("success");
                    }
                });
        return submitLiveData;
    }

    /**
     * Unlike the bank withdrawal, this sends no second password or useable flag. The key request
     * uses BaseObserver2, while the withdrawal request uses BaseObserver.
     */
    public MutableLiveData<ResultBean> withdraw(final String signature, final String userBankId, final String amount, final String processId, final String cmd, final String phoneCode, final String code){
        final MutableLiveData<ResultBean> withdrawResult = new MutableLiveData<>();
        // The final local is what the nested callback posts into, and the field only mirrors the
        // latest call.
        withdrawResultLiveData = withdrawResult;

        // The key from the first request is passed on to the withdrawal request.
        verificationRepository
                .getKey()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver2() {
                    @Override
                    public void onNext(Object o) {
                        // The cast to the raw BaseResponse leaves the IBTCKey type argument
                        // unchecked until response1.data is used.
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(final BaseResponse<IBTCKey> response1) {
                        // The inherited onNext sees the key response before the dependent request
                        // is built.
                        super.onNext(response1);
                        try {
                            // The key object itself leads the argument list, followed by the
                            // caller's seven values in order.
                            verificationRepository
                                    .withdraw(response1.data, signature, userBankId, amount, processId,cmd,phoneCode,code)
                                    .subscribeOn(Schedulers.io())
                                    .unsubscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseObserver() {
                                        @Override
                                        public void onNext(Object o) {
                                            handleResponse((BaseResponse) o);
                                        }

                                        public void handleResponse(BaseResponse<ResultBean> response) {
                                            super.onNext(response);
                                            try {
                                                // The ResultBean is posted as received, and a
                                                // failure while posting is routed to onError.
                                                withdrawResult.postValue(response.data);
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
                            // An exception while building the withdrawal request is only printed,
                            // and the result LiveData then stays unset.
                            ex.printStackTrace();
                        }
                    }
                });
        // The field was assigned synchronously above, so it returns the same instance the callback
        // will post into.
        return withdrawResultLiveData;
    }
}
