package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

/**
 * An {@link ResourceTranscoder} that returns the given resource unmodified in
 * {@link #transcode(Resource, Options)}
 *
 * @param <Z> The type of the transcoded and input resource.
 */
public class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {
  /**
   * One shared instance serves every Z because it holds no state and type arguments are erased at
   * runtime.
   */
  private static final UnitTranscoder<?> UNIT_TRANSCODER = new UnitTranscoder<>();

  /**
   * Returns an {@link ResourceTranscoder} that always returns its argument unmodified.
   *
   * @param <Z> The type of the transcoded and input resource.
   */
  @SuppressWarnings("unchecked")
  public static <Z> ResourceTranscoder<Z, Z> get() {
    // The unchecked cast holds for any Z since transcode only returns its argument.
    return (ResourceTranscoder<Z, Z>) UNIT_TRANSCODER;
  }

  @Nullable
  @Override
  public Resource<Z> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options) {
    // The same object comes back, so recycling stays with whoever holds the input resource.
    return toTranscode;
  }
}
