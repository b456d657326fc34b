package com.rentevik.softpoint.pojo;

import lombok.Getter;

/**
 * One ad of the location; image is the file name under the ads image path.
 */
@Getter
public class AdObject {

    /**
     * Lombok adds only getImage; nothing in this class sets the field.
     */
    private String image;
}
