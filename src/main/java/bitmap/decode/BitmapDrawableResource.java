/*
 * Adapts a Glide Bitmap resource into a BitmapDrawable resource built with the given Resources.
 * Size, recycling and initialization all forward to the wrapped bitmap resource, so this wrapper
 * holds no pixel memory of its own.
 */
package bitmap.decode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public final class BitmapDrawableResource implements Resource<BitmapDrawable>, Initializable {
    private final Resources resources;
    private final Resource<Bitmap> bitmapResource;

    @Nullable
    public static Resource<BitmapDrawable> obtain(@NonNull Resources resources,
            @Nullable Resource<Bitmap> bitmapResource) {
        // A null bitmap resource yields null instead of a wrapper, so it never reaches the
        // constructor's null checks.
        if (bitmapResource == null) {
            return null;
        }
        return new BitmapDrawableResource(resources, bitmapResource);
    }

    private BitmapDrawableResource(@NonNull Resources resources,
            @NonNull Resource<Bitmap> bitmapResource) {
        this.resources = Preconditions.checkNotNull(resources);
        this.bitmapResource = Preconditions.checkNotNull(bitmapResource);
    }

    @Override
    @NonNull
    public Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }

    @Override
    @NonNull
    public BitmapDrawable get() {
        // Creates a fresh BitmapDrawable on every call, around whatever the wrapped resource
        // returns.
        return new BitmapDrawable(resources, bitmapResource.get());
    }

    @Override
    public int getSize() {
        return bitmapResource.getSize();
    }

    @Override
    public void recycle() {
        bitmapResource.recycle();
    }

    @Override
    public void initialize() {
        // Forwards only when the wrapped resource itself supports initialization; otherwise this
        // does nothing.
        if (bitmapResource instanceof Initializable) {
            ((Initializable) bitmapResource).initialize();
        }
    }
}
