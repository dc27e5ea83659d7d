/*
 * Plain getters and setters hold the fields. Implementing Serializable lets an item be put in a
 * Bundle or Intent extra. toString returns only the title, which is what an ArrayAdapter displays,
 * and it returns null while the title is unset.
 */
package ru.bravilor.data.oldapi.response;

import java.io.Serializable;

/**
 * One web camera of a building: its key in the response map, a title and the stream URL. The
 * title is what a dropdown of cameras shows.
 */
public class WebCamItem implements Serializable {

    private String id;
    private String title;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return title;
    }
}
