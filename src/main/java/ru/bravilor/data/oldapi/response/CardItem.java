/*
 * Declares, with no implementation, what every card object must supply: several identifiers,
 * titles, a photo list, decoration entries, and the two String-to-EProgramItem maps returned by
 * getMortgage and getMortgageBanks.
 */
package ru.bravilor.data.oldapi.response;

import java.util.List;
import java.util.Map;

public abstract class CardItem {
    public abstract String getObjectId();

    public abstract String getIdAttribute();

    public abstract String getId();

    public abstract String getIdIk();

    public abstract String getExtId();

    public abstract String getTitle();

    public abstract String getObject_title();

    public abstract List<Image> getPhotos();

    public abstract List<DecorationItem> getDecoration();

    public abstract Map<String, EProgramItem> getMortgage();

    public abstract Map<String, EProgramItem> getMortgageBanks();
}
