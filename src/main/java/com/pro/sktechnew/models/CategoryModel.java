package com.pro.sktechnew.models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One category of app.json's "categories": its name and logo, and the channel source it opens
 * (link, with type "m3u" or "custom" as SearchFragment's sourceType).
 */
public class CategoryModel {
    public String name;
    public String logo;
    public String link;
    public String type;

    /**
     * Keys "name", "logo", "link", "type". Entries missing a key are skipped.
     */
    public static List<CategoryModel> createModels(JSONArray array) {
        ArrayList<CategoryModel> models = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // Each entry has its own try, so a bad entry drops only itself. The result keeps the
            // good entries in order and may be empty.
            try {
                // An entry that is not an object also throws and is skipped.
                JSONObject object = array.getJSONObject(i);
                CategoryModel model = new CategoryModel();
                model.name = object.getString("name");
                model.logo = object.getString("logo");
                model.link = object.getString("link");
                model.type = object.getString("type");
                models.add(model);
            } catch (JSONException ignore) {
            }
        }
        return models;
    }

    public String getName() {
        return name;
    }
}
