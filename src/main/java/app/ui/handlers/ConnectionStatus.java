package app.ui.handlers;

/**
 * Texts the status updaters show for the connection.
 */
public class ConnectionStatus {
    /**
     * The bottom message while the tunnel is up.
     */
    public static final String connectedMessage = "Your connection is secured";
}
