/*
 * Presets the HTTPS API and H5 hosts; the wc.api.host and wc.h5.host system properties override
 * them.
 */
package com.selrelor.meidian.wc.config;

public class ReleaseHostConfig extends HostConfig {

    public ReleaseHostConfig() {
        this.apiHost = "https://dapi.app-host.example";
        this.h5Host = "https://p.app-host.example";
    }
}
