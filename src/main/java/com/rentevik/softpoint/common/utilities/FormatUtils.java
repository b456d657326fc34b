/*
 * Declares an empty utility class with no fields or methods.
 */
package com.rentevik.softpoint.common.utilities;

public class FormatUtils {
}
