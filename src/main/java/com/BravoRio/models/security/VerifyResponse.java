/*
 * Plain holder for a JWT string, message and status number.
 */
package com.BravoRio.models.security;

public class VerifyResponse {

    public String JWT;

    public String Message;

    public Integer AuthorizationRequestStatusType;
}
