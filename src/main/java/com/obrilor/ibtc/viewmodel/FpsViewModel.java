/*
 * Backs an FPS deposit screen with three server calls: the FPS account list, a transfer submission
 * and the remaining withdrawal quota for a currency. The list takes two requests in order. First
 * the signing key is fetched, then requestPayToken is called with that key, the type value 1 and
 * the caller's token. The encrypted reply is decrypted with the key's helper and parsed into
 * FPSInfo items. Each method makes a new MutableLiveData, keeps it in a field, fills it from its
 * own callback on the main thread and returns it at once.
 */
package com.obrilor.ibtc.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.IBTCBase.ProgressObserver;
import com.obrilor.ibtc.View.RechargeZSKActivity;
import com.obrilor.ibtc.api.PaymentApi;
import com.obrilor.ibtc.api.WalletApi;
import com.obrilor.ibtc.beam.FPSInfo;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.ibtc.beam.ResultBean;
import com.obrilor.ibtc.beam.WithdrawRemarkAmount;
import com.obrilor.mybasecommon.bus.AppManager;
import com.obrilor.mynetwork.crypto.JsonUtil;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FpsViewModel extends AndroidViewModel {

    /**
     * Serves the key request, the list request and the transfer submission.
     */
    private PaymentApi walletRepo = new PaymentApi();
    /**
     * Used only for the quota lookup in loadRemarkAmount.
     */
    private WalletApi assetRepo = new WalletApi();
    private MutableLiveData<List<FPSInfo>> fpsList;
    private MutableLiveData<ResultBean> resultLive;
    private MutableLiveData<WithdrawRemarkAmount> remarkLive;

    public FpsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取fps列表
     */
    public MutableLiveData<List<FPSInfo>> loadFpsList(String token) {
        // The callbacks fill the holder made by this call, so overlapping calls each get their
        // own reply.
        MutableLiveData<List<FPSInfo>> holder = fpsList = new MutableLiveData<>();
        // The key request is bound to the RechargeZSKActivity that AppManager finds, and it is
        // disposed when that activity reaches ON_DESTROY, so the call relies on AppManager finding
        // that activity.
        walletRepo.fetchSigningKey()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(AppManager.getInstance().findActivity(RechargeZSKActivity.class).lifecycleProvider.bindUntilEvent(
                        Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((BaseResponse) o);
                    }

                    public void onSuccess(BaseResponse<IBTCKey> response) {
                        super.onNext(response);
                        try {
                            // The key from the first reply goes in with type 1; WithdrawViewModel2
                            // passes 2 and XptViewModel passes 3 for their own lists.
                            walletRepo.requestPayToken(response.data, 1, token)
                                    .subscribeOn(Schedulers.io())
                                    .unsubscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseObserver() {
                                        @Override
                                        public void onNext(Object o) {
                                            onSuccess((BaseResponse) o);
                                        }

                                        public void onSuccess(BaseResponse<String> response1) {
                                            super.onNext(response1);
                                            try {
                                                // The inner observer captures the outer response, so
                                                // the key's decrypt helper turns this reply's sign
                                                // and data into a JSON array string.
                                                String fPSInfoString = response.data.getDecryptHelper().decryptBytesPayload(response1.sign, response1.data);
                                                Log.e("fps_", "fps list loaded");
                                                // The decrypted array is mapped element by element
                                                // onto FPSInfo.
                                                List<FPSInfo> infoList = JsonUtil.fromJsonArray(fPSInfoString, FPSInfo.class);
                                                holder.setValue(infoList);
                                            } catch (Exception e) {
                                                // Decryption or parse failures go to onError, and
                                                // the holder then gets no value.
                                                onError(e);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                        }
                                    });
                        } catch (Exception e) {
                            // Catches only errors thrown while building the second request; they
                            // are printed, not posted.
                            e.printStackTrace();
                        }
                    }


                });
        return fpsList;
    }

    /**
     * 提交fps
     */
    public MutableLiveData<ResultBean> submitFps(String account,
                                   String depositType,
                                   String accountHolder,
                                   String amount,
                                   String paymentId,
                                   String exchangeRate){
        // A new holder for each submission; the next submit overwrites the field but not this
        // local reference.
        final MutableLiveData<ResultBean> resultLiveHolder = resultLive = new MutableLiveData<>();
        try{

            // All six values are passed to submitPayeeTransfer unchanged. This is the only call in
            // this class observed with ProgressObserver instead of BaseObserver.
            walletRepo.submitPayeeTransfer(account, depositType, accountHolder, amount, paymentId, exchangeRate)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressObserver() {
                        @Override
                        public void onNext(Object o) {
                            onSuccess((BaseResponse) o);
                        }

                        public void onSuccess(BaseResponse<ResultBean> response) {
                            super.onNext(response);
                            // The ResultBean from the reply goes into the holder this call
                            // returned.
                            resultLiveHolder.setValue(response.data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Logs after the base class has handled the error; the result holder
                            // keeps no value.
                            Log.e("error_","e");
                        }
                    });

        }catch (Exception e){
            e.printStackTrace();
        }

        return resultLive;
    }

    /**
     * 查询提币的剩余额度
     */
    public MutableLiveData<WithdrawRemarkAmount> loadRemarkAmount(String currency) {
        // This behaves like WithdrawViewModel2.loadRemarkAmount: each call's reply fills the
        // holder that call returned.
        final MutableLiveData<WithdrawRemarkAmount> remarkLiveHolder = remarkLive = new MutableLiveData<>();
        try {
            assetRepo.getWithdrawRemarkAmount(currency)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onNext(Object o) {
                            onSuccess((BaseResponse) o);
                        }

                        public void onSuccess(BaseResponse<WithdrawRemarkAmount> response) {
                            super.onNext(response);
                            try {
                                // If posting fails, the exception is re-routed to onError.
                                remarkLiveHolder.setValue(response.data);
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
            // Only errors while building the chain reach here.
            e.printStackTrace();
        }
        // Returned before the quota arrives; observers see it once the reply is handled.
        return remarkLive;
    }


}
