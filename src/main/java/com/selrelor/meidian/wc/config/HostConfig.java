/*
 * Holds an API host and an H5 host that subclasses fill in their constructors. Each getter returns
 * the system property "wc.api.host" or "wc.h5.host" when it is set, and the subclass value
 * otherwise.
 */
package com.selrelor.meidian.wc.config;

public class HostConfig {
    protected String apiHost;
    protected String h5Host;

    public String getApiHost() {
        // On a plain HostConfig with no property set, this returns null, because only subclasses
        // assign the fields.
        return System.getProperty("wc.api.host", apiHost);
    }

    public String getH5Host() {
        return System.getProperty("wc.h5.host", h5Host);
    }


}
