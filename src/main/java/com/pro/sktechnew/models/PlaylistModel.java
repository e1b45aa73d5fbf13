/*
 * Pairs a name with a link, both set by the constructor and still changeable afterwards through
 * the public fields or the setters.
 */
package com.pro.sktechnew.models;

public class PlaylistModel {
    public String name;
    public String link;

    public PlaylistModel(String name, String link) {
        this.name = name;
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }
}
