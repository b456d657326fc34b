package com.pax.poslink;

/**
 * Stand-in for the PAX POSLink SDK's ManageRequest (device SDK, not on any registry): SETVAR and
 * GETVAR of terminal variables.
 */
public class ManageRequest {
    public String TransType = "";
    public String EDCType = "";
    public String VarName = "";
    public String VarValue = "";
    public String VarName2 = "";
    public String VarValue2 = "";

    public String ParseTransType(String name) {
        return name;
    }

    public String ParseEDCType(String name) {
        return name;
    }
}
