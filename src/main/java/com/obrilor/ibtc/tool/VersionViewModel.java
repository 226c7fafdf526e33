/*
 * A ViewModel that asks the server for the latest version and publishes the returned VersionBean
 * only when it is newer than the installed app. checkUpdate starts the request through VersionApi
 * on the IO scheduler and compares the result on the main thread against getVersionCode. The
 * static helpers read versionName and versionCode from PackageManager and fall back to "" or 0
 * when the lookup fails.
 */
package com.obrilor.ibtc.tool;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.ibtc.beam.VersionBean;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VersionViewModel extends ViewModel {
    private VersionApi versionRepository;
    private MutableLiveData<VersionBean> versionLiveData;
    public VersionViewModel(){
        versionRepository=new VersionApi();
    }

    public MutableLiveData<VersionBean> checkUpdate(Context context){
            // A fresh LiveData is created on every call, so observers of an earlier call's result
            // never receive a later check's value.
            versionLiveData = new MutableLiveData<VersionBean>();
            final MutableLiveData<VersionBean> resultLiveData = versionLiveData;
            try{
                // The request runs on the IO scheduler, and results are delivered on the main
                // thread, where LiveData.setValue may be called.
                versionRepository.fetchVersion()
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver() {
                            @Override
                            public void onNext(Object o) {
                                handleResponse((BaseResponse) o);
                            }

                            public void handleResponse(BaseResponse<VersionBean> response) {
                                try {
                                    VersionBean bean=response.data;
                                    int localVersion = getVersionCode(context);
                                    String version = bean.getVersion();
                                    // The remote string is parsed as a float and compared with the
                                    // integer versionCode. For example, "12" beats a local 11 and
                                    // the bean is posted, while "11" posts nothing. A non-numeric
                                    // string or missing data throws inside the try and also posts
                                    // nothing.
                                    float remoteVersion = Float.parseFloat(version);
                                    Log.i("version_","服务器版本code："+remoteVersion+"--本地版本："+localVersion);
                                    if (remoteVersion > localVersion) {//有新版本
                                        resultLiveData.setValue(bean);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }catch(Exception e){
                // If fetchVersion throws before returning an Observable, the caller gets a
                // LiveData that never receives a value.
                return versionLiveData;
            }
            return versionLiveData;
    }

    /**
     * 获取版本信息（VersionName）
     */
    public static String getVersionName(Context context) {
        // Returns "" when the package lookup fails; on success it also logs the versionCode.
        PackageManager pmanager = context.getPackageManager();
        PackageInfo pinfo = null;
        try {
            pinfo = pmanager.getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return "";
        }
        Log.i("sdj_", "版本code:" + pinfo.versionCode);
        return pinfo.versionName;

    }
    /**
     * 获取版本信息: versionCode
     */
    public static int getVersionCode(Context context) {
        // Returns 0 when the package lookup fails, so any positive remote version then counts as
        // newer.
        PackageManager pmanager = context.getPackageManager();
        PackageInfo pinfo = null;
        try {
            pinfo = pmanager.getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return 0;
        }
        Log.i("sdj_", "本地版本code:" + pinfo.versionCode);
        return pinfo.versionCode;

    }
}
