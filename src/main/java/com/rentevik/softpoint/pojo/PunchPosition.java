package com.rentevik.softpoint.pojo;

/**
 * toString returns only the position, so a list or spinner showing these objects displays the
 * position name. Both fields come from JSON and may be null.
 */
public class PunchPosition {

    /**
     * "id": "2",
     "position": "Bartender"

     id and position of punchPosition selected
     */

    public String getId() {
        return id;
    }

    public String getPosition() {
        return position;
    }

    private String id;
    private String position;

    @Override
    public String toString() {
        return getPosition();
    }
}
