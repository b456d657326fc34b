/*
 * Marks a completed order as a command with no data of its own. Its parcel form is only the
 * superclass part: writeToParcel and the Parcel constructor just delegate to the superclass, and
 * CREATOR lets Android rebuild the object from a Parcel.
 */
package com.BravoRio.models.commands;

import android.os.Parcel;
import android.os.Parcelable;

public class CommandOrderCompleted extends Command {

    public CommandOrderCompleted() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected CommandOrderCompleted(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<CommandOrderCompleted> CREATOR = new Parcelable.Creator<CommandOrderCompleted>() {
        @Override
        public CommandOrderCompleted createFromParcel(Parcel source) {
            return new CommandOrderCompleted(source);
        }

        @Override
        public CommandOrderCompleted[] newArray(int size) {
            return new CommandOrderCompleted[size];
        }
    };
}
