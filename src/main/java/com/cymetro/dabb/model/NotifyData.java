/*
 * Holds one notification as read from JSON: each field takes the JSON key named in its
 * SerializedName, and the constructor and getters only store and return values, with nothing
 * checked or converted.
 */
package com.cymetro.dabb.model;

import com.google.gson.annotations.SerializedName;

public final class NotifyData {
    @SerializedName(value = "id")
    private final String id;
    @SerializedName(value = "title")
    private final String title;
    @SerializedName(value = "image")
    private final String image;
    @SerializedName(value = "message")
    private final String message;
    /**
     * A Boolean, not boolean, so it can be null; callers that unbox the result of isViewed() must
     * handle null.
     */
    @SerializedName(value = "isViewed")
    private final Boolean isViewed;
    /**
     * Date, time, times and days are kept as the strings received; nothing here parses them.
     */
    @SerializedName(value = "created_date")
    private final String created_date;
    @SerializedName(value = "created_time")
    private final String created_time;
    @SerializedName(value = "times")
    private final String times;
    @SerializedName(value = "days")
    private final String days;

    /**
     * Accepts null for every argument and stores each one as given.
     */
    public NotifyData(String id, String title, String image, String message, Boolean isViewed, String created_date, String created_time, String times, String days) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.message = message;
        this.isViewed = isViewed;
        this.created_date = created_date;
        this.created_time = created_time;
        this.times = times;
        this.days = days;
    }

    public final String getCreated_date() {
        return this.created_date;
    }

    public final String getCreated_time() {
        return this.created_time;
    }

    public final String getDays() {
        return this.days;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getTimes() {
        return this.times;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Boolean isViewed() {
        return this.isViewed;
    }
}
