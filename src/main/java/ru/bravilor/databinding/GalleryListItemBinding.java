/*
 * Declares the data-binding type for the gallery_list_item layout. It exposes the ImageView and
 * holds an Image variable that a subclass renders when setImage is called. The static inflate and
 * bind overloads create instances through the ViewDataBinding helpers, and the non-deprecated
 * forms supply DataBindingUtil's default component. getImage returns whatever was last stored in
 * mImage, which may be null.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.Image;

public abstract class GalleryListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView2;

  @Bindable
  protected Image mImage;

  protected GalleryListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView2 = imageView2;
  }

  public abstract void setImage(@Nullable Image image);

  @Nullable
  public Image getImage() {
    return mImage;
  }

  @NonNull
  public static GalleryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GalleryListItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (GalleryListItemBinding)inflateInternal(inflater, R.layout.gallery_list_item, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static GalleryListItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true, the inflated view is added to root during inflation rather than
    // afterward.
    return (GalleryListItemBinding)inflateInternal(inflater, R.layout.gallery_list_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static GalleryListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryListItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id selects which binding is built for the view; the cast assumes that binding is
    // this type.
    return (GalleryListItemBinding)bind(bindingComponent, view, R.layout.gallery_list_item);
  }
}
