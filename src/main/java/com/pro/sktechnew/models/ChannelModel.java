package com.pro.sktechnew.models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One channel of a source. links is the string {"links":[{"name","link","scheme","api"}]} that
 * the player reads.
 */
public class ChannelModel {
    public String name;
    /** Null when the channel has none: the lists then show the app icon. */
    public String logo;
    /** The group (M3U group-title) the channel's tab filters on. */
    public String tag;
    public String links;
    /** The source type, "m3u" or "custom". */
    public String type;

    /**
     * A "custom" source's channels: keys "name", "logo" (may be left out) and "links" (the links
     * object, or a string holding it). Entries missing "name" or "links" are skipped.
     */
    public static List<ChannelModel> createModels(JSONArray array, String type) {
        ArrayList<ChannelModel> models = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject object = array.getJSONObject(i);
                ChannelModel model = new ChannelModel();
                // tag is left null here; only setTag gives a channel a tag.
                model.name = object.getString("name");
                // The null fallback keeps logo null when the key is absent, which is what makes
                // the lists fall back to the app icon.
                model.logo = object.optString("logo", null);
                // An object value comes back as its JSON text, so both forms of "links" end up as
                // the same string.
                model.links = object.getString("links");
                // Every channel gets the caller's type; the entry's own keys never set it.
                model.type = type;
                models.add(model);
            } catch (JSONException ignore) {
            }
        }
        return models;
    }

    public String getLinks() {
        return links;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(String type) {
        this.type = type;
    }
}
