/*
 * apply casts its key to String, so a key of any other type throws ClassCastException, and returns
 * a new EventHomeModel built only from the two captured fields: categoryName as its name, the
 * eventModel's category logo as its logo, and an event count of 0.
 */
package com.pro.sktechnew.models;

import java.util.function.Function;

public final class CategoryHomeMapper implements Function {
    public final String categoryName;
    public final EventModel eventModel;

    public CategoryHomeMapper(String categoryName, EventModel eventModel) {
        this.categoryName = categoryName;
        this.eventModel = eventModel;
    }

    @Override
    public final Object apply(Object key) {
        String categoryName = this.categoryName;
        EventModel eventModel = this.eventModel;
        String category = (String) key;
        EventHomeModel categoryHomeModel = new EventHomeModel();
        categoryHomeModel.setCatName(categoryName);
        categoryHomeModel.setCatLogo(eventModel.getCategoryLogo());
        categoryHomeModel.setEventCount(0);
        return categoryHomeModel;
    }
}
