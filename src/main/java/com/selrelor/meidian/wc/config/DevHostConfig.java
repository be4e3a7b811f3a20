/*
 * Presets HostConfig's API and H5 hosts to plain-HTTP test addresses; system properties still
 * override them.
 */
package com.selrelor.meidian.wc.config;

public class DevHostConfig extends HostConfig {

    public DevHostConfig() {
        this.apiHost = "http://dapi.test-host.example";

        this.h5Host = "http://h5.test-host.example";

    }
}
