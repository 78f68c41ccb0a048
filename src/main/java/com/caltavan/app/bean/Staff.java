/*
 * Holds one staff record and moves it between screens through a Parcel. writeToParcel and the
 * protected Parcel constructor must handle the same four fields in the same order: two ints and
 * two strings. CREATOR lets Android rebuild the object from that Parcel.
 */
package com.caltavan.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One staff member of an organization. staffFlag: 1 normal, 2 stopped, 3 invited, 4 refused.
 * Parcelable, since the edit sheet passes it to the invite screen.
 */
public class Staff implements Parcelable {

    private int staffId;
    private String staffName;
    private String staffNumber;
    private int staffFlag;

    public Staff() {
    }

    public int getStaffId() {
        return staffId;
    }

    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getStaffNumber() {
        return staffNumber;
    }

    public void setStaffNumber(String staffNumber) {
        this.staffNumber = staffNumber;
    }

    public int getStaffFlag() {
        return staffFlag;
    }

    public void setStaffFlag(int staffFlag) {
        this.staffFlag = staffFlag;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing order is int, string, string, int. Adding a field means adding it at the same
        // position in both this method and the Parcel constructor, or every later value is read
        // into the wrong field.
        dest.writeInt(this.staffId);
        dest.writeString(this.staffName);
        dest.writeString(this.staffNumber);
        dest.writeInt(this.staffFlag);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them.
     */
    protected Staff(Parcel in) {
        this.staffId = in.readInt();
        this.staffName = in.readString();
        this.staffNumber = in.readString();
        this.staffFlag = in.readInt();
    }

    /**
     * Android finds this through the public static field named CREATOR. newArray only allocates
     * the array; its slots stay null.
     */
    public static final Creator<Staff> CREATOR = new Creator<Staff>() {
        @Override
        public Staff createFromParcel(Parcel source) {
            return new Staff(source);
        }

        @Override
        public Staff[] newArray(int size) {
            return new Staff[size];
        }
    };
}
