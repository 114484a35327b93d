package de.blinkt.openvpn.core;

/**
 * The app's own connection state, read and written by the screens and their handlers.
 */
public class App {
    /**
     * True while a connect attempt or a tunnel is active.
     */
    public static boolean vpnActive = false;
    /**
     * 0 disconnected, 1 connecting, 2 connected, 3 other VPN apps in the way.
     */
    public static int connectionState = 0;
    /**
     * Set when the server changed, so the status poller stops the current attempt or tunnel.
     */
    public static boolean serverChanged = false;
    /**
     * The connect countdown.
     */
    public static long countdown = 0;
    /**
     * The device id.
     */
    public static String deviceId = "";
}
