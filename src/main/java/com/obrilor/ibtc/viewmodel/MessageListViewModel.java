/*
 * Loads messages page by page into a RefreshBean that carries a success flag and the list. refresh
 * resets the page counter to zero and then loads; loadMessages requests page pageIndex + 1 and
 * makes a new LiveData for each call. The counter advances only when the reply for the latest call
 * succeeds. For example, after refresh page "1" is requested; success moves pageIndex to 1, and
 * the next load asks for "2". Requests are not bound to any activity lifecycle.
 */
package com.obrilor.ibtc.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.ibtc.api.MessageApi;
import com.obrilor.ibtc.beam.MessageBean;
import com.obrilor.ibtc.beam.RefreshBean;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class MessageListViewModel extends AndroidViewModel {

    /**
     * Number of pages loaded so far; the server page number is this plus one.
     */
    int pageIndex = 0;
    public androidx.lifecycle.MutableLiveData<RefreshBean<List<MessageBean>>> messages = new androidx.lifecycle.MutableLiveData<>();
    private MessageApi messageRepository;

    public MessageListViewModel(@NonNull Application application) {
        super(application);

        messageRepository = new MessageApi();
    }

    public androidx.lifecycle.MutableLiveData<RefreshBean<List<MessageBean>>> refresh() {

        pageIndex = 0;

        return loadMessages();
    }

    public androidx.lifecycle.MutableLiveData<RefreshBean<List<MessageBean>>> loadMessages() {

        // A new holder per call means a late reply to an older request only reaches that request's
        // own holder.
        final androidx.lifecycle.MutableLiveData<RefreshBean<List<MessageBean>>> holder = new androidx.lifecycle.MutableLiveData<>();
        messages = holder;

        final RefreshBean refreshBean = new RefreshBean();

        try {
            // Addition runs left to right before string concatenation, so pageIndex 0 gives "1",
            // not "01".
            messageRepository.listMessages(pageIndex + 1 + "").subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<MessageBean>>>() {

                        @Override
                        public void onNext(BaseResponse<List<MessageBean>> response) {
                            super.onNext(response);
                            refreshBean.setSuccess(true);
                            refreshBean.setData(response.data);
                            holder.setValue(refreshBean);
                            // Advanced only on success, so after a failure the next load retries
                            // the same page, and only for the latest request.
                            if (messages == holder) {
                                pageIndex++;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            refreshBean.setSuccess(false);
                            holder.setValue(refreshBean);
                        }
                    });
        } catch (Exception e) {
            // If building the request throws, the exception is only printed and the returned
            // holder never gets a value.
            e.printStackTrace();
        }

        return messages;
    }
}
