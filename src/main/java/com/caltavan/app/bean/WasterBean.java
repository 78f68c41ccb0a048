/*
 * Waste item record that also serves as a row model for a multi-type list adapter through
 * MultiItemEntity; getItemType tells the adapter which row layout to use. It holds ids and names
 * for the waste type, code and organization, unit and form codes, descriptive text, and a nullable
 * total measure. It is Parcelable, with the same field order in writeToParcel, the Parcel
 * constructor and readFromParcel. itemType is parcelled last, so the row kind survives the
 * transfer.
 */
package com.caltavan.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class WasterBean implements Parcelable ,MultiItemEntity {

    private int id;
    private String wasteName;
    private int wasteTypeId;
    private String wasteTypeName;
    private int wasteCodeId;
    private String wasteCodeName;
    private int organizationId;
    private int wasteUnit;
    private int wasteForm;
    private String wasteCharacteristic;
    private String mainComponents;
    private String hazardousIngredients;
    private String note;
    /**
     * Boxed Double, so "no total" can be represented as null rather than 0.
     */
    private Double wasteMeasureTotal;
    /**
     * Row kind reported to the adapter. The no-arg constructor sets it to 0.
     */
    private int itemType;

    public WasterBean(){
        this.itemType=0;
    }

    /**
     * Creates a row of a chosen kind: new WasterBean(1) makes getItemType return 1, so the adapter
     * uses the layout registered for type 1.
     */
    public WasterBean(int itemType){
        this.itemType=itemType;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWasteName() {
        return wasteName;
    }

    public void setWasteName(String wasteName) {
        this.wasteName = wasteName;
    }

    public int getWasteTypeId() {
        return wasteTypeId;
    }

    public void setWasteTypeId(int wasteTypeId) {
        this.wasteTypeId = wasteTypeId;
    }

    public String getWasteTypeName() {
        return wasteTypeName;
    }

    public void setWasteTypeName(String wasteTypeName) {
        this.wasteTypeName = wasteTypeName;
    }

    public int getWasteCodeId() {
        return wasteCodeId;
    }

    public void setWasteCodeId(int wasteCodeId) {
        this.wasteCodeId = wasteCodeId;
    }

    public String getWasteCodeName() {
        return wasteCodeName;
    }

    public void setWasteCodeName(String wasteCodeName) {
        this.wasteCodeName = wasteCodeName;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public int getWasteUnit() {
        return wasteUnit;
    }

    public void setWasteUnit(int wasteUnit) {
        this.wasteUnit = wasteUnit;
    }

    public int getWasteForm() {
        return wasteForm;
    }

    public void setWasteForm(int wasteForm) {
        this.wasteForm = wasteForm;
    }

    public String getWasteCharacteristic() {
        return wasteCharacteristic;
    }

    public void setWasteCharacteristic(String wasteCharacteristic) {
        this.wasteCharacteristic = wasteCharacteristic;
    }

    public String getMainComponents() {
        return mainComponents;
    }

    public void setMainComponents(String mainComponents) {
        this.mainComponents = mainComponents;
    }

    public String getHazardousIngredients() {
        return hazardousIngredients;
    }

    public void setHazardousIngredients(String hazardousIngredients) {
        this.hazardousIngredients = hazardousIngredients;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Double getWasteMeasureTotal() {
        return wasteMeasureTotal;
    }

    public void setWasteMeasureTotal(Double wasteMeasureTotal) {
        this.wasteMeasureTotal = wasteMeasureTotal;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


    /**
     * Changes which layout the adapter picks for this row the next time it is bound.
     */
    public void setItemType(int itemType){
        this.itemType=itemType;
    }

    /**
     * Reads in write order: id, name, type id and name, code id and name, organization, unit,
     * form, four strings, total, item type. Reading one field out of place shifts every field
     * after it.
     */
    protected WasterBean(Parcel in) {
        this.id = in.readInt();
        this.wasteName = in.readString();
        this.wasteTypeId = in.readInt();
        this.wasteTypeName = in.readString();
        this.wasteCodeId = in.readInt();
        this.wasteCodeName = in.readString();
        this.organizationId = in.readInt();
        this.wasteUnit = in.readInt();
        this.wasteForm = in.readInt();
        this.wasteCharacteristic = in.readString();
        this.mainComponents = in.readString();
        this.hazardousIngredients = in.readString();
        this.note = in.readString();
        // readValue returns null when null was written, so the total can come back null. Unboxing
        // it into a primitive would then throw.
        this.wasteMeasureTotal = (Double) in.readValue(Double.class.getClassLoader());
        this.itemType = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.wasteName);
        dest.writeInt(this.wasteTypeId);
        dest.writeString(this.wasteTypeName);
        dest.writeInt(this.wasteCodeId);
        dest.writeString(this.wasteCodeName);
        dest.writeInt(this.organizationId);
        dest.writeInt(this.wasteUnit);
        dest.writeInt(this.wasteForm);
        dest.writeString(this.wasteCharacteristic);
        dest.writeString(this.mainComponents);
        dest.writeString(this.hazardousIngredients);
        dest.writeString(this.note);
        // writeValue writes a type tag with the value, so a null total stays null instead of
        // turning into 0.
        dest.writeValue(this.wasteMeasureTotal);
        // Written last, after the total; all three parcel methods must keep it in this final
        // position.
        dest.writeInt(this.itemType);
    }

    /**
     * Refills an existing instance in the same order as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.wasteName = source.readString();
        this.wasteTypeId = source.readInt();
        this.wasteTypeName = source.readString();
        this.wasteCodeId = source.readInt();
        this.wasteCodeName = source.readString();
        this.organizationId = source.readInt();
        this.wasteUnit = source.readInt();
        this.wasteForm = source.readInt();
        this.wasteCharacteristic = source.readString();
        this.mainComponents = source.readString();
        this.hazardousIngredients = source.readString();
        this.note = source.readString();
        this.wasteMeasureTotal = (Double) source.readValue(Double.class.getClassLoader());
        this.itemType = source.readInt();
    }

    /**
     * Android finds this by the name CREATOR when it rebuilds a WasterBean from a Parcel.
     */
    public static final Creator<WasterBean> CREATOR = new Creator<WasterBean>() {
        @Override
        public WasterBean createFromParcel(Parcel source) {
            return new WasterBean(source);
        }

        @Override
        public WasterBean[] newArray(int size) {
            return new WasterBean[size];
        }
    };
}
