/*
 * Extends Transaction with a single commandId string, mapped from the JSON key "CommandId", and
 * passes it through Android Parcels after the inherited fields.
 */
package com.BravoRio.models.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommandComplete extends Transaction implements Parcelable{

    @SerializedName("CommandId")
    @Expose
    private String commandId;

    public String getCommandId() {
        return commandId;
    }

    public void setCommandId(String commandId) {
        this.commandId = commandId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, and the Parcel constructor reads through super(in) first,
        // so commandId, null or not, is always the last value in this object's parcel data.
        super.writeToParcel(dest, flags);
        dest.writeString(this.commandId);
    }

    public CommandComplete() {
    }

    protected CommandComplete(Parcel in) {
        super(in);
        this.commandId = in.readString();
    }

    public static final Creator<CommandComplete> CREATOR = new Creator<CommandComplete>() {
        @Override
        public CommandComplete createFromParcel(Parcel source) {
            return new CommandComplete(source);
        }

        @Override
        public CommandComplete[] newArray(int size) {
            return new CommandComplete[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
