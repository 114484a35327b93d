package app.location.model;

import java.util.List;

/**
 * This class represents a server list section in the location screen.
 * It consists of a list of it's respective servers
 */
public class ServerSection {

    /**
     * Label shown for the section header.
     */
    public String sectionName;
    public List<ServerItem> sectionItems;

    public ServerSection(String sectionName, List<ServerItem> sectionItems) {
        this.sectionName = sectionName;
        this.sectionItems = sectionItems;
    }

    @Override
    public String toString() {
        // Produces Section{sectionName='x', sectionItems=[...]}, with items printed through their
        // own toString.
        return "Section{" +
                "sectionName='" + sectionName + '\'' +
                ", sectionItems=" + sectionItems +
                '}';
    }
}
