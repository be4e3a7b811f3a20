// Stand-in for XLog's LogConfiguration (obfuscated com.elvishew.xlog.a_2): the log level and tag, read by e_2.
package com.elvishew.xlog;

public class a_2 {
    final int logLevel;
    final String tag;

    a_2(int logLevel, String tag) {
        this.logLevel = logLevel;
        this.tag = tag;
    }

    // LogConfiguration.Builder
    public static class a_3 {
        private int logLevel = Integer.MIN_VALUE;
        private String tag = e_2.TAG;

        public a_3() {
        }

        // logLevel(int)
        public a_3 a(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        // tag(String)
        public a_3 a(String tag) {
            this.tag = tag;
            return this;
        }

        // build()
        public a_2 a() {
            return new a_2(logLevel, tag);
        }
    }
}
