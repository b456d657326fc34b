/*
 * Plain data holder with four public fields and no behaviour.
 */
package com.BravoRio.models.security;

public class AuthorizationRequest {

    public String AuthCode;

    public String Secret;

    public Integer StatusType;

    public String DisplayCode;
}
