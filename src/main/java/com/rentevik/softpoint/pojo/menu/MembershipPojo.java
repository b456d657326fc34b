/*
 * Holds a membership type and a required flag; toString prints both in parentheses without quoting
 * the values.
 */
package com.rentevik.softpoint.pojo.menu;

import lombok.Data;

@Data
public class MembershipPojo {
    private String type;
    private String required;

    @Override
    public String toString() {
        return "MembershipPojo(" +
                "type=" + type +
                ", required=" + required +
                ')';
    }
}
