/*
 * Binds the views of the building card preloader layout to final fields so callers can use them
 * without their own lookups. The layout has a shimmer root, ten placeholder text views and five
 * rows, each made of a layout, a text and a title. The inflate methods create
 * R.layout.building_card_preloader and hand its root to bind. bind casts the root, finds every
 * other view by id under it, and either builds the binding or throws with the name of the first
 * view it could not find. After construction an instance never changes its references, and getRoot
 * returns the same view that bind received.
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
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Holds one reference per view of the layout. The constructor is private, so instances come only
 * from bind or from the inflate methods that end in bind.
 */
public final class BuildingCardPreloaderBinding implements ViewBinding {
    /**
     * The root of the inflated tree and the same object as cardPreloader. It stays private and is
     * reached through getRoot.
     */
    @NonNull
    private final ShimmerFrameLayout rootView;

    /**
     * This is not a child view: bind fills it by casting the root itself, so it always equals
     * getRoot().
     */
    @NonNull
    public final ShimmerFrameLayout cardPreloader;

    @NonNull
    public final TextView placeholderBuildingDateBuilder;

    @NonNull
    public final TextView placeholderBuildingSubway;

    @NonNull
    public final TextView placeholderBuildingSubwayType;

    @NonNull
    public final TextView placeholderFlatCount;

    @NonNull
    public final TextView placeholderFlatsHeader;

    @NonNull
    public final TextView placeholderMortgageTitle;

    @NonNull
    public final TextView placeholderPantryCount;

    @NonNull
    public final TextView placeholderParkingCount;

    @NonNull
    public final TextView placeholderSubtitle;

    @NonNull
    public final TextView placeholderTitle;

    /**
     * Container of the first row. bind finds row1text and row1title by searching from the root,
     * not from this layout, so their position inside the row is not checked.
     */
    @NonNull
    public final ConstraintLayout row1;

    @NonNull
    public final TextView row1text;

    @NonNull
    public final TextView row1title;

    @NonNull
    public final ConstraintLayout row2;

    @NonNull
    public final TextView row2text;

    @NonNull
    public final TextView row2title;

    @NonNull
    public final ConstraintLayout row3;

    @NonNull
    public final TextView row3text;

    @NonNull
    public final TextView row3title;

    @NonNull
    public final ConstraintLayout row4;

    @NonNull
    public final TextView row4text;

    @NonNull
    public final TextView row4title;

    @NonNull
    public final ConstraintLayout row5;

    @NonNull
    public final TextView row5text;

    @NonNull
    public final TextView row5title;

    /**
     * Only stores the references it is given. bind has null-checked every view before calling
     * this, which is why each parameter can carry NonNull.
     */
    private BuildingCardPreloaderBinding(@NonNull ShimmerFrameLayout rootView,
            @NonNull ShimmerFrameLayout cardPreloader,
            @NonNull TextView placeholderBuildingDateBuilder,
            @NonNull TextView placeholderBuildingSubway,
            @NonNull TextView placeholderBuildingSubwayType,
            @NonNull TextView placeholderFlatCount,
            @NonNull TextView placeholderFlatsHeader,
            @NonNull TextView placeholderMortgageTitle,
            @NonNull TextView placeholderPantryCount,
            @NonNull TextView placeholderParkingCount,
            @NonNull TextView placeholderSubtitle,
            @NonNull TextView placeholderTitle, @NonNull ConstraintLayout row1,
            @NonNull TextView row1text, @NonNull TextView row1title,
            @NonNull ConstraintLayout row2, @NonNull TextView row2text,
            @NonNull TextView row2title, @NonNull ConstraintLayout row3,
            @NonNull TextView row3text, @NonNull TextView row3title,
            @NonNull ConstraintLayout row4, @NonNull TextView row4text,
            @NonNull TextView row4title, @NonNull ConstraintLayout row5,
            @NonNull TextView row5text, @NonNull TextView row5title) {
        this.rootView = rootView;
        this.cardPreloader = cardPreloader;
        this.placeholderBuildingDateBuilder = placeholderBuildingDateBuilder;
        this.placeholderBuildingSubway = placeholderBuildingSubway;
        this.placeholderBuildingSubwayType = placeholderBuildingSubwayType;
        this.placeholderFlatCount = placeholderFlatCount;
        this.placeholderFlatsHeader = placeholderFlatsHeader;
        this.placeholderMortgageTitle = placeholderMortgageTitle;
        this.placeholderPantryCount = placeholderPantryCount;
        this.placeholderParkingCount = placeholderParkingCount;
        this.placeholderSubtitle = placeholderSubtitle;
        this.placeholderTitle = placeholderTitle;
        this.row1 = row1;
        this.row1text = row1text;
        this.row1title = row1title;
        this.row2 = row2;
        this.row2text = row2text;
        this.row2title = row2title;
        this.row3 = row3;
        this.row3text = row3text;
        this.row3title = row3title;
        this.row4 = row4;
        this.row4text = row4text;
        this.row4title = row4title;
        this.row5 = row5;
        this.row5text = row5text;
        this.row5title = row5title;
    }

    /**
     * Returns the shimmer root with its concrete type, so callers can use ShimmerFrameLayout
     * methods without a cast.
     */
    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so LayoutInflater ignores the root's layout_ attributes and
     * nothing is attached. The caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static BuildingCardPreloaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BuildingCardPreloaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params for the
        // root from the parent, while attaching is done by hand below.
        View root = inflater.inflate(R.layout.building_card_preloader, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so it searches the same tree whether or not the root was
        // added to the parent.
        return bind(root);
    }

    /**
     * Accepts any view whose tree matches this layout, for example one inflated earlier. It throws
     * rather than returning a binding with some views missing.
     */
    @NonNull
    public static BuildingCardPreloaderBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Every failed lookup leaves this block with break and skips the return. Control therefore
        // reaches the throw only when a view is missing, and id still holds that view's id.
        missingId: {
            // The root is cast rather than looked up, because findChildViewById searches the
            // root's children and not the root itself. A root that is not a ShimmerFrameLayout
            // fails here with ClassCastException before any id is checked.
            ShimmerFrameLayout cardPreloader = (ShimmerFrameLayout) rootView;

            // Lookups run in a fixed order and stop at the first miss, so only the earliest
            // missing view is reported. For example, if both row2text and row5title are absent,
            // the message names row2text.
            id = R.id.placeholderBuildingDateBuilder;
            // The result type is inferred from the variable. A view that has this id but is not a
            // TextView therefore throws ClassCastException instead of being reported as missing.
            TextView placeholderBuildingDateBuilder = ViewBindings.findChildViewById(rootView, id);
            if (placeholderBuildingDateBuilder == null) {
                break missingId;
            }

            id = R.id.placeholderBuildingSubway;
            TextView placeholderBuildingSubway = ViewBindings.findChildViewById(rootView, id);
            if (placeholderBuildingSubway == null) {
                break missingId;
            }

            id = R.id.placeholderBuildingSubwayType;
            TextView placeholderBuildingSubwayType = ViewBindings.findChildViewById(rootView, id);
            if (placeholderBuildingSubwayType == null) {
                break missingId;
            }

            id = R.id.placeholderFlatCount;
            TextView placeholderFlatCount = ViewBindings.findChildViewById(rootView, id);
            if (placeholderFlatCount == null) {
                break missingId;
            }

            id = R.id.placeholderFlatsHeader;
            TextView placeholderFlatsHeader = ViewBindings.findChildViewById(rootView, id);
            if (placeholderFlatsHeader == null) {
                break missingId;
            }

            id = R.id.placeholderMortgageTitle;
            TextView placeholderMortgageTitle = ViewBindings.findChildViewById(rootView, id);
            if (placeholderMortgageTitle == null) {
                break missingId;
            }

            id = R.id.placeholderPantryCount;
            TextView placeholderPantryCount = ViewBindings.findChildViewById(rootView, id);
            if (placeholderPantryCount == null) {
                break missingId;
            }

            id = R.id.placeholderParkingCount;
            TextView placeholderParkingCount = ViewBindings.findChildViewById(rootView, id);
            if (placeholderParkingCount == null) {
                break missingId;
            }

            id = R.id.placeholderSubtitle;
            TextView placeholderSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (placeholderSubtitle == null) {
                break missingId;
            }

            id = R.id.placeholderTitle;
            TextView placeholderTitle = ViewBindings.findChildViewById(rootView, id);
            if (placeholderTitle == null) {
                break missingId;
            }

            // Row containers are checked like the text views, so a missing row layout stops
            // binding even when its text and title views exist.
            id = R.id.row1;
            ConstraintLayout row1 = ViewBindings.findChildViewById(rootView, id);
            if (row1 == null) {
                break missingId;
            }

            id = R.id.row1text;
            TextView row1text = ViewBindings.findChildViewById(rootView, id);
            if (row1text == null) {
                break missingId;
            }

            id = R.id.row1title;
            TextView row1title = ViewBindings.findChildViewById(rootView, id);
            if (row1title == null) {
                break missingId;
            }

            id = R.id.row2;
            ConstraintLayout row2 = ViewBindings.findChildViewById(rootView, id);
            if (row2 == null) {
                break missingId;
            }

            id = R.id.row2text;
            TextView row2text = ViewBindings.findChildViewById(rootView, id);
            if (row2text == null) {
                break missingId;
            }

            id = R.id.row2title;
            TextView row2title = ViewBindings.findChildViewById(rootView, id);
            if (row2title == null) {
                break missingId;
            }

            id = R.id.row3;
            ConstraintLayout row3 = ViewBindings.findChildViewById(rootView, id);
            if (row3 == null) {
                break missingId;
            }

            id = R.id.row3text;
            TextView row3text = ViewBindings.findChildViewById(rootView, id);
            if (row3text == null) {
                break missingId;
            }

            id = R.id.row3title;
            TextView row3title = ViewBindings.findChildViewById(rootView, id);
            if (row3title == null) {
                break missingId;
            }

            id = R.id.row4;
            ConstraintLayout row4 = ViewBindings.findChildViewById(rootView, id);
            if (row4 == null) {
                break missingId;
            }

            id = R.id.row4text;
            TextView row4text = ViewBindings.findChildViewById(rootView, id);
            if (row4text == null) {
                break missingId;
            }

            id = R.id.row4title;
            TextView row4title = ViewBindings.findChildViewById(rootView, id);
            if (row4title == null) {
                break missingId;
            }

            id = R.id.row5;
            ConstraintLayout row5 = ViewBindings.findChildViewById(rootView, id);
            if (row5 == null) {
                break missingId;
            }

            id = R.id.row5text;
            TextView row5text = ViewBindings.findChildViewById(rootView, id);
            if (row5text == null) {
                break missingId;
            }

            id = R.id.row5title;
            TextView row5title = ViewBindings.findChildViewById(rootView, id);
            if (row5title == null) {
                break missingId;
            }

            // The root goes in twice, as rootView and as cardPreloader, both from the same cast.
            return new BuildingCardPreloaderBinding((ShimmerFrameLayout) rootView, cardPreloader,
                    placeholderBuildingDateBuilder, placeholderBuildingSubway, placeholderBuildingSubwayType,
                    placeholderFlatCount, placeholderFlatsHeader, placeholderMortgageTitle,
                    placeholderPantryCount, placeholderParkingCount, placeholderSubtitle,
                    placeholderTitle, row1, row1text, row1title, row2, row2text, row2title, row3,
                    row3text, row3title, row4, row4text, row4title, row5, row5text, row5title);
        }
        // getResourceName turns the numeric id into its full resource name (package, type and
        // entry), so the message shows the view's id name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing here catches the exception, so it reaches whoever called bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
