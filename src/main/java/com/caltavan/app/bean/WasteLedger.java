/*
 * One ledger entry for a waste item: measure, unit, operator, identification code, remarks and
 * creation time. It is Parcelable, so it can be passed in Intents or Bundles. writeToParcel, the
 * Parcel constructor and readFromParcel all use the same field order. That order is the serialized
 * format and must stay the same in all three methods.
 */
package com.caltavan.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WasteLedger implements Parcelable {
    /**
     * Unlike the other fields, this name starts with a capital letter; the getter and setter are
     * still getId and setId.
     */
    private int Id;
    private int wasteId;
    private String wasteName;
    private String wasteCode;
    /**
     * A primitive double, so it can never be null; it is 0.0 when not set.
     */
    private double wasteMeasure;
    /**
     * Unit stored as an int code; this class does not define what the values mean.
     */
    private int wasteUnit;
    private String wasteOperator;
    private String operatorNumber;
    private String numberIdentificationCode;
    private String remarks;
    /**
     * Kept as the string it was set to; no date parsing happens here.
     */
    private String createTime;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getWasteId() {
        return wasteId;
    }

    public void setWasteId(int wasteId) {
        this.wasteId = wasteId;
    }

    public String getWasteName() {
        return wasteName;
    }

    public void setWasteName(String wasteName) {
        this.wasteName = wasteName;
    }

    public String getWasteCode() {
        return wasteCode;
    }

    public void setWasteCode(String wasteCode) {
        this.wasteCode = wasteCode;
    }

    public double getWasteMeasure() {
        return wasteMeasure;
    }

    public void setWasteMeasure(double wasteMeasure) {
        this.wasteMeasure = wasteMeasure;
    }

    public int getWasteUnit() {
        return wasteUnit;
    }

    public void setWasteUnit(int wasteUnit) {
        this.wasteUnit = wasteUnit;
    }

    public String getWasteOperator() {
        return wasteOperator;
    }

    public void setWasteOperator(String wasteOperator) {
        this.wasteOperator = wasteOperator;
    }

    public String getOperatorNumber() {
        return operatorNumber;
    }

    public void setOperatorNumber(String operatorNumber) {
        this.operatorNumber = operatorNumber;
    }

    public String getNumberIdentificationCode() {
        return numberIdentificationCode;
    }

    public void setNumberIdentificationCode(String numberIdentificationCode) {
        this.numberIdentificationCode = numberIdentificationCode;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public WasteLedger() {
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order: two ints, two strings, a double, an int, then five strings. A new field
        // must be inserted at the same position here and in both readers.
        dest.writeInt(this.Id);
        dest.writeInt(this.wasteId);
        dest.writeString(this.wasteName);
        dest.writeString(this.wasteCode);
        dest.writeDouble(this.wasteMeasure);
        dest.writeInt(this.wasteUnit);
        dest.writeString(this.wasteOperator);
        dest.writeString(this.operatorNumber);
        dest.writeString(this.numberIdentificationCode);
        dest.writeString(this.remarks);
        dest.writeString(this.createTime);
    }

    /**
     * Refills an existing instance in the same order as writeToParcel. Any string written as null
     * comes back null.
     */
    public void readFromParcel(Parcel source) {
        this.Id = source.readInt();
        this.wasteId = source.readInt();
        this.wasteName = source.readString();
        this.wasteCode = source.readString();
        this.wasteMeasure = source.readDouble();
        this.wasteUnit = source.readInt();
        this.wasteOperator = source.readString();
        this.operatorNumber = source.readString();
        this.numberIdentificationCode = source.readString();
        this.remarks = source.readString();
        this.createTime = source.readString();
    }

    /**
     * Used by CREATOR; reads fields in exactly the order writeToParcel wrote them.
     */
    protected WasteLedger(Parcel in) {
        this.Id = in.readInt();
        this.wasteId = in.readInt();
        this.wasteName = in.readString();
        this.wasteCode = in.readString();
        this.wasteMeasure = in.readDouble();
        this.wasteUnit = in.readInt();
        this.wasteOperator = in.readString();
        this.operatorNumber = in.readString();
        this.numberIdentificationCode = in.readString();
        this.remarks = in.readString();
        this.createTime = in.readString();
    }

    /**
     * Parcelable needs a public static CREATOR field, which Android looks up by name when it
     * rebuilds objects from a Parcel.
     */
    public static final Parcelable.Creator<WasteLedger> CREATOR = new Parcelable.Creator<WasteLedger>() {
        @Override
        public WasteLedger createFromParcel(Parcel source) {
            return new WasteLedger(source);
        }

        @Override
        public WasteLedger[] newArray(int size) {
            return new WasteLedger[size];
        }
    };
}
