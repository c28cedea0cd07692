package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

/**
 * Converts a decoded resource of one type into a resource of another type.
 *
 * @param <Z> The class of the resource that will be transcoded.
 * @param <R> The class of the transcoded resource.
 */
public interface ResourceTranscoder<Z, R> {

  /**
   * Converts the given decoded resource into a transcoded resource.
   *
   * @param toTranscode The resource to transcode.
   */
  @Nullable
  Resource<R> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options);
}
