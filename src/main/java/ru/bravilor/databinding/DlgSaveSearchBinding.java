/*
 * Binds dlg_save_search, a ConstraintLayout dialog with done and reset buttons, a header,
 * explanatory text, a title input with its wrapper layout, and a NestedScrollView. Construction
 * runs inflate, then bind, then the private constructor. bind checks seven children by id in a
 * fixed order and stops at the first missing one, throwing with its resource name. Callers get
 * either a fully populated binding or an exception, never partly filled fields. The root is
 * exposed both through getRoot and through container, which refer to the same view.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.bravilor.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DlgSaveSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDone;

  @NonNull
  public final Button buttonReset;

  /**
   * Same object as rootView; bind casts the root instead of finding a child named container.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView saveSearchText;

  @NonNull
  public final TextInputEditText saveSearchTitle;

  @NonNull
  public final TextInputLayout saveSearchTitleWrap;

  /**
   * Found by id like the other children, so it is a descendant of the root, not the root itself.
   */
  @NonNull
  public final NestedScrollView searchForm;

  private DlgSaveSearchBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonDone,
      @NonNull Button buttonReset, @NonNull ConstraintLayout container, @NonNull TextView header,
      @NonNull TextView saveSearchText, @NonNull TextInputEditText saveSearchTitle,
      @NonNull TextInputLayout saveSearchTitleWrap, @NonNull NestedScrollView searchForm) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.buttonReset = buttonReset;
    this.container = container;
    this.header = header;
    this.saveSearchText = saveSearchText;
    this.saveSearchTitle = saveSearchTitle;
    this.saveSearchTitleWrap = saveSearchTitleWrap;
    this.searchForm = searchForm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSaveSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSaveSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the view returned is the layout's own
    // root, which bind needs. The parent still provides layout params.
    View root = inflater.inflate(R.layout.dlg_save_search, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent makes addView throw
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSaveSearchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.buttonDone;
      Button buttonDone = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.buttonReset;
      Button buttonReset = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      // The container cast comes between the button and header lookups. A root of another type
      // fails here with ClassCastException, after both buttons were already found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.saveSearchText;
      TextView saveSearchText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveSearchText == null) {
        break missingId;
      }

      id = R.id.saveSearchTitle;
      // The cast requires the view with this id to be a TextInputEditText; any other EditText type
      // throws ClassCastException.
      TextInputEditText saveSearchTitle =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (saveSearchTitle == null) {
        break missingId;
      }

      id = R.id.saveSearchTitleWrap;
      TextInputLayout saveSearchTitleWrap =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (saveSearchTitleWrap == null) {
        break missingId;
      }

      id = R.id.searchForm;
      // The scroll view must be a NestedScrollView from the core widget library for this cast to
      // succeed.
      NestedScrollView searchForm = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (searchForm == null) {
        break missingId;
      }

      return new DlgSaveSearchBinding((ConstraintLayout) rootView, buttonDone, buttonReset,
          container, header, saveSearchText, saveSearchTitle, saveSearchTitleWrap, searchForm);
    }
    // Example: with buttonReset missing, id is R.id.buttonReset when the break runs.
    // getResourceName returns its full name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
