// Stand-in for android-gif-drawable's GifImageView: a plain ImageView (a GIF shows its first frame).
// Like the library, it decodes an image URI itself (here with BitmapFactory) and falls back to
// ImageView's own loading. Hands on to android.widget.ImageView.
package pl.droidsonroids.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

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
        Bitmap bitmap = null;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // not an image we can read: ImageView tries
        }
        if (bitmap != null) setImageBitmap(bitmap);
        else super.setImageURI(uri);
    }
}
