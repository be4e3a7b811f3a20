// Stand-in for android-gif-drawable's GifImageView: a plain ImageView (a GIF shows its first frame).
// Hands on to android.widget.ImageView; setImageURI decodes the image itself, as the library does
// (its GifDrawable), through BitmapFactory, and leaves it to ImageView only when that fails.
package pl.droidsonroids.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(Uri uri) {
        if (uri != null) {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    setImageDrawable(new BitmapDrawable(getResources(), bitmap));
                    return;
                }
            } catch (IOException | RuntimeException ignored) {
            }
        }
        super.setImageURI(uri);
    }
}
