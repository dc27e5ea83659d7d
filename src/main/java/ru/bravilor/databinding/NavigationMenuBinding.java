/*
 * Declares the data binding type for the navigation_menu layout, exposing its BottomNavigationView
 * as bottomMainMenu with no bound variables. Each static inflate and bind overload delegates to
 * the ViewDataBinding library with a component and casts the result to this type. The component
 * defaults to DataBindingUtil.getDefaultComponent(). The concrete subclass does the dirty-flag
 * bookkeeping.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.bravilor.R;

public abstract class NavigationMenuBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomMainMenu;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the implementation
   * passes 0.
   */
  protected NavigationMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomMainMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMainMenu = bottomMainMenu;
  }

  @NonNull
  public static NavigationMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload takes no parent, so the layout is inflated detached.
    return (NavigationMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.navigation_menu, null, false, component);
  }

  @NonNull
  public static NavigationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (NavigationMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.navigation_menu, root, attachToRoot, component);
  }

  @NonNull
  public static NavigationMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavigationMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // back to this abstract type.
    return (NavigationMenuBinding) ViewDataBinding.bind(component, view, R.layout.navigation_menu);
  }
}
