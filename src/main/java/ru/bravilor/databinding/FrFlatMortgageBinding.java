/*
 * Binds the fr_flat_mortgage layout: inflate produces the root view, and bind resolves a reserve
 * button, a recycler, a toolbar and an included empty-list layout into final fields, with the root
 * doubling as dlMain. All lookups happen once in bind, and after that the object only holds
 * references.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.SimpleToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrFlatMortgageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton btnReserve;

  @NonNull
  public final RecyclerView contentRecycler;

  @NonNull
  public final FrameLayout dlMain;

  @NonNull
  public final EmptyListBinding emptyList;

  @NonNull
  public final SimpleToolbar toolbar;

  private FrFlatMortgageBinding(@NonNull FrameLayout rootView,
      @NonNull ExtendedFloatingActionButton btnReserve, @NonNull RecyclerView contentRecycler,
      @NonNull FrameLayout dlMain, @NonNull EmptyListBinding emptyList,
      @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.btnReserve = btnReserve;
    this.contentRecycler = contentRecycler;
    this.dlMain = dlMain;
    this.emptyList = emptyList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrFlatMortgageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrFlatMortgageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind expects; the
    // parent, if given, only supplies layout params before the optional addView.
    @NonNull View root = inflater.inflate(R.layout.fr_flat_mortgage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrFlatMortgageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_reserve;
      ExtendedFloatingActionButton btnReserve =
          (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (btnReserve == null) {
        break missingId;
      }

      id = R.id.content_recycler;
      RecyclerView contentRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (contentRecycler == null) {
        break missingId;
      }

      // The root is reused as dlMain without a lookup, so the only views this block can report
      // missing are the four searched ones.
      FrameLayout dlMain = (FrameLayout) rootView;

      id = R.id.empty_list;
      // The include is found as a plain View and then wrapped by EmptyListBinding.bind, so
      // emptyList exposes that layout's own fields instead of the bare view.
      View emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }
      EmptyListBinding binding_emptyList = EmptyListBinding.bind(emptyList);

      id = R.id.toolbar;
      SimpleToolbar toolbar = (SimpleToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FrFlatMortgageBinding((FrameLayout) rootView, btnReserve, contentRecycler, dlMain,
          binding_emptyList, toolbar);
    }
    // Reached only through a break; id still holds the failed lookup's ID, which getResourceName
    // turns into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
