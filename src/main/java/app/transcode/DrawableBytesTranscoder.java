package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * An {@link ResourceTranscoder} that converts {@link Drawable}s into byte arrays.
 *
 * <p>If the {@link Drawable} is not a {@link BitmapDrawable} or a {@link GifDrawable}, the
 * transcoder return {@code null}.
 */
public final class DrawableBytesTranscoder
    implements ResourceTranscoder<Drawable, byte[]> {

  /**
   * Used only to rewrap a BitmapDrawable's bitmap before it goes to the bitmap transcoder.
   */
  private final BitmapPool bitmapPool;
  private final ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder;
  private final ResourceTranscoder<GifDrawable, byte[]> gifDrawableBytesTranscoder;

  /**
   * Constructs a DrawableBytesTranscoder.
   *
   * @param bitmapBytesTranscoder Bitmap to byte array transcoder.
   * @param gifDrawableBytesTranscoder GifDrawable to byte array transcoder.
   */
  public DrawableBytesTranscoder(
      @NonNull BitmapPool bitmapPool,
      @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder,
      @NonNull ResourceTranscoder<GifDrawable, byte[]> gifDrawableBytesTranscoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapBytesTranscoder = bitmapBytesTranscoder;
    this.gifDrawableBytesTranscoder= gifDrawableBytesTranscoder;
  }

  /**
   * The cast goes through Resource<?> because Java rejects a direct cast between these generic
   * types; callers must check the drawable is a GifDrawable first.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  private static Resource<GifDrawable> castToGif(@NonNull Resource<Drawable> toTranscode) {
    // This is safe because we're simply downcasting to a more specific type.
    return (Resource<GifDrawable>) (Resource<?>) toTranscode;
  }

  @Nullable
  @Override
  public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode, @NonNull Options options) {
    Drawable drawable = toTranscode.get();
    if (drawable instanceof BitmapDrawable) {
      Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
      // The drawable's bitmap gets a new Resource of its own, so the bitmap transcoder recycles
      // that wrapper, not the incoming drawable resource.
      Resource<Bitmap> bitmapResource = BitmapResource.obtain(bitmap, bitmapPool);
      return bitmapBytesTranscoder.transcode(bitmapResource, options);
    } else if (drawable instanceof GifDrawable) {
      // The incoming resource object is forwarded unchanged, only retyped.
      return gifDrawableBytesTranscoder.transcode(castToGif(toTranscode), options);
    } else {
      // We can only handle Bitmap and GifDrawable Drawables.
      return null;
    }
  }
}
