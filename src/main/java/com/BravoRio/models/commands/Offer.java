/*
 * Serializable offer record with public boxed fields, read and written directly since it has no
 * accessors.
 */
package com.BravoRio.models.commands;

import java.io.Serializable;

public class Offer implements Serializable {

    public Boolean AutoAccepted;
    public Integer OrderOfferId;
    public String Name;
    public String Description;
    public Integer MaxTimes;
    public Integer TimesUsed;
    public Boolean WasDeclined;
}
