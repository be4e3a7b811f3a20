/*
 * Holds the host configuration chosen by setEnv and answers API and H5 base URLs from it. Values
 * 0, 1 and 2 select the dev, release and pub configurations; any other value keeps the previous
 * choice. Calling a getter before any valid setEnv throws NullPointerException.
 */
package com.selrelor.meidian.wc.utils;

import com.selrelor.meidian.wc.config.DevHostConfig;
import com.selrelor.meidian.wc.config.HostConfig;
import com.selrelor.meidian.wc.config.PubHostConfig;
import com.selrelor.meidian.wc.config.ReleaseHostConfig;

public class EnvManager {
    private static EnvManager instance = new EnvManager();

    private HostConfig env;

    public static EnvManager getInstance() {
        return instance;
    }

    public void setEnv(int env) {
        if (env == 0) {
            this.env = new DevHostConfig();
        } else if (env == 1) {
            this.env = new ReleaseHostConfig();
        } else if (env == 2) {
            this.env = new PubHostConfig();
        }
    }

    public String getApiBaseUrl() {
        return env.getApiHost();
    }

    public String getH5BaseUrl() {
        return env.getH5Host();
    }
}
