package app.location.model;

/**
 *  This class represents a list item used by the Location activity
 */
public class ServerItem {
    public String countryCode;
    public String city;
    public String region;
    public String name;
    public String flagUrl;
    public String ip;
    /**
     * Boxed so that a server with no ping measured yet can hold null.
     */
    public java.lang.Integer ping;
    public boolean favorite = false;

    public void setPing(Integer ping) {
        this.ping = ping;
    }

}
