package com.elrivia.fuziprinter.http.retrofit.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The "user" block of a base.BaseBean reply. base.BaseBean leaves it out of JSON (@JsonIgnore) and
 * only carries it through a Parcel, and no screen reads a field of it, so it holds no state.
 */
public class UserEntity implements Parcelable {

    public UserEntity() {
    }

    protected UserEntity(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<UserEntity> CREATOR = new Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel source) {
            return new UserEntity(source);
        }

        @Override
        public UserEntity[] newArray(int size) {
            return new UserEntity[size];
        }
    };
}
