package com.pro.sktechnew.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the app reads from the first object of app.json: the events and categories (each a string
 * holding a JSON array) and the configured links. It travels as the "appDetail" extra.
 */
public class AppDetail implements Parcelable {
    public String eventsStr;
    public String categoriesStr;
    public String telegramUrl;
    public String webUrl;
    public String downloadUrl;
    public String cricLiveUrl;
    public String footLiveUrl;
    /** The events screen's message card and banner. */
    public String message;
    public String messageUrl;
    public String bannerAd;
    public String bannerAdAction;

    /**
     * Rebuilds an AppDetail through the Parcel constructor, which must read fields in
     * writeToParcel's order.
     */
    public static final Creator<AppDetail> CREATOR = new Creator<AppDetail>() {
        @Override
        public AppDetail createFromParcel(Parcel in) {
            return new AppDetail(in);
        }

        @Override
        public AppDetail[] newArray(int size) {
            return new AppDetail[size];
        }
    };

    /**
     * Every key is required: "events", "categories", "telegram_url", "web_url", "download_url",
     * "cric_live_url", "foot_live_url", "message", "message_url", "banner_ad", "banner_ad_action".
     */
    public AppDetail(JSONObject object) throws JSONException {
        // getString throws JSONException on a missing key, and SplashActivity then treats the load
        // as failed. An array value comes back as its JSON text, which is how eventsStr and
        // categoriesStr hold arrays.
        eventsStr = object.getString("events");
        categoriesStr = object.getString("categories");
        telegramUrl = object.getString("telegram_url");
        webUrl = object.getString("web_url");
        downloadUrl = object.getString("download_url");
        cricLiveUrl = object.getString("cric_live_url");
        footLiveUrl = object.getString("foot_live_url");
        message = object.getString("message");
        messageUrl = object.getString("message_url");
        bannerAd = object.getString("banner_ad");
        bannerAdAction = object.getString("banner_ad_action");
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field has to be added to both at the
     * same position, or every later field is read shifted.
     */
    protected AppDetail(Parcel in) {
        eventsStr = in.readString();
        categoriesStr = in.readString();
        telegramUrl = in.readString();
        webUrl = in.readString();
        downloadUrl = in.readString();
        cricLiveUrl = in.readString();
        footLiveUrl = in.readString();
        message = in.readString();
        messageUrl = in.readString();
        bannerAd = in.readString();
        bannerAdAction = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(eventsStr);
        dest.writeString(categoriesStr);
        dest.writeString(telegramUrl);
        dest.writeString(webUrl);
        dest.writeString(downloadUrl);
        dest.writeString(cricLiveUrl);
        dest.writeString(footLiveUrl);
        dest.writeString(message);
        dest.writeString(messageUrl);
        dest.writeString(bannerAd);
        dest.writeString(bannerAdAction);
    }

    @Override
    public int describeContents() {
        // 0: the contents hold no file descriptors.
        return 0;
    }

    public String getCategoriesStr() {
        return categoriesStr;
    }

    public String getCricLiveUrl() {
        return cricLiveUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getEventsStr() {
        return eventsStr;
    }

    public String getFootLiveUrl() {
        return footLiveUrl;
    }

    public String getTelegramUrl() {
        return telegramUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
