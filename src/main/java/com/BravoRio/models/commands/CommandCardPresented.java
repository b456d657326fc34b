/*
 * Marks a Command of its own type that adds no fields. Its parcel layout is exactly Command's 22
 * values, and only the CREATOR differs, so a parceled instance comes back as CommandCardPresented
 * rather than as a plain Command.
 */
package com.BravoRio.models.commands;

import android.os.Parcel;
import android.os.Parcelable;

public class CommandCardPresented extends Command{
    public static final Parcelable.Creator<CommandCardPresented> CREATOR = new Parcelable.Creator<CommandCardPresented>() {
        @Override
        public CommandCardPresented createFromParcel(Parcel source) {
            return new CommandCardPresented(source);
        }

        @Override
        public CommandCardPresented[] newArray(int size) {
            return new CommandCardPresented[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public CommandCardPresented() {
    }

    protected CommandCardPresented(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
