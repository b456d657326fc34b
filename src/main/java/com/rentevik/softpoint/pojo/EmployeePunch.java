/*
 * Pairs an employee's id and name with a punched-in flag, all public and set together by the
 * constructor.
 */
package com.rentevik.softpoint.pojo;

public class EmployeePunch {
    public String empId, empName;
    public boolean isPunchedIn;

    public EmployeePunch(String empId, String empName, boolean isPunch) {
        this.empId = empId;
        this.empName = empName;
        this.isPunchedIn = isPunch;
    }
}
