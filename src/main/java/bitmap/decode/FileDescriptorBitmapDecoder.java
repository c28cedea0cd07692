/*
 * Glide decoder that turns a ParcelFileDescriptor into a Bitmap by delegating to a Downsampler. It
 * first screens out sources that the device maker's size limit or the downsampler rejects.
 */
package bitmap.decode;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public final class FileDescriptorBitmapDecoder implements ResourceDecoder<ParcelFileDescriptor, Bitmap> {
    private final Downsampler downsampler;

    public FileDescriptorBitmapDecoder(Downsampler downsampler) {
        this.downsampler = downsampler;
    }

    @Override
    public boolean handles(@NonNull ParcelFileDescriptor source, @NonNull Options options) {
        // Both checks must pass: the manufacturer size limit first, then the downsampler's own
        // support test.
        return isSizeSupported(source) && downsampler.handles(source);
    }

    @Override
    @Nullable
    public Resource<Bitmap> decode(@NonNull ParcelFileDescriptor source, int width, int height,
                                        @NonNull Options options) throws IOException {
        // Decoding performs no size check itself; that screening happens only in handles.
        return downsampler.decode(source, width, height, options);
    }

    private boolean isSizeSupported(@NonNull ParcelFileDescriptor source) {
        // On Huawei and Honor devices only files up to 512 MiB are accepted.
        if ("HONOR".equalsIgnoreCase(Build.MANUFACTURER) ||
                "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            // 536870912 is 512 × 1024 × 1024 bytes, so a 600 MiB file is refused here while one of
            // exactly 512 MiB passes; other makers skip the check.
            return source.getStatSize() <= 536870912L;
        }

        return true;
    }
}
