/*
 * Presets HTTPS API and H5 hosts, the "-pub" variants; wc.api.host and wc.h5.host properties
 * override them.
 */
package com.selrelor.meidian.wc.config;

public class PubHostConfig extends HostConfig {


    public PubHostConfig() {
        this.apiHost = "https://dapi-pub.app-host.example";
        this.h5Host = "https://p-pub.app-host.example";
    }
}
