/*
 * Describes a comparable item: its id as text and integer, image and title.
 */
package ru.bravilor.presentation.myobjects.comparison;

public interface ComparisonItem {
    @Override
    boolean equals(Object object);

    @Override
    int hashCode();

    String getId();

    Integer getIdInt();

    String getImage();

    String getTitle();
}
