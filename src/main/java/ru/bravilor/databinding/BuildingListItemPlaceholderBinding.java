/*
 * Binds a placeholder version of the building list card: a CardView root with title, price, subway
 * and date text views and an image slot typed only as View. inflate builds
 * R.layout.building_list_item_placeholder and calls bind. bind finds the five children by id, uses
 * the root itself as tpCardView, and throws with the name of the first missing id.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import ru.bravilor.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BuildingListItemPlaceholderBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView tpBuildingDateBuilder;

    /**
     * Typed as plain View, so the layout can use any view class for this id without failing the
     * cast in bind. Callers get no ImageView methods through this field.
     */
    @NonNull
    public final View tpBuildingImage;

    @NonNull
    public final TextView tpBuildingPriceFrom;

    @NonNull
    public final TextView tpBuildingSubway;

    @NonNull
    public final TextView tpBuildingTitle;

    /**
     * The same object as the root, filled by a cast in bind rather than by an id lookup.
     */
    @NonNull
    public final CardView tpCardView;

    private BuildingListItemPlaceholderBinding(@NonNull CardView rootView,
            @NonNull TextView tpBuildingDateBuilder, @NonNull View tpBuildingImage,
            @NonNull TextView tpBuildingPriceFrom, @NonNull TextView tpBuildingSubway,
            @NonNull TextView tpBuildingTitle, @NonNull CardView tpCardView) {
        this.rootView = rootView;
        this.tpBuildingDateBuilder = tpBuildingDateBuilder;
        this.tpBuildingImage = tpBuildingImage;
        this.tpBuildingPriceFrom = tpBuildingPriceFrom;
        this.tpBuildingSubway = tpBuildingSubway;
        this.tpBuildingTitle = tpBuildingTitle;
        this.tpCardView = tpCardView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes are ignored and nothing is
     * attached.
     */
    @NonNull
    public static BuildingListItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BuildingListItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching happens below, and only when it is
        // requested.
        View root = inflater.inflate(R.layout.building_list_item_placeholder, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BuildingListItemPlaceholderBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks past the return with id still set, so the throw names exactly
        // the first missing view. For example, a layout without tpBuildingSubway is reported by
        // that id even if tpBuildingTitle is also absent.
        missingId: {
            id = R.id.tpBuildingDateBuilder;
            TextView tpBuildingDateBuilder = ViewBindings.findChildViewById(rootView, id);
            if (tpBuildingDateBuilder == null) {
                break missingId;
            }

            id = R.id.tpBuildingImage;
            View tpBuildingImage = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.tpBuildingTitle;
            TextView tpBuildingTitle = ViewBindings.findChildViewById(rootView, id);
            if (tpBuildingTitle == null) {
                break missingId;
            }

            // This cast runs after all the lookups, so a missing child is reported before a wrong
            // root type would be.
            CardView tpCardView = (CardView) rootView;

            return new BuildingListItemPlaceholderBinding((CardView) rootView,
                    tpBuildingDateBuilder, tpBuildingImage, tpBuildingPriceFrom, tpBuildingSubway,
                    tpBuildingTitle, tpCardView);
        }
        // Turns the numeric id into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
