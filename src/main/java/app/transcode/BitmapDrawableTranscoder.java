/*
 * Turns a decoded Bitmap resource into a BitmapDrawable resource by handing it, with the Resources
 * given at construction, to BitmapDrawableResource.obtain.
 */
package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import bitmap.decode.BitmapDrawableResource;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.util.Preconditions;

/**
 * An {@link ResourceTranscoder} that converts {@link Bitmap}s into {@link BitmapDrawable}s.
 */
public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
  private final Resources resources;

  public BitmapDrawableTranscoder(@NonNull Resources resources) {
    // A null Resources is rejected here with NullPointerException, so the failure shows at setup
    // and not on the first transcode.
    this.resources = Preconditions.checkNotNull(resources);
  }

  @Nullable
  @Override
  public Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
    return BitmapDrawableResource.obtain(resources, toTranscode);
  }
}
