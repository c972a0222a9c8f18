/*
 * Holds a user's chosen school stage, grade and volume, as three ids and three display names, and
 * moves them between Android components through Parcelable. Jackson can also build it from JSON
 * through the no-argument constructor and setters. The Parcel constructor, readFromParcel and
 * writeToParcel share one fixed field order, so a new field has to be added to all three at the
 * same position.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class UserSelectGradeData implements Parcelable {

    /**
     * The three ids start at -1, so an instance made with the no-argument constructor, or parsed
     * from JSON that omits them, reports -1 for each.
     */
    private int selectedGradeSchoolId = -1;//学段
    private int selectedGradeId = -1;//年级
    private int selectedUpGradeId = -1;//上下册
    /**
     * Names start as empty strings, but the six-argument constructor, the setters and the Parcel
     * reads can all store null.
     */
    private String selectGradeName = "";
    private String selectSchoolName = "";
    private String selectedUpGradeName = "";


    public UserSelectGradeData() {
    }

    /**
     * Assigns all six fields as given, with no checks; null names are kept as null.
     */
    public UserSelectGradeData(int selectedGradeSchoolId, int selectedGradeId, int selectedUpGradeId, String selectGradeName, String selectSchoolName, String selectedUpGradeName) {

        this.selectedGradeSchoolId = selectedGradeSchoolId;
        this.selectedGradeId = selectedGradeId;
        this.selectedUpGradeId = selectedUpGradeId;
        this.selectGradeName = selectGradeName;
        this.selectSchoolName = selectSchoolName;
        this.selectedUpGradeName = selectedUpGradeName;
    }

    /**
     * Reads in exactly the order writeToParcel writes: three ints, then three strings.
     */
    protected UserSelectGradeData(Parcel in) {
        selectedGradeSchoolId = in.readInt();
        selectedGradeId = in.readInt();
        selectedUpGradeId = in.readInt();
        selectGradeName = in.readString();
        selectSchoolName = in.readString();
        selectedUpGradeName = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to allocate typed arrays; it
     * must stay a public static final field named CREATOR.
     */
    public static final Creator<UserSelectGradeData> CREATOR = new Creator<UserSelectGradeData>() {
        @Override
        public UserSelectGradeData createFromParcel(Parcel in) {
            return new UserSelectGradeData(in);
        }

        @Override
        public UserSelectGradeData[] newArray(int size) {
            return new UserSelectGradeData[size];
        }
    };

    public String getSelectedUpGradeName() {
        return selectedUpGradeName;
    }

    public void setSelectedUpGradeName(String selectedUpGradeName) {
        this.selectedUpGradeName = selectedUpGradeName;
    }

    public String getSelectSchoolName() {
        return selectSchoolName;
    }

    public void setSelectSchoolName(String selectSchoolName) {
        this.selectSchoolName = selectSchoolName;
    }

    public int getSelectedGradeSchoolId() {
        return selectedGradeSchoolId;
    }

    public void setSelectedGradeSchoolId(int selectedGradeSchoolId) {
        this.selectedGradeSchoolId = selectedGradeSchoolId;
    }

    public int getSelectedGradeId() {
        return selectedGradeId;
    }

    public void setSelectedGradeId(int selectedGradeId) {
        this.selectedGradeId = selectedGradeId;
    }

    public int getSelectedUpGradeId() {
        return selectedUpGradeId;
    }

    public void setSelectedUpGradeId(int selectedUpGradeId) {
        this.selectedUpGradeId = selectedUpGradeId;
    }

    public String getSelectGradeName() {
        return selectGradeName;
    }

    public void setSelectGradeName(String selectGradeName) {
        this.selectGradeName = selectGradeName;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes three ints, then three strings. Readers must consume them in exactly this order,
     * because a Parcel stores no field names and two swapped ints would silently land in the wrong
     * fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(selectedGradeSchoolId);
        dest.writeInt(selectedGradeId);
        dest.writeInt(selectedUpGradeId);
        dest.writeString(selectGradeName);
        dest.writeString(selectSchoolName);
        dest.writeString(selectedUpGradeName);
    }

    /**
     * Same order as the Parcel constructor. It refills an existing instance.
     */
    public void readFromParcel(Parcel in) {
        selectedGradeSchoolId = in.readInt();
        selectedGradeId = in.readInt();
        selectedUpGradeId = in.readInt();
        selectGradeName = in.readString();
        selectSchoolName = in.readString();
        selectedUpGradeName = in.readString();
    }
}
