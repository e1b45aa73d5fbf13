package com.pro.sktechnew.models;

/**
 * A category on the events home: its name, logo and number of events.
 */
public class EventHomeModel {
    public String catName;
    public String catLogo;
    /**
     * Zero until setEventCount is called; nothing here counts events.
     */
    public int eventCount;

    public void setCatLogo(String catLogo) {
        this.catLogo = catLogo;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setEventCount(int eventCount) {
        this.eventCount = eventCount;
    }
}
