/*
 * Abstract binding for the card_media layout, whose single mapped view is the root FrameLayout.
 * With no variables, it serves only to inflate the layout or wrap an already inflated view and
 * expose that frame. Every factory routes to ViewDataBinding.inflateInternal or bind with
 * R.layout.card_media, using DataBindingUtil's default component when none is passed.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravilor.R;

/**
 * Data binding base for card_media: the frame that holds a card's images. No variables.
 */
public abstract class CardMediaBinding extends ViewDataBinding {
  /**
   * The layout's root; the implementation maps no other view from card_media.
   */
  @NonNull
  public final FrameLayout cardImageWrap;

  protected CardMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout cardImageWrap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardImageWrap = cardImageWrap;
  }

  @NonNull
  public static CardMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded unchanged, with the same meaning as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<CardMediaBinding>inflateInternal(inflater, R.layout.card_media, root, attachToRoot, component);
  }

  @NonNull
  public static CardMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the view is not attached and no parent layout params apply.
    return ViewDataBinding.<CardMediaBinding>inflateInternal(inflater, R.layout.card_media, null, false, component);
  }

  @NonNull
  public static CardMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from card_media.
    return (CardMediaBinding)bind(component, view, R.layout.card_media);
  }
}
