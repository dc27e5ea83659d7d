/*
 * Wraps one finish option with an id, a title and an image URL, and exposes it through Img, where
 * the title serves as both the image title and its description.
 */
package ru.bravilor.data.oldapi.response;

import ru.bravilor.data.oldapi.base.Img;

public class DecorationItem implements Img {
    private String id;
    private String title;
    private String image;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    @Override
    public String getImageDescription() {
        return title;
    }

    @Override
    public String getImageTitle() {
        return title;
    }

    @Override
    public String getImageUrl() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Always false for this type.
     */
    @Override
    public Boolean isFromWidow() {
        return false;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
