// Stand-in for the OpenVPN library's ConnectionStatus: the level of a VPN state.
package de.blinkt.openvpn.core;

/**
 * Fewer levels than the library's enum.
 */
public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_CONNECTING_SERVER_REPLIED,
    LEVEL_NOTCONNECTED,
    LEVEL_AUTH_FAILED,
    UNKNOWN_LEVEL
}
