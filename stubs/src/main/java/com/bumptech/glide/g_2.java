// Stand-in for Glide 3's Glide (obfuscated com.bumptech.glide.g_2); hands on to com.bumptech.glide.Glide.
// The nested classes stand in for the request chain the code reaches through it (RequestManager,
// DrawableTypeRequest, BitmapTypeRequest, GenericModelRequest and what follows), under its obfuscated
// method names; each hands on to the real Glide class.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public final class g_2 {
    private g_2() {
    }

    // with(Activity)
    public static Manager a(Activity activity) {
        return new Manager(Glide.with(activity));
    }

    // with(Context)
    public static Manager b(Context context) {
        return new Manager(Glide.with(context));
    }

    // RequestManager
    public static final class Manager {
        private final RequestManager real;

        Manager(RequestManager real) {
            this.real = real;
        }

        // load(File)
        public DrawableRequest a(File file) {
            return new DrawableRequest(real.load(file));
        }

        // load(String)
        public DrawableRequest a(String url) {
            return new DrawableRequest(real.load(url));
        }

        // load(T)
        public <T> DrawableRequest a(T model) {
            return new DrawableRequest(real.load(model));
        }

        // using(ModelLoader, Class)
        public ModelRequest a(ModelLoader<String, Bitmap> loader, Class<Bitmap> dataClass) {
            return new ModelRequest(real.using(loader, dataClass));
        }
    }

    // DrawableTypeRequest
    public static final class DrawableRequest {
        private final DrawableTypeRequest<?> real;

        DrawableRequest(DrawableTypeRequest<?> real) {
            this.real = real;
        }

        // into(ImageView)
        public Target<GlideDrawable> a(ImageView view) {
            return real.into(view);
        }

        // downloadOnly(Target)
        public <Y extends com.bumptech.glide.f.b.g<File>> Y a(Y target) {
            return real.downloadOnly(target);
        }

        // into(Target)
        public <Y extends Target<GlideDrawable>> Y b(Y target) {
            return real.into(target);
        }

        // asBitmap()
        public BitmapRequest h() {
            return new BitmapRequest(real.asBitmap());
        }
    }

    // BitmapTypeRequest
    public static final class BitmapRequest {
        private final BitmapTypeRequest<?> real;

        BitmapRequest(BitmapTypeRequest<?> real) {
            this.real = real;
        }

        // into(Target)
        public <Y extends Target<Bitmap>> Y b(Y target) {
            return real.into(target);
        }
    }

    // RequestManager.GenericModelRequest
    public static final class ModelRequest {
        private final RequestManager.GenericModelRequest<String, Bitmap> real;

        ModelRequest(RequestManager.GenericModelRequest<String, Bitmap> real) {
            this.real = real;
        }

        // load(model)
        public TypeRequest a(String model) {
            return new TypeRequest(real.load(model));
        }
    }

    // RequestManager.GenericModelRequest.GenericTypeRequest
    public static final class TypeRequest {
        private final RequestManager.GenericModelRequest<String, Bitmap>.GenericTypeRequest real;

        TypeRequest(RequestManager.GenericModelRequest<String, Bitmap>.GenericTypeRequest real) {
            this.real = real;
        }

        // as(Class)
        public BuilderRequest a(Class<Bitmap> resourceClass) {
            return new BuilderRequest(real.as(resourceClass));
        }
    }

    // GenericRequestBuilder (String model, Bitmap data, resource and result)
    public static final class BuilderRequest {
        private final GenericRequestBuilder<String, Bitmap, Bitmap, Bitmap> real;

        BuilderRequest(GenericRequestBuilder<String, Bitmap, Bitmap, Bitmap> real) {
            this.real = real;
        }

        // decoder
        public BuilderRequest d(ResourceDecoder<Bitmap, Bitmap> decoder) {
            return new BuilderRequest(real.decoder(decoder));
        }

        // cacheDecoder
        public BuilderRequest c(ResourceDecoder<File, Bitmap> decoder) {
            return new BuilderRequest(real.cacheDecoder(decoder));
        }

        // encoder
        public BuilderRequest b(ResourceEncoder<Bitmap> encoder) {
            return new BuilderRequest(real.encoder(encoder));
        }

        // into(Target)
        public <Y extends Target<Bitmap>> Y b(Y target) {
            return real.into(target);
        }
    }
}
