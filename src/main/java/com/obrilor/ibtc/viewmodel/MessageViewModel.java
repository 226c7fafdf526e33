/*
 * Loads messages one page at a time. pageIndex counts the pages received so far, and each request
 * asks for page pageIndex + 1 as a decimal string. Only a successful reply advances the counter,
 * so after a failure the next call asks for the same page again. resetAndLoad sets the counter to
 * 0 to start over at page 1.
 */
package com.obrilor.ibtc.ViewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.ibtc.api.MessageApi;
import com.obrilor.ibtc.beam.MessageBean;
import com.obrilor.ibtc.beam.RefreshBean;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MessageViewModel extends AndroidViewModel {

    // Number of pages loaded so far.
    int pageIndex = 0;
    /**
     * Replaced on every load, so observers must use the object returned by each call rather than
     * this field.
     */
    public MutableLiveData<RefreshBean<List<MessageBean>>> messages = new MutableLiveData<>();

    private MessageApi messageApi = new MessageApi();

    public MessageViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Resets the counter before loading, so the request asks for page "1".
     */
    public MutableLiveData<RefreshBean<List<MessageBean>>> resetAndLoad() {
        pageIndex = 0;
        return loadMessages();
    }

    public MutableLiveData<RefreshBean<List<MessageBean>>> loadMessages() {

        final MutableLiveData<RefreshBean<List<MessageBean>>> messagesHolder = messages = new MutableLiveData<>();
        RefreshBean result = new RefreshBean();

        try {
            // Example: with pageIndex 2 the request is for "3", and a successful reply then sets
            // pageIndex to 3.
            messageApi.getMessages(""+(pageIndex+1))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<MessageBean>>>() {
                        @Override
                        public void onNext(BaseResponse<List<MessageBean>> value) {
                            super.onNext(value);
                            result.setSuccess(true);
                            result.setData(value.data);
                            messagesHolder.postValue(result);
                            pageIndex++;
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            result.setSuccess(false);
                            // On failure only the flag is set, so the bean carries no data, and
                            // pageIndex stays the same.
                            messagesHolder.postValue(result);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messages;
    }

}
