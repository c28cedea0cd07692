/*
 * Puts three image sources, a ByteBuffer, a ParcelFileDescriptor and an InputStream, behind one
 * interface that decodes a Bitmap and reads the image type and orientation with the header
 * parsers. Each implementation rewinds its source before every read, so the type probe,
 * orientation probe and final decode see the same bytes in any order. The buffer and descriptor
 * readers do nothing on close, while the stream reader's close calls its rewinder's fixMarkLimits.
 */
package bitmap.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.util.Preconditions;

/**
 * decodeBitmap may return null, as BitmapFactory does when the data cannot be decoded.
 */
interface ImageReader {
    @Nullable
    Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException;

    void close();

    ImageHeaderParser.ImageType getImageType() throws IOException;

    int getImageOrientation() throws IOException;

    final class ByteBufferImageReader implements ImageReader {
        private final ByteBuffer byteBuffer;
        private final ArrayPool byteArrayPool;
        private final List<ImageHeaderParser> parsers;

        ByteBufferImageReader(ByteBuffer buffer, List<ImageHeaderParser> parsers,
                ArrayPool byteArrayPool) {
            this.byteBuffer = buffer;
            this.parsers = parsers;
            this.byteArrayPool = byteArrayPool;
        }

        /**
         * Rewinds the shared buffer to position zero before wrapping it, so decoding starts at the
         * first byte even after header probes moved the position.
         */
        private InputStream getInputStream() {
            return ByteBufferUtil.toStream(ByteBufferUtil.rewind(byteBuffer));
        }

        @Override
        @Nullable
        public Bitmap decodeBitmap(BitmapFactory.Options options) {
            return BitmapFactory.decodeStream(getInputStream(), null, options);
        }

        /**
         * Nothing to release, since the reader did not open the buffer.
         */
        @Override
        public void close() {
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            // Passes a rewound buffer so the parsers read from the start whatever was read before.
            return ImageHeaderParserUtils.getType(parsers, ByteBufferUtil.rewind(byteBuffer));
        }

        @Override
        public int getImageOrientation() throws IOException {
            return ImageHeaderParserUtils.getOrientation(parsers, ByteBufferUtil.rewind(byteBuffer), byteArrayPool);
        }
    }

    @RequiresApi(21)
    final class FileDescriptorImageReader implements ImageReader {
        private final ArrayPool byteArrayPool;
        private final List<ImageHeaderParser> parsers;
        private final ParcelFileDescriptorRewinder rewinder;

        FileDescriptorImageReader(ParcelFileDescriptor fileDescriptor,
                                  List<ImageHeaderParser> parsers, ArrayPool byteArrayPool) {
            this.byteArrayPool = Preconditions.checkNotNull(byteArrayPool);
            this.parsers = Preconditions.checkNotNull(parsers);
            // The rewinder seeks the descriptor back to the start on each rewindAndGet, letting
            // type, orientation and decode share one descriptor.
            rewinder = new ParcelFileDescriptorRewinder(fileDescriptor);
        }

        @Override
        @Nullable
        public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
            // Rewinds first because the header parsers may already have moved the descriptor's
            // offset.
            return BitmapFactory.decodeFileDescriptor(rewinder.rewindAndGet().getFileDescriptor(), null,
                    options);
        }

        @Override
        public void close() {
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return ImageHeaderParserUtils.getType(parsers, rewinder, byteArrayPool);
        }

        @Override
        public int getImageOrientation() throws IOException {
            return ImageHeaderParserUtils.getOrientation(parsers, rewinder, byteArrayPool);
        }
    }

    final class StreamImageReader implements ImageReader {
        private final ArrayPool byteArrayPool;
        private final List<ImageHeaderParser> parsers;
        private final InputStreamRewinder rewinder;

        StreamImageReader(InputStream is, List<ImageHeaderParser> parsers,
                  ArrayPool byteArrayPool) {
            this.byteArrayPool = Preconditions.checkNotNull(byteArrayPool);
            this.parsers = Preconditions.checkNotNull(parsers);
            // The rewinder buffers the stream with the pool, and each rewindAndGet resets it to
            // its mark so repeated header reads and the decode see the same bytes.
            rewinder = new InputStreamRewinder(is, byteArrayPool);
        }

        @Override
        @Nullable
        public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
            return BitmapFactory.decodeStream(rewinder.rewindAndGet(), null, options);
        }

        @Override
        public void close() {
            // Unlike the other readers, close does work here: it fixes the buffered stream's mark
            // limits once reading is done.
            rewinder.fixMarkLimits();
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            // Rewinds before probing, so this works whether it is called before or after the
            // orientation read.
            return ImageHeaderParserUtils.getType(parsers, rewinder.rewindAndGet(), byteArrayPool);
        }

        @Override
        public int getImageOrientation() throws IOException {
            // Each probe rewinds first, so calling this after getImageType still reads the header
            // from byte zero.
            return ImageHeaderParserUtils.getOrientation(parsers, rewinder.rewindAndGet(), byteArrayPool);
        }
    }
}
