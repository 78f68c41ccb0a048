/*
 * Plain data holder for one waste code entry, tying a code string, its description and its
 * characteristics to a waste type through wasteTypeId. It has no logic beyond getters and setters.
 */
package com.caltavan.app.bean;

public class WasteCode {

    private int id;
    /**
     * Numeric reference to a waste type. It is 0 when unset because it is a primitive.
     */
    private int wasteTypeId;
    private String wasteCode;
    private String wasteDesc;
    private String characteristics;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWasteTypeId() {
        return wasteTypeId;
    }

    public void setWasteTypeId(int wasteTypeId) {
        this.wasteTypeId = wasteTypeId;
    }

    public String getWasteCode() {
        return wasteCode;
    }

    public void setWasteCode(String wasteCode) {
        this.wasteCode = wasteCode;
    }

    public String getWasteDesc() {
        return wasteDesc;
    }

    public void setWasteDesc(String wasteDesc) {
        this.wasteDesc = wasteDesc;
    }

    public String getCharacteristics() {
        return characteristics;
    }

    public void setCharacteristics(String characteristics) {
        this.characteristics = characteristics;
    }
}
