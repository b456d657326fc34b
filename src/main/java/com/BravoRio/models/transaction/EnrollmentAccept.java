/*
 * Extends Enrollment with a member's name, phone number and email address, mapped by Gson from
 * JSON keys and passed through Android Parcels after Enrollment's fields. It has its own CREATOR
 * that builds EnrollmentAccept instances, so parcels written from this class must be read with it
 * rather than with Enrollment's.
 */
package com.BravoRio.models.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnrollmentAccept extends Enrollment implements Parcelable {

    /**
     * The three contact fields are plain strings with no format checks, so whatever the JSON
     * holds, including null, is stored.
     */
    @SerializedName("MemberName")
    @Expose
    private String memberName;
    @SerializedName("PhoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("EmailAddress")
    @Expose
    private String emailAddress;

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Enrollment writes its seven fields first, so the three strings here come after them;
        // none of them is checked, and null values are written as null strings.
        super.writeToParcel(dest, flags);
        dest.writeString(this.memberName);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.emailAddress);
    }

    public EnrollmentAccept() {
    }

    /**
     * The reads follow writeToParcel's order: Enrollment's fields through super(in), then
     * memberName, phoneNumber, emailAddress.
     */
    protected EnrollmentAccept(Parcel in) {
        super(in);
        this.memberName = in.readString();
        this.phoneNumber = in.readString();
        this.emailAddress = in.readString();
    }

    public static final Creator<EnrollmentAccept> CREATOR = new Creator<EnrollmentAccept>() {
        @Override
        public EnrollmentAccept createFromParcel(Parcel source) {
            return new EnrollmentAccept(source);
        }

        @Override
        public EnrollmentAccept[] newArray(int size) {
            return new EnrollmentAccept[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
