/*
 * Binds the fr_documents layout, whose FrameLayout root is also exposed as dlMain, together with a
 * RecyclerView, a toolbar and a nested EmptyListBinding. inflate loads the layout and calls bind.
 * bind casts the root, then looks up document_recycler, empty_list and toolbar in that order. It
 * throws an NPE naming the first id it cannot find.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.SimpleToolbar;

public final class FrDocumentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the root view itself, so dlMain and getRoot always refer to one FrameLayout.
   */
  @NonNull
  public final FrameLayout dlMain;

  @NonNull
  public final RecyclerView documentRecycler;

  /**
   * Holds a nested binding built from the view under R.id.empty_list, not the view itself.
   */
  @NonNull
  public final EmptyListBinding emptyList;

  @NonNull
  public final SimpleToolbar toolbar;

  private FrDocumentsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout dlMain,
      @NonNull RecyclerView documentRecycler, @NonNull EmptyListBinding emptyList,
      @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.dlMain = dlMain;
    this.documentRecycler = documentRecycler;
    this.emptyList = emptyList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the explicit addView below controls attachment; a null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fr_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrDocumentsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Cast first, so a non-FrameLayout root throws ClassCastException before any child lookup.
      FrameLayout dlMain = (FrameLayout) rootView;

      id = R.id.document_recycler;
      RecyclerView documentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (documentRecycler == null) {
        break missingId;
      }

      id = R.id.empty_list;
      View emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }
      EmptyListBinding binding_emptyList = EmptyListBinding.bind(emptyList);

      id = R.id.toolbar;
      // Example: with document_recycler and empty_list present but toolbar missing, id is
      // R.id.toolbar when the block exits. The message then ends with "id/toolbar", and the
      // EmptyListBinding already built is discarded.
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FrDocumentsBinding((FrameLayout) rootView, dlMain, documentRecycler,
          binding_emptyList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
