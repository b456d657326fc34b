/*
 * Names a technician, with two separate id fields, emp_id and employee_id, each set by its own
 * setter.
 */
package com.rentevik.softpoint.pojo;

public class Technician {

    private String emp_id;
    private String name;
    /**
     * Starts false; no method here changes it.
     */
    private boolean selected = false;
    private String employee_id;


    public Technician(String name) {
        this.name = name;
    }

    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    public String getEmployee_id() {
        return employee_id;
    }

    public void setEmployee_id(String employee_id) {
        this.employee_id = employee_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean getSelected() {
        return selected;
    }

    /**
     * Returns the name alone, so any code that turns a Technician into text shows only its name.
     */
    @Override
    public String toString() {
        return getName();
    }
}
