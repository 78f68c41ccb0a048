/*
 * Plain data holder for one label's worth of ledger data, with a public no-argument constructor
 * and a getter and setter for each field, as bean-style JSON mapping needs. Nothing here converts
 * or checks values. Ids such as wasteForm and wasteUnit stay numbers, and createTime stays text,
 * so whoever draws the label turns them into display text.
 */
package com.caltavan.app.bean;

/**
 * Everything a waste label shows for one ledger entry: the category, the entry and the
 * organization name. wasteCharacteristic holds the characteristic ids, comma separated.
 */
public class WasteInfoBean {

    /**
     * Stays 0 when the source gives no value.
     */
    private int wasteLedgerId;
    private String wasteName;
    private String wasteType;
    private String wasteCode;
    /**
     * An id that WasterConstant.getWasterFormById can turn into a name. An id outside the
     * waster_form array gives an empty string.
     */
    private int wasteForm;
    private String mainComponents;
    private String hazardousIngredients;
    private String note;
    /**
     * Split it on commas to get the single ids; AddWastecategoryActivity's setCharacteristics
     * reads this format. A null or empty value means no characteristic.
     */
    private String wasteCharacteristic;
    private String numberIdentificationCode;
    private String organizationName;
    private String wasteOperator;
    private String operatorNumber;
    /**
     * Kept as the text received. It is never parsed here, so its format is whatever the source
     * sends.
     */
    private String createTime;
    /**
     * A double, so fractional amounts survive. The amount is in the unit that wasteUnit names, and
     * it stays 0.0 when absent.
     */
    private double wasteMeasure;
    /**
     * An id that WasterConstant.getWeightUnitById can turn into a name; 0 is that array's "not
     * set" entry.
     */
    private int wasteUnit;
    private String remarks;

    /**
     * Needed by mappers that first create the object and then call the setters.
     */
    public WasteInfoBean() {
    }

    public int getWasteLedgerId() {
        return wasteLedgerId;
    }

    public void setWasteLedgerId(int wasteLedgerId) {
        this.wasteLedgerId = wasteLedgerId;
    }

    public String getWasteName() {
        return wasteName;
    }

    public void setWasteName(String wasteName) {
        this.wasteName = wasteName;
    }

    public String getWasteType() {
        return wasteType;
    }

    public void setWasteType(String wasteType) {
        this.wasteType = wasteType;
    }

    public String getWasteCode() {
        return wasteCode;
    }

    public void setWasteCode(String wasteCode) {
        this.wasteCode = wasteCode;
    }

    public int getWasteForm() {
        return wasteForm;
    }

    public void setWasteForm(int wasteForm) {
        this.wasteForm = wasteForm;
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

    public String getWasteCharacteristic() {
        return wasteCharacteristic;
    }

    public void setWasteCharacteristic(String wasteCharacteristic) {
        this.wasteCharacteristic = wasteCharacteristic;
    }

    public String getNumberIdentificationCode() {
        return numberIdentificationCode;
    }

    public void setNumberIdentificationCode(String numberIdentificationCode) {
        this.numberIdentificationCode = numberIdentificationCode;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
