package com.caltavan.app.bean;

/**
 * A saved printer: its Bluetooth name and address. The printer list is kept as a JSON
 * array of these; an empty one stands for the add tile.
 */
public class BlueTooch {

    private String name;
    /**
     * Spelled as the saved JSON key. Renaming the getter and setter changes that key, and the
     * saved list would no longer read back.
     */
    private String adress;

    public BlueTooch() {
    }

    public BlueTooch(String name, String adress) {
        this.name = name;
        this.adress = adress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }
}
