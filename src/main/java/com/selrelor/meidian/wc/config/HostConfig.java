package com.selrelor.meidian.wc.config;

/**
 * Base hosts for the API and H5 pages; each subclass assigns both fields.
 */
public class HostConfig {
    protected String apiHost;
    protected String h5Host;

    public String getApiHost() {
        return apiHost;
    }

    public String getH5Host() {
        return h5Host;
    }


}
