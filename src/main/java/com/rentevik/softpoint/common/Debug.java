/*
 * Prints two values to standard output, tab-separated after a fixed debug prefix.
 */
package com.rentevik.softpoint.common;

/**
 * Class for debugging
 */
public class Debug {
	public Debug(){};
	public static void debug(Object x, Object y){
		System.out.println("[D-Debug]"+"\t\t"+x+"\t"+y);
	}
}
