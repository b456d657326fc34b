/*
 * Wraps a package-private list of employee punch records with no accessors.
 */
package com.rentevik.softpoint.pojo;

import java.util.List;

public class EmployeePunchResponse {

    List<EmployeePunch> punchedInEmployees;
}
