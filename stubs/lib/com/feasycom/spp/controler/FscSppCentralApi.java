package com.feasycom.spp.controler;

/**
 * Stand-in for Feasycom's FscSppCentralApi: the SPP central calls the printer SDK makes.
 */
public interface FscSppCentralApi {

    boolean initialize();

    void isShowLog(boolean show);

    void setCallbacks(FscSppCentralCallbacks callbacks);

    boolean isEnabled();

    void startScan();

    void stopScan();

    void connect(String address);

    /** Closes the current link, if any. */
    void disconnect();

    void disconnect(String address);

    boolean isConnected(String address);

    void send(byte[] bytes);
}
