/*
 * Abstract binding for the card_button_item layout that owns the row's image and label views and
 * the bound CardButton field. Every static factory passes R.layout.card_button_item to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, using DataBindingUtil's default
 * component when the caller gives none. A caller gets an instance from inflate or bind and then
 * calls setButton. The subclass stores the value and schedules the rebind, and getButton only
 * reads back the stored field.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.CardButton;

/**
 * Data binding base for a card button row; the Impl fills the image, the label and the
 * click from the bound CardButton.
 */
public abstract class CardButtonItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final TextView buttonText;

  @Bindable
  protected CardButton mButton;

  protected CardButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buttonImage,
      TextView buttonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonImage = buttonImage;
    this.buttonText = buttonText;
  }

  /**
   * Abstract because storing the value is not enough: the implementation must also mark the
   * binding dirty and request a rebind, or the views keep showing the old button.
   */
  public abstract void setButton(@Nullable CardButton button);

  @Nullable
  public CardButton getButton() {
    // Returns null until setButton has run, because the constructor never assigns mButton.
    return mButton;
  }

  @NonNull
  public static CardButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardButtonItemBinding>inflateInternal(inflater, R.layout.card_button_item, root, attachToRoot, component);
  }

  @NonNull
  public static CardButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new view is returned unattached and gets no
    // layout params from a parent.
    return ViewDataBinding.<CardButtonItemBinding>inflateInternal(inflater, R.layout.card_button_item, null, false, component);
  }

  @NonNull
  public static CardButtonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardButtonItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from card_button_item, which is the layout id passed
    // to the lookup.
    return (CardButtonItemBinding)bind(component, view, R.layout.card_button_item);
  }
}
