/*
 * An RxJava predicate that passes only responses whose status equals Code.SUCCESS. Any other
 * response is posted on RxBus as a MSG with the dialog flag suppressed, and the stream then fails.
 */
package com.obrilor.ibtc.tool;

import android.util.Log;

import com.obrilor.mybasecommon.bus.RxBus;
import com.obrilor.mynetwork.http.bean.BaseResponse;
import com.obrilor.mynetwork.http.bean.Code;
import com.obrilor.mynetwork.http.bean.MSG;

import io.reactivex.functions.Predicate;

public class BaseResponseFilter<T> implements Predicate<BaseResponse<T>> {
    @Override
    public boolean test(BaseResponse<T> tBaseResponse) throws Exception {
        if(tBaseResponse.status== Code.SUCCESS){
            return true;
        }
        Log.e("filter_","过滤。。。");
        MSG msg=new MSG();
        msg.setCode(tBaseResponse.status);
        msg.setMsg(tBaseResponse.msg);
        msg.setNoShowDialog(true);
        RxBus.getDefault().post(msg);
        // Throwing instead of returning false turns the filter into an error, with the status code
        // as the exception message. Subscribers see onError rather than a silently dropped item.
        throw new RuntimeException(String.valueOf(tBaseResponse.status));
    }
}
