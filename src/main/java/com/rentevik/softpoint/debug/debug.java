/*
 * Prints a tab-separated pair of values to standard output, prefixed by a debug tag.
 */
package com.rentevik.softpoint.debug;

public class debug {

	static String debug="[DEBUG]\t\t";
	
	public static void print(Object x,Object y){
		
		System.out.println(debug+x+"\t"+y);
		
	}

}
