package com.rentevik.softpoint.pojo;

/**
 * Details of one petty cash entry. Only the response status is read, so no field is kept.
 */
public class PettyCashDetail {
}
