package com.pro.sktechnew.models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One event of app.json's "events". Dates are "yyyy-MM-dd" and times "HH:mm" (see the rules in
 * android.support.v4.media.session.AppUtils). A single-team event has an empty team B name.
 */
public class EventModel {
    public String category;
    public String categoryLogo;
    public String eventName;
    public String eventLogo;
    public String teamAName;
    public String teamAFlag;
    public String teamBName;
    public String teamBFlag;
    public String date;
    public String time;
    public String endDate;
    public String endTime;
    /** The links string {"links":[{"name","link","scheme","api"}]} that the player reads. */
    public String link;

    /**
     * Keys "category", "category_logo", "event_name", "event_logo", "team_a_name", "team_a_flag",
     * "team_b_name", "team_b_flag", "date", "time", "end_date", "end_time" and "link" (the links
     * object, or a string holding it). Entries missing a key are skipped.
     */
    public static List<EventModel> createModels(JSONArray array) {
        ArrayList<EventModel> models = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // Each entry has its own try, so one bad entry drops only itself, and the rest keep
            // their order.
            try {
                JSONObject object = array.getJSONObject(i);
                EventModel model = new EventModel();
                model.category = object.getString("category");
                model.categoryLogo = object.getString("category_logo");
                model.eventName = object.getString("event_name");
                model.eventLogo = object.getString("event_logo");
                model.teamAName = object.getString("team_a_name");
                model.teamAFlag = object.getString("team_a_flag");
                // Required even for a single-team event, which carries an empty name rather than
                // leaving the key out.
                model.teamBName = object.getString("team_b_name");
                model.teamBFlag = object.getString("team_b_flag");
                // Dates and times stay strings. Nothing here parses them, so a bad format is not
                // caught at load.
                model.date = object.getString("date");
                model.time = object.getString("time");
                model.endDate = object.getString("end_date");
                model.endTime = object.getString("end_time");
                // An object value is turned into its JSON text, so both forms give the same links
                // string.
                model.link = object.getString("link");
                models.add(model);
            } catch (JSONException ignore) {
            }
        }
        return models;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryLogo() {
        return categoryLogo;
    }

    public String getDate() {
        return date;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEventLogo() {
        return eventLogo;
    }

    public String getEventName() {
        return eventName;
    }

    public String getLink() {
        return link;
    }

    public String getTeamAFlag() {
        return teamAFlag;
    }

    public String getTeamAName() {
        return teamAName;
    }

    public String getTeamBFlag() {
        return teamBFlag;
    }

    public String getTeamBName() {
        return teamBName;
    }

    public String getTime() {
        return time;
    }
}
