/*
 * Models the editable user profile. Gson fills it from JSON, data binding observes it through the
 * @Bindable getters, and it is passed between components as a Parcelable. Setters for bound
 * properties store the value and then call notifyPropertyChanged with a fixed id, so views bound
 * to that property refresh; the other setters only store the value. writeToParcel and the Parcel
 * constructor move seventeen values in one fixed order, so a new field has to be added at the same
 * position in both.
 */
package com.galsavik.jiogamestv.models.profile;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfile extends BaseObservable implements Parcelable {

    @SerializedName("subscriber_id")
    @Expose
    private long subscriberId;
    @SerializedName("profile_image")
    @Expose
    private String profileImage;
    @SerializedName("alias")
    @Expose
    private String alias;
    @SerializedName("gamer_name")
    @Expose
    private String gamerName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("age_group")
    @Expose
    private String ageGroup;

    /**
     * This is typed as Object, so Gson stores whatever JSON shape arrives here. It is later
     * written with writeValue, which accepts only types that Parcel can marshal.
     */
    @SerializedName("location")
    @Expose
    private Object location;

    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    @SerializedName("gamernm_lupdate_date")
    @Expose
    private String gamernm_lupdate_date;

    private String mobile_number;

    private String state_code;

    /**
     * Starts at 0, and setSelected changes it without notifying bindings.
     */
    private int selected;

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    /**
     * Filled from the imsi_no key and starts as an empty string. A public no-argument constructor
     * exists, so Gson runs this initializer and an absent key leaves the field empty rather than
     * null.
     */
    @SerializedName("imsi_no")
    @Expose
    private String phoneNumber = "";

    @SerializedName("dob")
    @Expose
    private String dob;

    @SerializedName("state_name")
    @Expose
    private String state_name;

    public String getState_code() {
        return state_code;
    }

    public String getState_name() {
        return state_name;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getDob() {
        return dob;
    }

    public void setState_code(String state_code) {
        this.state_code = state_code;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    protected UserProfile(Parcel in) {
        // subscriberId was written as a boxed Long, so the cast to Long succeeds and the value
        // unboxes into the long field.
        subscriberId = (Long) in.readValue(Integer.class.getClassLoader());
        profileImage = (String) in.readValue(String.class.getClassLoader());
        alias = (String) in.readValue(String.class.getClassLoader());
        gamerName = (String) in.readValue(String.class.getClassLoader());
        email = (String) in.readValue(String.class.getClassLoader());
        gender = (String) in.readValue(String.class.getClassLoader());
        ageGroup = (String) in.readValue(String.class.getClassLoader());
        location = in.readValue(Object.class.getClassLoader());
        updatedAt = (String) in.readValue(String.class.getClassLoader());
        // selected and isPasswordSet were written from int fields, so readValue returns non-null
        // Integers and these unboxing casts cannot fail.
        selected = (Integer) in.readValue(Integer.class.getClassLoader());
        phoneNumber = (String) in.readValue(String.class.getClassLoader());
        gamernm_lupdate_date = (String) in.readValue(String.class.getClassLoader());
        dob = (String) in.readValue(String.class.getClassLoader());
        state_name = (String) in.readValue(String.class.getClassLoader());
        state_code = (String) in.readValue(String.class.getClassLoader());
        mobile_number = (String) in.readValue(String.class.getClassLoader());
        // isPasswordSet is the last value writeToParcel writes, so it must be the last value read
        // here.
        isPasswordSet = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Bindable
    public String getAgeGroup() {
        return ageGroup;
    }

    @Bindable
    public String getAlias() {
        return alias;
    }

    @Bindable
    public String getEmail() {
        return email;
    }

    @Bindable
    public String getGamerName() {
        return gamerName;
    }

    public String getGamernm_lupdate_date() {
        return gamernm_lupdate_date;
    }

    @Bindable
    public String getGender() {
        return gender;
    }

    @Bindable
    public Object getLocation() {
        return location;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Bindable
    public String getProfileImage() {
        return profileImage;
    }

    @Bindable
    public long getSubscriberId() {
        return subscriberId;
    }


    @Bindable
    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setAgeGroup(String ageGroup) {
        this.ageGroup = ageGroup;
        // Passes a literal field id to notifyPropertyChanged, and bindings listening on that id
        // are re-evaluated. The literal therefore has to match the id that data binding uses for
        // this property.
        notifyPropertyChanged(1);
    }

    public void setAlias(String alias) {
        this.alias = alias;
        notifyPropertyChanged(3);
    }


    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(10);
    }

    public void setGamerName(String gamerName) {
        this.gamerName = gamerName;
        notifyPropertyChanged(14);
    }

    /**
     * This setter does not notify, so views bound to this value are not refreshed by it. The same
     * holds for setPhoneNumber, setDob, setState_code, setState_name, setSelected,
     * setMobile_number and setIsPasswordSet.
     */
    public void setGamernm_lupdate_date(String gamernm_lupdate_date) {
        this.gamernm_lupdate_date = gamernm_lupdate_date;
    }

    public void setGender(String gender) {
        this.gender = gender;
        notifyPropertyChanged(15);
    }

    public void setLocation(Object location) {
        this.location = location;
        notifyPropertyChanged(26);
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
        notifyPropertyChanged(30);
    }

    /**
     * Takes an int that widens to the long field, so only values within int range can be set here;
     * larger ids can only arrive through Gson or the parcel.
     */
    public void setSubscriberId(int subscriberId) {
        this.subscriberId = subscriberId;
        notifyPropertyChanged(32);

    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
        notifyPropertyChanged(37);
    }

    /**
     * This field is declared after the methods but is still part of the JSON mapping and the
     * parcel. It is an int, so an absent key reads as 0.
     */
    @SerializedName("isPasswordSet")
    @Expose
    private int isPasswordSet;

    public int getIsPasswordSet() {
        return isPasswordSet;
    }

    public void setIsPasswordSet(int isPasswordSet) {
        this.isPasswordSet = isPasswordSet;
    }

    /**
     * Prints the same seventeen fields that are parcelled, in a different order.
     */
    @Override
    public String toString() {
        return "UserProfile{" +
                "subscriberId=" + subscriberId +
                ", profileImage='" + profileImage + '\'' +
                ", alias='" + alias + '\'' +
                ", gamerName='" + gamerName + '\'' +
                ", email='" + email + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", gender='" + gender + '\'' +
                ", ageGroup='" + ageGroup + '\'' +
                ", location=" + location +
                ", updatedAt='" + updatedAt + '\'' +
                ", gamernm_lupdate_date='" + gamernm_lupdate_date + '\'' +
                ", selected=" + selected +
                ", dob='" + dob + '\'' +
                ", state_name='" + state_name + '\'' +
                ", isPasswordSet=" + isPasswordSet +
                ", state_code='" + state_code + '\'' +
                ", mobile_number='" + mobile_number + '\'' +
                '}';
    }

    /**
     * Public no-argument constructor for manual creation and for Gson.
     */
    public UserProfile() {

    }

    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel in) {
            return new UserProfile(in);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor exactly. writeValue tags
        // each value's type, so null strings and the boxed ints and long survive the round trip.
        dest.writeValue(subscriberId);
        dest.writeValue(profileImage);
        dest.writeValue(alias);
        dest.writeValue(gamerName);
        dest.writeValue(email);
        dest.writeValue(gender);
        dest.writeValue(ageGroup);
        dest.writeValue(location);
        dest.writeValue(updatedAt);
        dest.writeValue(selected);
        dest.writeValue(phoneNumber);
        dest.writeValue(gamernm_lupdate_date);
        dest.writeValue(dob);
        dest.writeValue(state_name);
        dest.writeValue(state_code);
        dest.writeValue(mobile_number);
        dest.writeValue(isPasswordSet);
    }
}
