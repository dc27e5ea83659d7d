/*
 * Binds flat_card_preloader, a ShimmerFrameLayout placeholder card with seven placeholder text
 * views and six rows, each given by a ConstraintLayout plus a name and a value TextView. bind
 * casts the root, then looks up 25 children by id in a fixed order: placeholders first, then rows
 * 1 to 6, each as row, name, value. It throws a NullPointerException naming the first id not
 * found. Only when all are present does it build the binding through the private constructor, so
 * no field is ever left null. The root is exposed both by getRoot and by cardPreloader.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.bravilor.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlatCardPreloaderBinding implements ViewBinding {
  /**
   * The root is typed as the shimmer library's ShimmerFrameLayout, and getRoot returns it with
   * that type, so callers reach its methods without casting.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Same object as rootView; bind assigns it by casting the root.
   */
  @NonNull
  public final ShimmerFrameLayout cardPreloader;

  /**
   * The seven placeholder fields are all plain TextViews looked up by id from the root.
   */
  @NonNull
  public final TextView placeholderBuildingSubway;

  @NonNull
  public final TextView placeholderBuildingSubwayType;

  @NonNull
  public final TextView placeholderFlatsHeader;

  @NonNull
  public final TextView placeholderMortgageTitle;

  @NonNull
  public final TextView placeholderObject;

  @NonNull
  public final TextView placeholderParams;

  @NonNull
  public final TextView placeholderSubtitle;

  /**
   * Each row field is a ConstraintLayout. Its name and value TextViews are also found from the
   * root, so bind does not check that they sit inside that row.
   */
  @NonNull
  public final ConstraintLayout row1;

  /**
   * Row child ids use underscores: row1_name fills row1Name and row1_value fills row1Value, and
   * rows 2 to 6 follow the same pattern.
   */
  @NonNull
  public final TextView row1Name;

  @NonNull
  public final TextView row1Value;

  @NonNull
  public final ConstraintLayout row2;

  @NonNull
  public final TextView row2Name;

  @NonNull
  public final TextView row2Value;

  @NonNull
  public final ConstraintLayout row3;

  @NonNull
  public final TextView row3Name;

  @NonNull
  public final TextView row3Value;

  @NonNull
  public final ConstraintLayout row4;

  @NonNull
  public final TextView row4Name;

  @NonNull
  public final TextView row4Value;

  @NonNull
  public final ConstraintLayout row5;

  @NonNull
  public final TextView row5Name;

  @NonNull
  public final TextView row5Value;

  @NonNull
  public final ConstraintLayout row6;

  @NonNull
  public final TextView row6Name;

  @NonNull
  public final TextView row6Value;

  /**
   * Takes the root plus 26 views in field order. bind is its only caller and passes them in that
   * same order, so reordering parameters of equal type would silently swap views.
   */
  private FlatCardPreloaderBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout cardPreloader, @NonNull TextView placeholderBuildingSubway,
      @NonNull TextView placeholderBuildingSubwayType, @NonNull TextView placeholderFlatsHeader,
      @NonNull TextView placeholderMortgageTitle, @NonNull TextView placeholderObject,
      @NonNull TextView placeholderParams, @NonNull TextView placeholderSubtitle,
      @NonNull ConstraintLayout row1, @NonNull TextView row1Name, @NonNull TextView row1Value,
      @NonNull ConstraintLayout row2, @NonNull TextView row2Name, @NonNull TextView row2Value,
      @NonNull ConstraintLayout row3, @NonNull TextView row3Name, @NonNull TextView row3Value,
      @NonNull ConstraintLayout row4, @NonNull TextView row4Name, @NonNull TextView row4Value,
      @NonNull ConstraintLayout row5, @NonNull TextView row5Name, @NonNull TextView row5Value,
      @NonNull ConstraintLayout row6, @NonNull TextView row6Name, @NonNull TextView row6Value) {
    this.rootView = rootView;
    this.cardPreloader = cardPreloader;
    this.placeholderBuildingSubway = placeholderBuildingSubway;
    this.placeholderBuildingSubwayType = placeholderBuildingSubwayType;
    this.placeholderFlatsHeader = placeholderFlatsHeader;
    this.placeholderMortgageTitle = placeholderMortgageTitle;
    this.placeholderObject = placeholderObject;
    this.placeholderParams = placeholderParams;
    this.placeholderSubtitle = placeholderSubtitle;
    this.row1 = row1;
    this.row1Name = row1Name;
    this.row1Value = row1Value;
    this.row2 = row2;
    this.row2Name = row2Name;
    this.row2Value = row2Value;
    this.row3 = row3;
    this.row3Name = row3Name;
    this.row3Value = row3Value;
    this.row4 = row4;
    this.row4Name = row4Name;
    this.row4Value = row4Value;
    this.row5 = row5;
    this.row5Name = row5Name;
    this.row5Value = row5Value;
    this.row6 = row6;
    this.row6Name = row6Name;
    this.row6Value = row6Value;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlatCardPreloaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlatCardPreloaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, so it returns the layout's root; parent, when given,
    // only affects layout params.
    View root = inflater.inflate(R.layout.flat_card_preloader, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException in addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlatCardPreloaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ShimmerFrameLayout throws
      // ClassCastException before missing children can be reported.
      ShimmerFrameLayout cardPreloader = (ShimmerFrameLayout) rootView;

      // Each step sets id before its lookup, so at a break id holds exactly the id that came back
      // null.
      id = R.id.placeholderBuildingSubway;
      TextView placeholderBuildingSubway = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (placeholderBuildingSubway == null) {
        break missingId;
      }

      id = R.id.placeholderBuildingSubwayType;
      TextView placeholderBuildingSubwayType =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (placeholderBuildingSubwayType == null) {
        break missingId;
      }

      id = R.id.placeholderFlatsHeader;
      TextView placeholderFlatsHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (placeholderFlatsHeader == null) {
        break missingId;
      }

      id = R.id.placeholderMortgageTitle;
      TextView placeholderMortgageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (placeholderMortgageTitle == null) {
        break missingId;
      }

      id = R.id.placeholderObject;
      TextView placeholderObject = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (placeholderObject == null) {
        break missingId;
      }

      id = R.id.placeholderParams;
      TextView placeholderParams = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (placeholderParams == null) {
        break missingId;
      }

      id = R.id.placeholderSubtitle;
      TextView placeholderSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (placeholderSubtitle == null) {
        break missingId;
      }

      id = R.id.row1;
      // A view with this id but of a different type throws ClassCastException instead of being
      // reported missing.
      ConstraintLayout row1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row1_name;
      TextView row1Name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (row1Name == null) {
        break missingId;
      }

      id = R.id.row1_value;
      TextView row1Value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (row1Value == null) {
        break missingId;
      }

      // Row 2 repeats the pattern of row 1: container, then name, then value, each checked before
      // moving on.
      id = R.id.row2;
      ConstraintLayout row2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row2_name;
      TextView row2Name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (row2Name == null) {
        break missingId;
      }

      id = R.id.row2_value;
      TextView row2Value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (row2Value == null) {
        break missingId;
      }

      id = R.id.row3;
      ConstraintLayout row3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.row3_name;
      TextView row3Name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (row3Name == null) {
        break missingId;
      }

      id = R.id.row3_value;
      TextView row3Value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (row3Value == null) {
        break missingId;
      }

      id = R.id.row4;
      ConstraintLayout row4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.row4_name;
      TextView row4Name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (row4Name == null) {
        break missingId;
      }

      id = R.id.row4_value;
      TextView row4Value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (row4Value == null) {
        break missingId;
      }

      id = R.id.row5;
      ConstraintLayout row5 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = R.id.row5_name;
      TextView row5Name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (row5Name == null) {
        break missingId;
      }

      id = R.id.row5_value;
      TextView row5Value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (row5Value == null) {
        break missingId;
      }

      id = R.id.row6;
      ConstraintLayout row6 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (row6 == null) {
        break missingId;
      }

      id = R.id.row6_name;
      TextView row6Name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (row6Name == null) {
        break missingId;
      }

      id = R.id.row6_value;
      TextView row6Value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (row6Value == null) {
        break missingId;
      }

      // Reached only after all 25 lookups returned views, so every argument is non-null.
      return new FlatCardPreloaderBinding((ShimmerFrameLayout) rootView, cardPreloader,
          placeholderBuildingSubway, placeholderBuildingSubwayType, placeholderFlatsHeader,
          placeholderMortgageTitle, placeholderObject, placeholderParams, placeholderSubtitle, row1,
          row1Name, row1Value, row2, row2Name, row2Value, row3, row3Name, row3Value, row4, row4Name,
          row4Value, row5, row5Name, row5Value, row6, row6Name, row6Value);
    }
    // Example: if row3_name is missing but everything before it is present, 14 lookups succeed and
    // the 15th breaks with id equal to R.id.row3_name. The message names that id even if later
    // views such as row6 are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that inflates this layout cannot
    // tell a missing view from other null errors by exception type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
