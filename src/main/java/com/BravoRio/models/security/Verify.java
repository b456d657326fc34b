/*
 * Carries a single public Secret string, with no methods.
 */
package com.BravoRio.models.security;

public class Verify {

    public String Secret;
}
