/*
 * Holds three identifier strings as public fields, nothing more.
 */
package com.BravoRio.models.security;

public class Authorize {

    public String AccountIdent;

    public String ClientIdent;

    public String TerminalIdent;
}
