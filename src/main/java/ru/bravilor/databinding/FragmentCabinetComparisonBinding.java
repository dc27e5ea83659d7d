/*
 * Declares the typed holder for the fragment_cabinet_comparison data-binding layout: one final
 * field per view with an ID, an included InfoNoPreloaderBinding, and a slot for the
 * CabinetComparisonViewModel the layout binds to. Construction is protected and storing the view
 * model is abstract. Instances therefore come from the static inflate and bind factories, which
 * hand the layout ID to ViewDataBinding and return its result as this type. The non-deprecated
 * overloads forward to the deprecated ones with DataBindingUtil's default component, so every
 * inflation path meets in inflateInternal and every bind path in the base class bind.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

import ru.bravilor.R;
import ru.bravilor.presentation.myobjects.comparison.CabinetComparisonViewModel;

public abstract class FragmentCabinetComparisonBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout comparisonWrap;

  /**
   * Binding for an included layout, exposed as a nested holder rather than as a single view.
   */
  @NonNull
  public final InfoNoPreloaderBinding info;

  @NonNull
  public final CardView leftCard;

  @NonNull
  public final ImageButton leftCompareButton;

  @NonNull
  public final AutoCompleteTextView leftDrop;

  @NonNull
  public final TextInputLayout leftDropWrap;

  @NonNull
  public final FloatingActionButton leftRemoveButton;

  @NonNull
  public final AppBarLayout placeholderappbar;

  /**
   * The placeholder-prefixed fields form a second set of views named after the real controls;
   * several are typed more loosely than their counterparts, such as View for the compare buttons
   * and TextView for the drop-down wrappers and the switch.
   */
  @NonNull
  public final CoordinatorLayout placeholdercomparisonWrap;

  @NonNull
  public final CardView placeholderleftCard;

  @NonNull
  public final View placeholderleftCompareButton;

  @NonNull
  public final TextView placeholderleftDropWrap;

  @NonNull
  public final CardView placeholderrightCard;

  @NonNull
  public final View placeholderrightCompareButton;

  @NonNull
  public final TextView placeholderrightDropWrap;

  @NonNull
  public final TextView placeholderuniqueSwitch;

  @NonNull
  public final CardView rightCard;

  @NonNull
  public final ImageButton rightCompareButton;

  @NonNull
  public final AutoCompleteTextView rightDrop;

  @NonNull
  public final TextInputLayout rightDropWrap;

  @NonNull
  public final FloatingActionButton rightRemoveButton;

  @NonNull
  public final RecyclerView rvComparison;

  @NonNull
  public final SwitchMaterial uniqueSwitch;

  /**
   * Backing field for getViewModel; it is protected so the class implementing setViewModel can
   * write it, and it stays null until something assigns it.
   */
  protected CabinetComparisonViewModel mViewModel;

  protected FragmentCabinetComparisonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CoordinatorLayout comparisonWrap, InfoNoPreloaderBinding info,
      CardView leftCard, ImageButton leftCompareButton, AutoCompleteTextView leftDrop,
      TextInputLayout leftDropWrap, FloatingActionButton leftRemoveButton,
      AppBarLayout placeholderappbar, CoordinatorLayout placeholdercomparisonWrap,
      CardView placeholderleftCard, View placeholderleftCompareButton,
      TextView placeholderleftDropWrap, CardView placeholderrightCard,
      View placeholderrightCompareButton, TextView placeholderrightDropWrap,
      TextView placeholderuniqueSwitch, CardView rightCard, ImageButton rightCompareButton,
      AutoCompleteTextView rightDrop, TextInputLayout rightDropWrap,
      FloatingActionButton rightRemoveButton, RecyclerView rvComparison,
      SwitchMaterial uniqueSwitch) {
    // The binding component, root view and local field count go straight to ViewDataBinding before
    // any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.comparisonWrap = comparisonWrap;
    this.info = info;
    this.leftCard = leftCard;
    this.leftCompareButton = leftCompareButton;
    this.leftDrop = leftDrop;
    this.leftDropWrap = leftDropWrap;
    this.leftRemoveButton = leftRemoveButton;
    this.placeholderappbar = placeholderappbar;
    this.placeholdercomparisonWrap = placeholdercomparisonWrap;
    this.placeholderleftCard = placeholderleftCard;
    this.placeholderleftCompareButton = placeholderleftCompareButton;
    this.placeholderleftDropWrap = placeholderleftDropWrap;
    this.placeholderrightCard = placeholderrightCard;
    this.placeholderrightCompareButton = placeholderrightCompareButton;
    this.placeholderrightDropWrap = placeholderrightDropWrap;
    this.placeholderuniqueSwitch = placeholderuniqueSwitch;
    this.rightCard = rightCard;
    this.rightCompareButton = rightCompareButton;
    this.rightDrop = rightDrop;
    this.rightDropWrap = rightDropWrap;
    this.rightRemoveButton = rightRemoveButton;
    this.rvComparison = rvComparison;
    this.uniqueSwitch = uniqueSwitch;
  }

  /**
   * Left abstract; the implementing class decides how a new view model, or null, is stored and
   * passed on to the bound views.
   */
  public abstract void setViewModel(@Nullable CabinetComparisonViewModel viewModel);

  @Nullable
  public CabinetComparisonViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCabinetComparisonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, passing the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCabinetComparisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCabinetComparisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_cabinet_comparison under root, attaching only when
    // attachToRoot is true, and returns the binding typed as this class.
    return ViewDataBinding.<FragmentCabinetComparisonBinding>inflateInternal(inflater, R.layout.fragment_cabinet_comparison, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCabinetComparisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCabinetComparisonBinding>inflateInternal(inflater, R.layout.fragment_cabinet_comparison, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static FragmentCabinetComparisonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCabinetComparisonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding by the given layout ID; the cast narrows its
    // ViewDataBinding result to this type.
    return (FragmentCabinetComparisonBinding)bind(component, view, R.layout.fragment_cabinet_comparison);
  }
}
