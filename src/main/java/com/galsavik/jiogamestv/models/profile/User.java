/*
 * Holds the account's basic identity: subscriber id, name parts, display and full names, and the
 * favorites and last-played strings. Gson fills it from JSON, and it is passed between components
 * as a Parcelable. writeToParcel and the Parcel constructor move the eight fields with writeValue
 * and readValue, so both must list them in the same order. Every field carries @Expose, so each
 * one is kept even by a Gson configured to skip fields without that annotation.
 */
package com.galsavik.jiogamestv.models.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User implements Parcelable {

    /**
     * This is a primitive long, so it reads as 0 when absent from JSON and is never null inside
     * the object.
     */
    @SerializedName("subscriber_id")
    @Expose
    private long subscriberId;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("middle_name")
    @Expose
    private String middleName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("favorites")
    @Expose
    private String favorites;
    @SerializedName("last_played")
    @Expose
    private String lastPlayed;

    @SerializedName("display_name")
    @Expose
    private String displayName;


    @SerializedName("full_name")
    @Expose
    private String fullname;

    /**
     * No-argument constructor, used when the object is built by hand and by Gson.
     */
    public User() {

    }

    protected User(Parcel in) {
        // writeValue boxes subscriberId as a Long, so readValue returns a Long, the cast succeeds
        // and the value unboxes back to long.
        subscriberId = (Long) in.readValue(Integer.class.getClassLoader());
        firstName = (String) in.readValue(String.class.getClassLoader());
        middleName = (String) in.readValue(String.class.getClassLoader());
        lastName = (String) in.readValue(String.class.getClassLoader());
        favorites = (String) in.readValue(String.class.getClassLoader());
        lastPlayed = (String) in.readValue(String.class.getClassLoader());
        displayName = (String) in.readValue(String.class.getClassLoader());
        fullname = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public String getDisplayName() {
        return displayName;
    }

    public String getFavorites() {
        return favorites;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFullname() {
        return fullname;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLastPlayed() {
        return lastPlayed;
    }

    public String getMiddleName() {
        return middleName;
    }

    /**
     * Autoboxes the primitive field, so the result is never null.
     */
    public Long getSubscriberId() {
        return subscriberId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setFavorites(String favorites) {
        this.favorites = favorites;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLastPlayed(String lastPlayed) {
        this.lastPlayed = lastPlayed;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    /**
     * Takes a boxed Long and unboxes it on assignment, so passing null throws
     * NullPointerException.
     */
    public void setSubscriberId(Long subscriberId) {
        this.subscriberId = subscriberId;
    }

    @Override
    public String toString() {
        return "User{" +
                "subscriberId=" + subscriberId +
                ", firstName='" + firstName + '\'' +
                ", middleName='" + middleName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", favorites='" + favorites + '\'' +
                ", lastPlayed='" + lastPlayed + '\'' +
                ", displayName='" + displayName + '\'' +
                ", fullname='" + fullname + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor. writeValue also tags each
        // value with its type, which lets readValue restore null strings and the Long.
        dest.writeValue(subscriberId);
        dest.writeValue(firstName);
        dest.writeValue(middleName);
        dest.writeValue(lastName);
        dest.writeValue(favorites);
        dest.writeValue(lastPlayed);
        dest.writeValue(displayName);
        dest.writeValue(fullname);
    }
}
