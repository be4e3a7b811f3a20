// Stand-in for XLog's FilePrinter (obfuscated com.elvishew.xlog.e.a.a_2): a plain value holding its settings; no file is written.
package com.elvishew.xlog.e.a;

public class a_2 {
    final String folder;
    final com.elvishew.xlog.e.a.b.b_2 fileNameGenerator;
    final com.elvishew.xlog.e.a.a.c_2 backupStrategy;

    a_2(String folder, com.elvishew.xlog.e.a.b.b_2 fileNameGenerator, com.elvishew.xlog.e.a.a.c_2 backupStrategy) {
        this.folder = folder;
        this.fileNameGenerator = fileNameGenerator;
        this.backupStrategy = backupStrategy;
    }

    // FilePrinter.Builder
    public static class a_3 {
        private final String folder;
        private com.elvishew.xlog.e.a.b.b_2 fileNameGenerator;
        private com.elvishew.xlog.e.a.a.c_2 backupStrategy;

        public a_3(String folder) {
            this.folder = folder;
        }

        // fileNameGenerator(...)
        public a_3 a(com.elvishew.xlog.e.a.b.b_2 fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        // backupStrategy(...)
        public a_3 a(com.elvishew.xlog.e.a.a.c_2 backupStrategy) {
            this.backupStrategy = backupStrategy;
            return this;
        }

        // build()
        public a_2 a() {
            return new a_2(folder, fileNameGenerator, backupStrategy);
        }
    }
}
