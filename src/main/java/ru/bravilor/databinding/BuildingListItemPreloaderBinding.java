/*
 * Wraps a layout whose only bound view is its ShimmerFrameLayout root, so bind does no id lookups
 * and simply casts the view it receives. inflate builds R.layout.building_list_item_preloader and
 * passes the root to bind. The single public field and getRoot return the same object.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.bravilor.R;
import androidx.viewbinding.ViewBinding;

public final class BuildingListItemPreloaderBinding implements ViewBinding {
    @NonNull
    private final ShimmerFrameLayout rootView;

    @NonNull
    public final ShimmerFrameLayout buildingListItemPreloader;

    private BuildingListItemPreloaderBinding(@NonNull ShimmerFrameLayout rootView,
            @NonNull ShimmerFrameLayout buildingListItemPreloader) {
        this.rootView = rootView;
        this.buildingListItemPreloader = buildingListItemPreloader;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BuildingListItemPreloaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static BuildingListItemPreloaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.building_list_item_preloader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BuildingListItemPreloaderBinding bind(@NonNull View rootView) {
        // The NonNull annotation is not enforced at run time, so a null view is rejected here,
        // naming the parameter, before the cast below would fail.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class throws ClassCastException here.
        ShimmerFrameLayout buildingListItemPreloader = (ShimmerFrameLayout) rootView;

        return new BuildingListItemPreloaderBinding((ShimmerFrameLayout) rootView,
            buildingListItemPreloader);
    }
}
