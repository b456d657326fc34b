/*
 * Opens the shared Room database and keeps its employee, ticket and ticket-detail DAOs in
 * package-visible fields, so code in this package can reach them through one object.
 */
package com.rentevik.softpoint.common.sql.room;

import com.rentevik.softpoint.common.sql.room.daos.EmployeesDao;
import com.rentevik.softpoint.common.sql.room.daos.TicketDetailDao;
import com.rentevik.softpoint.common.sql.room.daos.TicketsDao;

public class RoomRepository {
    SoftPointDatabase db;
    EmployeesDao employeesDao;
    TicketsDao ticketsDao;
    TicketDetailDao ticketDetailDao;

    /**
     * Every instance gets the same database singleton, so several repositories share one
     * connection pool.
     */
    public RoomRepository() {
        db = SoftPointDatabase.getDatabase();
        employeesDao = db.employeesDao();
        ticketsDao = db.ticketsDao();
        ticketDetailDao = db.ticketDetailDao();
    }
}
