package com.obrilor.mybasecommon.base;

/**
 * What every base screen offers: the toolbar shown or hidden, and a title text.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showToast(String text);
}
