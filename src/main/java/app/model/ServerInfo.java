/*
 * Plain mutable record for one server: location, flag name, address and optional ping.
 */
package app.model;

public class ServerInfo {
    public String serverId;
    public String file;
    public String country;
    public String city;
    public String flagName;
    public String ip;
    public Integer pingMs;
}
