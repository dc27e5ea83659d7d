/*
 * With no setters, both fields can be filled only by reflection, and the getters return them as
 * they are.
 */
package ru.bravilor.data.oldapi.response;

/**
 * A text page served by label: its title and its HTML text.
 */
public class PNText {
    private String title;
    private String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
