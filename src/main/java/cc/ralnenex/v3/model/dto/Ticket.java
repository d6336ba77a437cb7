/*
 * Holds an id and ticket pair of Strings with plain accessors; both read as null until set.
 */
package cc.ralnenex.v3.model.dto;

public class Ticket {
    private String id;
    private String ticket;

    public String getId() {
        return id;
    }

    public String getTicket() {
        return ticket;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
