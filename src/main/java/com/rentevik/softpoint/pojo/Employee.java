package com.rentevik.softpoint.pojo;

/**
 * An employee record (emp_id, employee_id, name) is the same record as a Technician.
 */
public class Employee extends Technician {

    /**
     * Passes null as Technician's only constructor argument, so the record can be built empty.
     */
    public Employee() {
        super(null);
    }
}
