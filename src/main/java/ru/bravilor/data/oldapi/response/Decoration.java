/*
 * Holds one finish option as Gson reads it from JSON: the key gallery fills galleryImages, while
 * id and description keep their own names, and each getter returns its field unchanged.
 */
package ru.bravilor.data.oldapi.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A finish (decoration) option of a flat or a building: its text and its gallery of images.
 */
public class Decoration {
    private String id;
    private String description;
    @SerializedName("gallery")
    private List<Image> galleryImages;

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public List<Image> getGalleryImages() {
        return galleryImages;
    }
}
