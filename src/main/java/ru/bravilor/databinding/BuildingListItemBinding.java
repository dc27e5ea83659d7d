/*
 * Binds a building list card to public final fields. The card is a CardView root holding three
 * chips and a chip group, an image, text views for title, price, subway and date, a content layout
 * and a floating compare button. inflate builds R.layout.building_list_item and passes the root to
 * bind. bind resolves each child by id in a fixed order and throws with the name of the first
 * absent one, while the card field is filled by casting the root. A finished binding never changes
 * its references.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.bravilor.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so every instance comes from bind, directly or through inflate.
 */
public final class BuildingListItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final Chip chipFinish;

    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final Chip chipPantry;

    @NonNull
    public final Chip chipParking;

    @NonNull
    public final LinearLayout tpBuildingContent;

    @NonNull
    public final TextView tpBuildingDateBuilder;

    @NonNull
    public final ImageView tpBuildingImage;

    @NonNull
    public final TextView tpBuildingPriceFrom;

    @NonNull
    public final TextView tpBuildingSubway;

    @NonNull
    public final TextView tpBuildingSubwayType;

    @NonNull
    public final TextView tpBuildingTitle;

    /**
     * The same object as the root. bind fills it with a cast, so it is never a separate child
     * card.
     */
    @NonNull
    public final CardView tpCardView;

    @NonNull
    public final FloatingActionButton tpCompareButton;

    /**
     * Only stores the references. bind has already rejected any null view before calling this.
     */
    private BuildingListItemBinding(@NonNull CardView rootView, @NonNull Chip chipFinish,
            @NonNull ChipGroup chipGroup, @NonNull Chip chipPantry, @NonNull Chip chipParking,
            @NonNull LinearLayout tpBuildingContent, @NonNull TextView tpBuildingDateBuilder,
            @NonNull ImageView tpBuildingImage, @NonNull TextView tpBuildingPriceFrom,
            @NonNull TextView tpBuildingSubway, @NonNull TextView tpBuildingSubwayType,
            @NonNull TextView tpBuildingTitle, @NonNull CardView tpCardView,
            @NonNull FloatingActionButton tpCompareButton) {
        this.rootView = rootView;
        this.chipFinish = chipFinish;
        this.chipGroup = chipGroup;
        this.chipPantry = chipPantry;
        this.chipParking = chipParking;
        this.tpBuildingContent = tpBuildingContent;
        this.tpBuildingDateBuilder = tpBuildingDateBuilder;
        this.tpBuildingImage = tpBuildingImage;
        this.tpBuildingPriceFrom = tpBuildingPriceFrom;
        this.tpBuildingSubway = tpBuildingSubway;
        this.tpBuildingSubwayType = tpBuildingSubwayType;
        this.tpBuildingTitle = tpBuildingTitle;
        this.tpCardView = tpCardView;
        this.tpCompareButton = tpCompareButton;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the caller must place getRoot() into a
     * hierarchy itself.
     */
    @NonNull
    public static BuildingListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BuildingListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to build layout params for the root. Attaching, when
        // requested, is done by hand below.
        View root = inflater.inflate(R.layout.building_list_item, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the root's descendants for each id. It either returns a complete binding or throws;
     * it never returns a partial one.
     */
    @NonNull
    public static BuildingListItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // A missing view breaks out of this block past the return, and id still holds the id of
        // the view that was not found.
        missingId: {
            // Order matters for the error message. For example, if both chipPantry and
            // tpCompareButton are absent, only chipPantry is named, because it is looked up first.
            id = R.id.chipFinish;
            // The variable's type fixes the cast. A view with this id that is not a Chip throws
            // ClassCastException instead of the missing-view error.
            Chip chipFinish = ViewBindings.findChildViewById(rootView, id);
            if (chipFinish == null) {
                break missingId;
            }

            id = R.id.chipGroup;
            ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
            if (chipGroup == null) {
                break missingId;
            }

            id = R.id.chipPantry;
            Chip chipPantry = ViewBindings.findChildViewById(rootView, id);
            if (chipPantry == null) {
                break missingId;
            }

            id = R.id.chipParking;
            Chip chipParking = ViewBindings.findChildViewById(rootView, id);
            if (chipParking == null) {
                break missingId;
            }

            id = R.id.tpBuildingContent;
            LinearLayout tpBuildingContent = ViewBindings.findChildViewById(rootView, id);
            if (tpBuildingContent == null) {
                break missingId;
            }

            id = R.id.tpBuildingDateBuilder;
            TextView tpBuildingDateBuilder = ViewBindings.findChildViewById(rootView, id);
            if (tpBuildingDateBuilder == null) {
                break missingId;
            }

            id = R.id.tpBuildingImage;
            ImageView tpBuildingImage = ViewBindings.findChildViewById(rootView, id);
            if (tpBuildingImage == null) {
                break missingId;
            }

            id = R.id.tpBuildingPriceFrom;
            TextView tpBuildingPriceFrom = ViewBindings.findChildViewById(rootView, id);
            if (tpBuildingPriceFrom == null) {
                break missingId;
            }

            id = R.id.tpBuildingSubway;
            TextView tpBuildingSubway = ViewBindings.findChildViewById(rootView, id);
            if (tpBuildingSubway == null) {
                break missingId;
            }

            id = R.id.tpBuildingSubwayType;
            TextView tpBuildingSubwayType = ViewBindings.findChildViewById(rootView, id);
            if (tpBuildingSubwayType == null) {
                break missingId;
            }

            id = R.id.tpBuildingTitle;
            TextView tpBuildingTitle = ViewBindings.findChildViewById(rootView, id);
            if (tpBuildingTitle == null) {
                break missingId;
            }

            // This cast sits between lookups and does not change id. A root that is not a CardView
            // throws ClassCastException here, after the earlier children have already been found.
            CardView tpCardView = (CardView) rootView;

            id = R.id.tpCompareButton;
            FloatingActionButton tpCompareButton = ViewBindings.findChildViewById(rootView, id);
            if (tpCompareButton == null) {
                break missingId;
            }

            return new BuildingListItemBinding((CardView) rootView, chipFinish, chipGroup,
                    chipPantry, chipParking, tpBuildingContent, tpBuildingDateBuilder,
                    tpBuildingImage, tpBuildingPriceFrom, tpBuildingSubway, tpBuildingSubwayType,
                    tpBuildingTitle, tpCardView, tpCompareButton);
        }
        // Resolves the numeric id to its full resource name so the message names the view instead
        // of printing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
