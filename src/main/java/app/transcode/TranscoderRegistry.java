/*
 * Keeps a list of transcoders keyed by source and target class and finds one for a requested pair.
 * If the source type already is the target type, lookups answer with the shared UnitTranscoder,
 * which passes resources through unchanged. Otherwise entries are scanned in registration order
 * and the first match wins. Every public method is synchronized on the registry, so registration
 * and lookup may run on different threads.
 */
package app.transcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {
    /**
     * Order matters: an earlier entry shadows any later one that also matches. Duplicate
     * registrations are kept, not replaced.
     */
    private final List<TranscoderEntry<?, ?>> transcoders = new ArrayList<>();

    @NonNull
    @SuppressWarnings("unchecked")
    public synchronized <Z, R> ResourceTranscoder<Z, R> get( @NonNull Class<Z> dataClass, @NonNull Class<R> transcodeClass) {
        // For example, get(Bitmap.class, Object.class) returns the unit transcoder without looking
        // at the list.
        if (transcodeClass.isAssignableFrom(dataClass)) {
            return (ResourceTranscoder<Z, R>) UnitTranscoder.get();
        }
        for (TranscoderEntry<?, ?> entry : transcoders) {
            if (entry.handles(dataClass, transcodeClass)) {
                return (ResourceTranscoder<Z, R>) entry.transcoder;
            }
        }
        // An empty list or no match ends in this exception, never in a null result.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + dataClass + " to " + transcodeClass);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public synchronized <Z, R> List<Class<R>> getTranscodeClasses( @NonNull Class<Z> dataClass, @NonNull Class<R> transcodeClass) {
        List<Class<R>> transcodeClasses = new ArrayList<>();
        if (transcodeClass.isAssignableFrom(dataClass)) {
            transcodeClasses.add(transcodeClass);
            return transcodeClasses;
        }
        for (TranscoderEntry<?, ?> entry : transcoders) {
            // The contains check lists each target class once, even when several entries produce
            // it.
            if (entry.handles(dataClass, transcodeClass) && !transcodeClasses.contains(entry.resourceClass)) {
                transcodeClasses.add((Class<R>) entry.resourceClass);
            }
        }
        return transcodeClasses;
    }

    public synchronized <Z, R> void register( @NonNull Class<Z> dataClass, @NonNull Class<R> transcodeClass, @NonNull ResourceTranscoder<Z, R> transcoder) {
        transcoders.add(new TranscoderEntry<>(dataClass, transcodeClass, transcoder));
    }

    private static final class TranscoderEntry<Z, R> {
        final Class<Z> sourceClass;
        final Class<R> resourceClass;
        final ResourceTranscoder<Z, R> transcoder;

        TranscoderEntry(@NonNull Class<Z> sourceClass, @NonNull Class<R> resourceClass, @NonNull ResourceTranscoder<Z, R> transcoder) {
            this.sourceClass = sourceClass;
            this.resourceClass = resourceClass;
            this.transcoder = transcoder;
        }

        public boolean handles(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
            // A match needs the entry's source to be a supertype of the requested data class and
            // its target to be a subtype of the requested class. For example, a Drawable to byte[]
            // entry handles a request for BitmapDrawable to Object.
            return  sourceClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }
}
