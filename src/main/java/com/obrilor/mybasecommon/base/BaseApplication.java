/*
 * Application base that installs MultiDex when the base context attaches, keeps itself in a static
 * field for getAppContext, then calls the subclass's initialize from onCreate.
 */
package com.obrilor.mybasecommon.base;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public abstract class BaseApplication extends MultiDexApplication {
    private static Context appContext;
    private boolean enabled = true;


    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        initialize();
    }


    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    protected abstract void initialize();

    /**
     * Returns null until onCreate has stored the instance, for example inside content providers
     * created before it.
     */
    public static Context getAppContext() {
        return appContext;
    }
}
