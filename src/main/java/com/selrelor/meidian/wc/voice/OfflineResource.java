/*
 * The constructor copies both model files at once and keeps their absolute paths for the getters,
 * so a finished object has both files on disk. copyAsset opens the asset before it creates the
 * directory, so a missing asset throws before that file or the folder is written.
 */
package com.selrelor.meidian.wc.voice;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The offline voice model files for one speaker, copied out of the assets (tts/text_model.dat and
 * tts/speech_model_<speaker>.dat) into the app's files dir. A missing asset throws IOException,
 * and TtsManager then speaks online only.
 */
public class OfflineResource {
    private final String textModelFile;
    private final String speechModelFile;

    public OfflineResource(Context context, String speaker) throws IOException {
        File dir = new File(context.getFilesDir(), "tts");
        textModelFile = copyAsset(context, "tts/text_model.dat", dir);
        speechModelFile = copyAsset(context, "tts/speech_model_" + speaker + ".dat", dir);
    }

    public String getTextModelFile() {
        return textModelFile;
    }

    public String getSpeechModelFile() {
        return speechModelFile;
    }

    /**
     * Copies the asset into dir once.
     */
    private static String copyAsset(Context context, String assetName, File dir) throws IOException {
        // The target is named after the asset's last path segment, so tts/text_model.dat ends up
        // at <filesDir>/tts/text_model.dat.
        File target = new File(dir, new File(assetName).getName());
        // An existing file is reused as it is and is never compared with the asset.
        if (!target.exists()) {
            try (InputStream in = context.getAssets().open(assetName)) {
                dir.mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
        return target.getAbsolutePath();
    }
}
