/*
 * Generic response envelope parsed by Jackson. The JSON data key fills obj, msg and code are read
 * as strings, and unknown keys are ignored. user is excluded from JSON by @JsonIgnore but travels
 * through Parcelable. writeToParcel, readFromParcel and the Parcel constructor all use the order
 * msg, code, user, and obj is never parcelled, so it is null after a round trip through CREATOR.
 */
package com.elrivia.fuziprinter.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrivia.fuziprinter.http.retrofit.bean.UserEntity;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseBean<T> implements Parcelable {
    @Override
    public String toString() {
        return "BaseBean{" +
                "msg='" + msg + '\'' +
                ", code='" + code + '\'' +
                ", user=" + user +
                '}';
    }

    @JsonIgnore
    private UserEntity user;

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    /**
     * Renamed so the JSON key data fills obj; its concrete type comes from the T chosen by the
     * caller.
     */
    @JsonProperty(value = "data")
    private T obj;


    public T getObj() {
        return obj;
    }

    public void setObj(T obj) {
        this.obj = obj;
    }


    private String msg;
    private String code;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msg);
        dest.writeString(this.code);
        dest.writeParcelable(this.user, flags);
    }

    public void readFromParcel(Parcel source) {
        this.msg = source.readString();
        this.code = source.readString();
        this.user = source.readParcelable(UserEntity.class.getClassLoader());
    }

    public BaseBean() {
    }

    protected BaseBean(Parcel in) {
        this.msg = in.readString();
        this.code = in.readString();
        this.user = in.readParcelable(UserEntity.class.getClassLoader());
    }

    /**
     * Uses the raw type, so beans created here carry no T, and obj is null.
     */
    public static final Creator<BaseBean> CREATOR = new Creator<BaseBean>() {
        @Override
        public BaseBean createFromParcel(Parcel source) {
            return new BaseBean(source);
        }

        @Override
        public BaseBean[] newArray(int size) {
            return new BaseBean[size];
        }
    };
}
