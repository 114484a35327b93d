package app.location.model;

/**
 *  This class represents a list item used by the Location activity
 */
public class ServerItem {
    public String file;
    public String city;
    public String flag;
    public String id;
    public String ip;
    public String country;
    /**
     * Boxed so that a server with no ping measured yet can hold null.
     */
    public java.lang.Integer ping;
    public boolean favorite = false;

    public void setPing(Integer ping) {
        this.ping = ping;
    }

}
