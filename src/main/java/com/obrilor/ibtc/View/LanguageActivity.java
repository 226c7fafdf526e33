/*
 * Offers a choice of traditional Chinese, simplified Chinese or English. It marks the current
 * choice on open, and on a tap applies and stores the chosen locale. refreshUiByState wires the
 * three options and calls initLanguage, which reduces the current locale to the key the layout
 * binding uses.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModel;

import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.binding.LanguageActivityBinding;
import com.obrilor.mybasecommon.bus.LocaleSettings;

import java.util.Locale;

public class LanguageActivity extends IBTCBaseActivity<LanguageActivityBinding, ViewModel> implements View.OnClickListener {

    /**
     * Indexes 0, 1 and 2 match the traditional, simplified and English click cases in onClick.
     */
    private Locale[] locales = {Locale.TRADITIONAL_CHINESE, Locale.SIMPLIFIED_CHINESE, Locale.ENGLISH};

    @Override
    public void refreshUiByState() {

        showToast(getString(R.string.language));

        setBackIcon(R.drawable.black_back);

        binding.englishText.setOnClickListener(this);
        binding.traditionalChineseText.setOnClickListener(this);
        binding.simplifiedChineseText.setOnClickListener(this);

        initLanguage();
    }

    @Override
    public void loadData() {

    }


    /*
    * 启动界面时 加载语言
    * */
    private void initLanguage() {

        Locale locale = LocaleSettings.getLocale();
        // Only the lowercased country picks the key; the language value read below is only logged.
        String country = locale.getCountry().toLowerCase();
        String languages = locale.getLanguage().toLowerCase();
        Log.e("lang_", "name:" + country);
        Log.e("lang_", "languages:" + languages);

        // "tw" and "cn" are kept and every other country becomes "en". Locale.ENGLISH has an empty
        // country, so it maps to "en", and a locale with country HK maps to "en" as well.
        if (country.equals("tw")) {//繁体
            Log.e("lang_", "tw");
        } else if (country.equals("cn")) {//简体
            Log.e("lang_", "cn");
        } else {//英语
            Log.e("lang_", "en");
            country="en";
        }
        // The binding receives exactly one of "tw", "cn" or "en".
        binding.setLanguage(country);
    }

    @Override
    public void onBackClicked() {
        finish();
    }

    @Override
    public void onClick(View view) {
        // Each case applies its entry of locales to this activity, then saves it with setLocale,
        // then decides on a restart.
        switch (view.getId()) {
            case R.id.languageRHK://繁体
                //设置本地语言为繁体
                LocaleSettings.applyLocale(this, locales[0]);
                Log.i("Language_", "Language Country:" + locales[0].getCountry());
                LocaleSettings.setLocale(locales[0]);
                // The locale is already applied and saved at this point. A restart to the welcome
                // screen happens only when the choice differs from locale.
                if (!isSameLocale(locale, locales[0])) {
                    restartToWelcome();
                }
                break;

            case R.id.languageZh://简体
                //设置本地语言为简体
                LocaleSettings.applyLocale(this, locales[1]);
                Log.i("Language_", "Language Country:" + locales[1].getCountry());
                LocaleSettings.setLocale(locales[1]);

                if (!isSameLocale(locale, locales[1])) {
                    restartToWelcome();
                }
                break;

            case R.id.languageEn://英语
                //设置本地语言为英语
                LocaleSettings.applyLocale(this, locales[2]);
                Log.i("Language_", "Language Country:" + locales[2].getCountry());
                LocaleSettings.setLocale(locales[2]);
                if (!isSameLocale(locale, locales[2])) {
                    restartToWelcome();
                }
                break;
        }

    }

    @Override
    public int findViews() {
        return R.layout.activity_language;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }
}
