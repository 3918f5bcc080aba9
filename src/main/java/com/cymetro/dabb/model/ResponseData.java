/*
 * Carries a server reply read from JSON: a status code, a title and message, and user fields such
 * as id, email, name and type. Default arguments are emulated by a bit-mask constructor, which the
 * no-argument constructor calls with every bit set. isSuccess compares the status code with 200,
 * and getErrorMessage hands back the message unchanged.
 */
package com.cymetro.dabb.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

public final class ResponseData {
    @SerializedName(value = "status_code")
    private final Integer statusCode;
    @SerializedName(value = "title")
    private final String title;
    @SerializedName(value = "message")
    private final String message;
    @SerializedName(value = "userid")
    private final String userId;
    @SerializedName(value = "email")
    private final String email;
    @SerializedName(value = "image")
    private final String image;
    @SerializedName(value = "name")
    private final String name;
    @SerializedName(value = "user_type")
    private final String userType;
    @SerializedName(value = "data")
    private final String data;
    @SerializedName(value = "isDabbConnected")
    private final Boolean isDabbConnected;

    public ResponseData() {
        // 1023 sets bits 0 through 9, one per field, so every field takes its default: statusCode
        // becomes 400 and the other nine become null, and isSuccess then returns false.
        this(null, null, null, null, null, null, null, null, null, null, 1023, null);
    }

    public ResponseData(Integer statusCode, String title, String message, String userId, String email, String image, String name, String userType, String data, Boolean isDabbConnected) {
        this.statusCode = statusCode;
        this.title = title;
        this.message = message;
        this.userId = userId;
        this.email = email;
        this.image = image;
        this.name = name;
        this.userType = userType;
        this.data = data;
        this.isDabbConnected = isDabbConnected;
    }

    // Each set bit in mask replaces the matching argument with its default (400 for the status code, null otherwise).
    public ResponseData(Integer statusCode, String title, String message, String userId, String email, String image, String name, String userType, String data, Boolean isDabbConnected, int mask, DefaultConstructorMarker marker) {
        // With mask 1 only statusCode is replaced, by 400; with mask 6 (2 + 4) title and message
        // become null while the rest keep the arguments passed. Bits above 512 are not tested.
        this((mask & 1) != 0 ? Integer.valueOf(400) : statusCode, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : message, (mask & 8) != 0 ? null : userId, (mask & 16) != 0 ? null : email, (mask & 32) != 0 ? null : image, (mask & 64) != 0 ? null : name, (mask & 128) != 0 ? null : userType, (mask & 256) != 0 ? null : data, (mask & 512) != 0 ? null : isDabbConnected);
    }

    public final String getData() {
        return this.data;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getStatusCode() {
        return this.statusCode;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getUserType() {
        return this.userType;
    }

    public final Boolean isDabbConnected() {
        return this.isDabbConnected;
    }

    /** Status code 200 marks a request that succeeded. */
    public final boolean isSuccess() {
        // Comparing from the literal's side means a null statusCode yields false instead of
        // throwing.
        return Integer.valueOf(200).equals(this.statusCode);
    }

    public final String getErrorMessage() {
        // Returns message whatever the status code, so it is non-null on success too whenever
        // message was set.
        return this.message;
    }
}
