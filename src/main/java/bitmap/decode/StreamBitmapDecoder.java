/*
 * Decodes an InputStream into a Bitmap on API 28 and later. It reads the whole stream into a
 * ByteBuffer and hands it to ImageDecoder through Glide's BitmapImageDecoderResourceDecoder.
 */
package bitmap.decode;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.util.ByteBufferUtil;

@RequiresApi(api = Build.VERSION_CODES.P)
public final class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {
    private final BitmapImageDecoderResourceDecoder decoder = new BitmapImageDecoderResourceDecoder();

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        // Accepts every stream, so data that cannot be decoded shows up only when decode runs.
        return true;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull InputStream source, int width,
                                        int height, @NonNull Options options) throws IOException {
        // ImageDecoder.createSource is given a ByteBuffer here, so the whole encoded stream is
        // read into memory before decoding starts.
        ByteBuffer byteBuffer = ByteBufferUtil.fromStream(source);
        return decoder.decode(ImageDecoder.createSource(byteBuffer), width, height, options);
    }
}
