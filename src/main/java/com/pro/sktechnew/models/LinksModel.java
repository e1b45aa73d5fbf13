package com.pro.sktechnew.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One playable link of a channel or event. It travels as the "links_model" extra.
 */
public class LinksModel implements Parcelable {
    public String linkName;
    /** The url, with its request headers in the url|cookie=..&amp;referer=.. form. */
    public String link;
    /** The DRM licence: a ClearKey key or a licence URL; null without DRM. */
    public String api;
    /**
     * Always null from createModels; it is set only through the constructor's argument.
     */
    public String licenseUrl;
    /** The DRM scheme: 0 = none, 1 = ClearKey, 2 = Widevine. */
    public int scheme;

    /**
     * Rebuilds a LinksModel through the Parcel constructor, whose read order must match
     * writeToParcel.
     */
    public static final Creator<LinksModel> CREATOR = new Creator<LinksModel>() {
        @Override
        public LinksModel createFromParcel(Parcel in) {
            return new LinksModel(in);
        }

        @Override
        public LinksModel[] newArray(int size) {
            return new LinksModel[size];
        }
    };

    public LinksModel(String linkName, String link, String api, String licenseUrl, int scheme) {
        this.linkName = linkName;
        this.link = link;
        this.api = api;
        this.licenseUrl = licenseUrl;
        this.scheme = scheme;
    }

    /**
     * Same order as writeToParcel: four strings, then scheme as an int.
     */
    protected LinksModel(Parcel in) {
        linkName = in.readString();
        link = in.readString();
        api = in.readString();
        licenseUrl = in.readString();
        scheme = in.readInt();
    }

    /**
     * The links array of a "links" string {"links":[{"name","link","scheme","api"}]}, as
     * ChannelListCallback builds it. An empty "api" means no DRM. Entries missing a key are skipped.
     */
    public static List<LinksModel> createModels(JSONArray array) {
        ArrayList<LinksModel> models = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject object = array.getJSONObject(i);
                // Read first so an empty value can become null before the model is built.
                String api = object.getString("api");
                models.add(new LinksModel(object.getString("name"), object.getString("link"),
                        api.isEmpty() ? null : api, null, object.getInt("scheme")));
            } catch (JSONException ignore) {
            }
        }
        return models;
    }

    /** The links of a "links" string; none when it is missing or does not parse. */
    public static List<LinksModel> fromLinks(String links) {
        try {
            // A null string becomes "", which fails to parse. It therefore gives an empty list,
            // like any string that is not a links object.
            return createModels(new JSONObject(links == null ? "" : links).getJSONArray("links"));
        } catch (JSONException e) {
            // Callers always get a list, never null.
            return new ArrayList<>();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(linkName);
        dest.writeString(link);
        dest.writeString(api);
        dest.writeString(licenseUrl);
        // scheme goes last, as an int, to match the Parcel constructor.
        dest.writeInt(scheme);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLinkName() {
        return linkName;
    }
}
