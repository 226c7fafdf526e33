/*
 * Declares the typed binding for activity_language, which exposes three language TextViews and
 * holds a String language variable. A concrete subclass receives the views in the constructor and
 * implements setLanguage. All inflate overloads reach DataBindingUtil.inflate with
 * R.layout.activity_language, filling in the default component when none is supplied. bind casts
 * the result of ViewDataBinding.bind for that layout id.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

public abstract class LanguageActivityBinding extends ViewDataBinding {
  /**
   * Row for the "en" code; the subclass draws the selected marker at its end when the language
   * matches.
   */
  @NonNull
  public final TextView englishText;

  /**
   * Row for the "tw" code; it receives the end drawable only when the language equals "tw".
   */
  @NonNull
  public final TextView traditionalChineseText;

  /**
   * Row for the "cn" code; its end drawable is set only for that exact value.
   */
  @NonNull
  public final TextView simplifiedChineseText;

  /**
   * Language code compared in the subclass against "en", "tw" and "cn". Any other value, including
   * null, leaves all three rows unmarked.
   */
  @Bindable
  protected String mLanguage;

  /**
   * The three TextViews are stored in parameter order, so the subclass must pass them as english,
   * traditional, simplified.
   */
  protected LanguageActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView englishText, TextView traditionalChineseText, TextView simplifiedChineseText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.englishText = englishText;
    this.traditionalChineseText = traditionalChineseText;
    this.simplifiedChineseText = simplifiedChineseText;
  }

  public abstract void setLanguage(@Nullable String language);

  @Nullable
  public String getLanguage() {
    return mLanguage;
  }

  @NonNull
  public static LanguageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LanguageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<LanguageActivityBinding>inflate(inflater, R.layout.activity_language, root,
        attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller is responsible for placing the
   * root view.
   */
  @NonNull
  public static LanguageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LanguageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<LanguageActivityBinding>inflate(inflater, R.layout.activity_language, null,
        false, component);
  }

  public static LanguageActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from activity_language. The cast assumes that layout.
   */
  public static LanguageActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (LanguageActivityBinding) bind(component, view, R.layout.activity_language);
  }
}
