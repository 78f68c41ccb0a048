package com.caltavan.app.bean;

import java.util.List;

/**
 * A waste type (hazardous-waste category) as the waste type list sends it, with its codes.
 */
public class WasteType {

    private int id;
    private String wasteTypeName;
    /**
     * May be null when a type has no codes. findCode and selectCode check for that before looping.
     */
    private List<WasteCode> wasteCodeList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWasteTypeName() {
        return wasteTypeName;
    }

    public void setWasteTypeName(String wasteTypeName) {
        this.wasteTypeName = wasteTypeName;
    }

    public List<WasteCode> getWasteCodeList() {
        return wasteCodeList;
    }

    public void setWasteCodeList(List<WasteCode> wasteCodeList) {
        this.wasteCodeList = wasteCodeList;
    }
}
