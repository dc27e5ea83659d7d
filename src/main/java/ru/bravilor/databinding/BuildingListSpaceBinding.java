/*
 * Wraps a layout whose only bound view is its FrameLayout root; the field named
 * buildingListItemPreloader holds that same root. inflate builds R.layout.building_list_space and
 * passes the root to bind, which only null-checks and casts it.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravilor.R;
import androidx.viewbinding.ViewBinding;

public final class BuildingListSpaceBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout buildingListItemPreloader;

    private BuildingListSpaceBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout buildingListItemPreloader) {
        this.rootView = rootView;
        this.buildingListItemPreloader = buildingListItemPreloader;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BuildingListSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static BuildingListSpaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.building_list_space, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BuildingListSpaceBinding bind(@NonNull View rootView) {
        // NonNull is only an annotation, so a null view is rejected here, naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout throws ClassCastException here.
        FrameLayout buildingListItemPreloader = (FrameLayout) rootView;

        return new BuildingListSpaceBinding((FrameLayout) rootView, buildingListItemPreloader);
    }
}
