package com.rentevik.softpoint.pojo;

import lombok.Getter;

/**
 * A floor plan section of the location.
 */
@Getter
public class Section {

    /**
     * Lombok adds getters only; nothing in this class sets the fields.
     */
    private String id;
    private String name;
}
