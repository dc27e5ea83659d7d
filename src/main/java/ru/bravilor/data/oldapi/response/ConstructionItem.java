/*
 * Holds one construction-progress entry with a title, description, date and list of image URLs,
 * and turns those URLs into Image objects for a gallery. Each Image built by getCover or
 * getGalleryImages copies the entry's title and description at call time, so those should be set
 * before images are requested. Equality and hashing both rest on the id parsed as an integer.
 */
package ru.bravilor.data.oldapi.response;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.bravilor.data.oldapi.base.GalleryInterface;

public class ConstructionItem implements GalleryInterface {
    private String building_id;
    private String id;
    private String title;
    private String description;
    private List<String> images = null;
    private Date date;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof ConstructionItem)) {
            return false;
        }

        // Equality goes through hashCode, so two entries are equal when their ids parse to the
        // same number, e.g. "7" and "07".
        ConstructionItem flatItem = (ConstructionItem) obj;
        return flatItem.hashCode() == hashCode();
    }

    public String getBuilding_id() {
        return building_id;
    }

    /**
     * Only the first URL is used; an empty list gives null rather than a cover.
     */
    public Image getCover() {
        if (images.size()>0) {
            Image cover = new Image();
            String imageUrl = images.get(0);
            cover.setImage(imageUrl);
            cover.setTitle(title);
            cover.setDescription(description);
            return cover;
        } else {
            return null;
        }
    }
    public Date getDate() {
        return date;
    }

    @Override
    public String getDescription() {
        return description;
    }

    /**
     * Builds a fresh list with one Image per stored URL, in list order, each carrying this entry's
     * title and description.
     */
    @Override
    public ArrayList<Image> getGalleryImages() {
        ArrayList<Image> images = new ArrayList<>();
        for (String s : this.images) {
            final Image img = new Image();
            img.setImage(s);
            img.setTitle(title);
            img.setDescription(description);
            images.add(img);
        }
        return images;
    }

    public String getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Returns the image count as text, e.g. three URLs give "3".
     */
    public String getSize() {
        return String.valueOf(images.size());
    }

    @Override
    public String getSubtitle() {
        return "Ход строительства";
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Requires a numeric id, since it is parsed with Integer.parseInt.
     */
    @Override
    public int hashCode() {
        return Integer.parseInt(id);
    }

    public void setBuilding_id(String building_id) {
        this.building_id = building_id;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
