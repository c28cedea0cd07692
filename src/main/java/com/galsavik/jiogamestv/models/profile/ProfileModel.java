/*
 * Wraps a profile reply made of a UserProfile, a list of age-group strings and a User. Gson can
 * fill it from JSON, data binding can observe it, and it can travel between components as a
 * Parcelable. Each setter stores its value and then calls notifyPropertyChanged with a fixed id,
 * so views bound to that property refresh.
 */
package com.galsavik.jiogamestv.models.profile;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProfileModel extends BaseObservable implements Parcelable {

    @SerializedName("user_profile")
    @Expose
    private UserProfile userProfile;
    @SerializedName("age_group_list")
    @Expose
    private ArrayList<String> ageGroupList = null;
    @SerializedName("user")
    @Expose
    private User user;

    /**
     * Reads the three values in exactly the order writeToParcel writes them. If either method is
     * reordered without the other, the restored object is corrupted.
     */
    protected ProfileModel(Parcel in) {
        userProfile = in.readParcelable(UserProfile.class.getClassLoader());
        // createStringArrayList pairs with writeStringList, and a list written as null comes back
        // as null.
        ageGroupList = in.createStringArrayList();
        user = in.readParcelable(User.class.getClassLoader());
    }

    public static final Creator<ProfileModel> CREATOR = new Creator<ProfileModel>() {
        @Override
        public ProfileModel createFromParcel(Parcel in) {
            return new ProfileModel(in);
        }

        @Override
        public ProfileModel[] newArray(int size) {
            return new ProfileModel[size];
        }
    };

    /**
     * Returns the stored ArrayList itself, typed as List, so changes made through it alter this
     * model without any notification.
     */
    @Bindable
    public List<String> getAgeGroupList() {
        return ageGroupList;
    }

    @Bindable
    public User getUser() {
        return user;
    }

    @Bindable
    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setAgeGroupList(ArrayList<String> ageGroupList) {
        this.ageGroupList = ageGroupList;
        notifyPropertyChanged(2);
    }

    public void setUser(User user) {
        this.user = user;
        notifyPropertyChanged(39);
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
        notifyPropertyChanged(40);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(userProfile, flags);
        dest.writeStringList(ageGroupList);
        dest.writeParcelable(user, flags);
    }
}
