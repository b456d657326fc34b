/*
 * Declares a class with no fields or methods, so instances carry no data.
 */
package com.rentevik.softpoint.pojo.menu;

public class GlobalModifiersDetailPojo {}
