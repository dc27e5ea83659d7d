/*
 * Abstract data binding for the setl_card_button_item layout: it exposes the image, text and image
 * button views and the bound CardButton, while a subclass supplies setButton and the rebind logic.
 * Every inflate and bind overload ends in the library's inflateInternal or bind, using the default
 * binding component when none is given, so callers receive the concrete binding the library maps
 * to this layout id.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.CardButton;

public abstract class SetlCardButtonItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final TextView buttonText;

  /**
   * Last CardButton passed to setButton; getButton returns it, and it is null until one is set.
   */
  @Bindable
  protected CardButton mButton;

  @NonNull
  public final ImageButton mortgageImageButton;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass watches.
   */
  protected SetlCardButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buttonImage, TextView buttonText, ImageButton mortgageImageButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonImage = buttonImage;
    this.buttonText = buttonText;
    this.mortgageImageButton = mortgageImageButton;
  }

  /**
   * The subclass shown stores the button, marks it dirty and requests a rebind.
   */
  public abstract void setButton(@Nullable CardButton button);

  @Nullable
  public CardButton getButton() {
    return mButton;
  }

  @NonNull
  public static SetlCardButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SetlCardButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetlCardButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so the library both inflates and attaches the root when
    // asked.
    return ViewDataBinding.<SetlCardButtonItemBinding>inflateInternal(inflater, R.layout.setl_card_button_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SetlCardButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SetlCardButtonItemBinding>inflateInternal(inflater, R.layout.setl_card_button_item, null, false, component);
  }

  @NonNull
  public static SetlCardButtonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetlCardButtonItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from setl_card_button_item.
    return (SetlCardButtonItemBinding)bind(component, view, R.layout.setl_card_button_item);
  }
}
