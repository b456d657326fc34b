package com.rentevik.softpoint.pojo;

/**
 * A hotel guest found for a room charge: the same record (account_id, name, client_id, room)
 * as a CompanyRoom.
 */
public class RoomCharge extends CompanyRoom {
}
