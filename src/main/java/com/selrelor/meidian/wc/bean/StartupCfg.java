/*
 * Startup settings with upgrade info holding a version and a notice frequency, a voice string, and
 * a guide picture with a URL, a timeout and a redirect. Only GuidePicture is Serializable; the
 * outer class and UpgradeInfo are not.
 */
package com.selrelor.meidian.wc.bean;

import java.io.Serializable;

public class StartupCfg {

    public UpgradeInfo upgrade_info;
    public String voice;
    public GuidePicture guide_picture;

    public static class UpgradeInfo {
        public String version;
        public int notice_frequency;
    }

    public static class GuidePicture implements Serializable {
        public String img_url;
        public int timeout;
        public String redirect_url;
    }
}
