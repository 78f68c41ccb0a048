/*
 * Holds the server's standard JSON envelope: a success flag, a code, a message and the payload
 * kept as an unparsed JSON string. fastjson maps the success, code, msg and data keys onto the
 * fields. The Parcelable methods write and read the four fields in the same fixed order, so the
 * object can pass between Android components.
 */
package com.caltavan.app.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class HttpEntity implements Parcelable {

    @JSONField(name = "success")
    private boolean mSucceed;

    @JSONField(name = "code")
    private String mCode;

    @JSONField(name = "msg")
    private String mMessage;

    /**
     * The payload stays as raw text so a converter can later parse it into whatever type the
     * caller asks for.
     */
    @JSONField(name = "data")
    private String mData;

    public boolean isSucceed() {
        return mSucceed;
    }

    public void setSucceed(boolean succeed) {
        mSucceed = succeed;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public String getMessage() {
        return mMessage;
    }

    @JSONField(name = "msg")
    public void setMessage(String message) {
        mMessage = message;
    }

    public String getData() {
        return mData;
    }

    public void setData(String data) {
        mData = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 for true and 0 for false; the Parcel constructor
        // treats any nonzero byte as true.
        dest.writeByte(this.mSucceed ? (byte) 1 : (byte) 0);
        dest.writeString(this.mCode);
        dest.writeString(this.mMessage);
        dest.writeString(this.mData);
    }

    public HttpEntity() {
    }

    /**
     * Fields must be read in exactly the order writeToParcel wrote them.
     */
    protected HttpEntity(Parcel in) {
        this.mSucceed = in.readByte() != 0;
        this.mCode = in.readString();
        this.mMessage = in.readString();
        this.mData = in.readString();
    }

    public static final Parcelable.Creator<HttpEntity> CREATOR = new Parcelable.Creator<HttpEntity>() {
        @Override
        public HttpEntity createFromParcel(Parcel source) {
            return new HttpEntity(source);
        }

        @Override
        public HttpEntity[] newArray(int size) {
            return new HttpEntity[size];
        }
    };
}
