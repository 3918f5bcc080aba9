/*
 * Holds a user's profile as read from JSON: account fields such as id, name and email, contact and
 * location details, a status code with title and message, and a link and connection flag. Each
 * field takes the JSON key given in its SerializedName, and the constructor and getters store and
 * return values unchanged, with no checks.
 */
package com.cymetro.dabb.model;

import com.google.gson.annotations.SerializedName;

public final class UserDetailsData {
    /**
     * Unlike ResponseData, the status code here is a String, so any comparison with it has to be
     * made against a String, not an Integer.
     */
    @SerializedName(value = "status_code")
    private final String statusCode;
    @SerializedName(value = "userid")
    private final String userId;
    @SerializedName(value = "name")
    private final String name;
    @SerializedName(value = "email")
    private final String email;
    @SerializedName(value = "password")
    private final String password;
    @SerializedName(value = "country")
    private final String country;
    @SerializedName(value = "country_code")
    private final String countryCode;
    @SerializedName(value = "dob")
    private final String dob;
    @SerializedName(value = "location")
    private final String location;
    @SerializedName(value = "comments")
    private final String comments;
    @SerializedName(value = "mobile")
    private final String mobile;
    @SerializedName(value = "image")
    private final String image;
    @SerializedName(value = "gender")
    private final String gender;
    @SerializedName(value = "title")
    private final String title;
    @SerializedName(value = "message")
    private final String message;
    /**
     * The Java name keeps the JSON spelling with its underscore, which is why its getter is
     * getSecondary_email while other fields such as countryCode are camel-cased.
     */
    @SerializedName(value = "secondary_email")
    private final String secondary_email;
    /**
     * Field name and JSON key differ (fireStoreToken against firestore_token); only the
     * SerializedName value has to match the key in the JSON.
     */
    @SerializedName(value = "firestore_token")
    private final String fireStoreToken;
    @SerializedName(value = "dabb_link")
    private final String dabbLink;
    /**
     * Boxed Boolean, so the value may be null; isDabbConnected() returns it as is.
     */
    @SerializedName(value = "isDabbConnected")
    private final Boolean isDabbConnected;
    @SerializedName(value = "cgpa")
    private final String cgpa;

    /**
     * Takes twenty arguments in the same order as the fields above, every one stored as given and
     * null allowed; since most are Strings, swapping two of them still compiles.
     */
    public UserDetailsData(String statusCode, String userId, String name, String email, String password, String country, String countryCode, String dob, String location, String comments, String mobile, String image, String gender, String title, String message, String secondary_email, String fireStoreToken, String dabbLink, Boolean isDabbConnected, String cgpa) {
        this.statusCode = statusCode;
        this.userId = userId;
        this.name = name;
        this.email = email;
        this.password = password;
        this.country = country;
        this.countryCode = countryCode;
        this.dob = dob;
        this.location = location;
        this.comments = comments;
        this.mobile = mobile;
        this.image = image;
        this.gender = gender;
        this.title = title;
        this.message = message;
        this.secondary_email = secondary_email;
        this.fireStoreToken = fireStoreToken;
        this.dabbLink = dabbLink;
        this.isDabbConnected = isDabbConnected;
        this.cgpa = cgpa;
    }

    /**
     * The value is returned as the String received; no numeric parsing happens here.
     */
    public final String getCgpa() {
        return this.cgpa;
    }

    public final String getComments() {
        return this.comments;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getDabbLink() {
        return this.dabbLink;
    }

    public final String getDob() {
        return this.dob;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFireStoreToken() {
        return this.fireStoreToken;
    }

    public final String getGender() {
        return this.gender;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getLocation() {
        return this.location;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getSecondary_email() {
        return this.secondary_email;
    }

    public final String getStatusCode() {
        return this.statusCode;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final Boolean isDabbConnected() {
        return this.isDabbConnected;
    }
}
