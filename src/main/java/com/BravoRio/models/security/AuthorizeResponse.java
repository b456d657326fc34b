/*
 * Holds a display code, secret and message, which Gson fills from JSON and Parcelable lets pass
 * between Android components. writeToParcel and the protected constructor must keep the same field
 * order, and CREATOR connects that constructor to Android's unparceling.
 */
package com.BravoRio.models.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AuthorizeResponse implements Parcelable {

    /**
     * The empty-string default applies to plain Java construction; the Parcel constructor
     * overwrites it, possibly with null.
     */
    @SerializedName("DisplayCode")
    public String DisplayCode = "";

    @SerializedName("Secret")
    public String Secret;

    @SerializedName("Message")
    public String Message;

    /**
     * Reads the three strings in the order writeToParcel writes them.
     */
    protected AuthorizeResponse(Parcel in) {
        DisplayCode = in.readString();
        Secret = in.readString();
        Message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(DisplayCode);
        dest.writeString(Secret);
        dest.writeString(Message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AuthorizeResponse> CREATOR = new Creator<AuthorizeResponse>() {
        @Override
        public AuthorizeResponse createFromParcel(Parcel in) {
            return new AuthorizeResponse(in);
        }

        @Override
        public AuthorizeResponse[] newArray(int size) {
            return new AuthorizeResponse[size];
        }
    };

    public String getDisplayCode() {
        return DisplayCode;
    }

    public void setDisplayCode(String displayCode) {
        DisplayCode = displayCode;
    }

    public String getSecret() {
        return Secret;
    }

    public void setSecret(String secret) {
        Secret = secret;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

}
