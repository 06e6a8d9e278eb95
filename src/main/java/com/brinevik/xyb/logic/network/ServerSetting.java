/*
 * Rewrites a written server address so that one system property can send every request to another
 * server while the path stays as written.
 */
package com.brinevik.xyb.logic.network;

/**
 * The one setting for every server address the app names: the system property "xyb.server"
 * (e.g. http://127.0.0.1:8082) replaces the scheme, host and port of an address; unset, the
 * address stays as written.
 */
public final class ServerSetting {

    private ServerSetting() {
    }

    public static String url(String written) {
        String server = System.getProperty("xyb.server");
        if (server == null || server.isEmpty()) {
            return written;
        }
        int hostStart = written.indexOf("://") + 3;
        int pathStart = written.indexOf('/', hostStart);
        String path = pathStart < 0 ? "/" : written.substring(pathStart);
        return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + path;
    }
}
