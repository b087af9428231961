// Stand-in for com.github.yyued:SVGAPlayer-Android (not served by the registries here): reads an
// SVGA file (1.x: a zip holding movie.spec JSON; 2.x: zlib-deflated protobuf MovieEntity, or a zip
// holding movie.binary) on a worker thread and reports the movie's parameters on the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.opensource.svgaplayer.utils.SVGARect;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {
    private static final ExecutorService WORKER = Executors.newCachedThreadPool();

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context, boolean editMode) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public SVGAParser(Context context) {
        this(context, false);
    }

    // The older entry points: a movie from a URL, or from a file of the app's assets.
    public void parse(URL url, ParseCompletion callback) {
        decodeFromURL(url, callback);
    }

    public void parse(String assetsName, ParseCompletion callback) {
        decodeFromAssets(assetsName, callback);
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        decode(() -> context.getAssets().open(name), true, callback);
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        decode(url::openStream, true, callback);
    }

    /**
     * cacheKey and alias are ignored here, unlike SVGAPlayer, which keys its cache of decoded
     * movies by cacheKey.
     */
    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream, String alias) {
        decode(() -> inputStream, closeInputStream, callback);
    }

    private void decode(Source source, boolean close, ParseCompletion callback) {
        WORKER.execute(() -> {
            SVGAVideoEntity entity = null;
            try {
                InputStream in = source.open();
                try {
                    entity = parse(readAll(in));
                } finally {
                    if (close) {
                        in.close();
                    }
                }
            } catch (Exception e) {
                entity = null;
            }
            SVGAVideoEntity result = entity;
            mainHandler.post(() -> {
                if (callback == null) {
                    return;
                }
                if (result != null) {
                    callback.onComplete(result);
                } else {
                    callback.onError();
                }
            });
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static SVGAVideoEntity parse(byte[] data) throws Exception {
        if (data.length > 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) {
            ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data));
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.getName().equals("movie.binary")) {
                    return parseMovieEntity(readAll(zip));
                }
                if (entry.getName().equals("movie.spec")) {
                    JSONObject movie = new JSONObject(new String(readAll(zip), StandardCharsets.UTF_8)).getJSONObject("movie");
                    JSONObject viewBox = movie.getJSONObject("viewBox");
                    return new SVGAVideoEntity(new SVGARect(0, 0, viewBox.getDouble("width"), viewBox.getDouble("height")),
                            movie.optInt("fps", 20), movie.optInt("frames", 0));
                }
            }
            throw new IOException("no movie in SVGA archive");
        }
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!inflater.finished()) {
            int n = inflater.inflate(buffer);
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                throw new IOException("truncated SVGA data");
            }
            out.write(buffer, 0, n);
        }
        inflater.end();
        return parseMovieEntity(out.toByteArray());
    }

    // MovieEntity: field 2 is MovieParams {1: viewBoxWidth float, 2: viewBoxHeight float,
    // 3: fps int32, 4: frames int32}.
    private static SVGAVideoEntity parseMovieEntity(byte[] movie) throws IOException {
        ByteBuffer in = ByteBuffer.wrap(movie).order(ByteOrder.LITTLE_ENDIAN);
        while (in.hasRemaining()) {
            long key = readVarint(in);
            if (key >>> 3 == 2 && (key & 7) == 2) {
                int length = (int) readVarint(in);
                ByteBuffer params = ByteBuffer.wrap(movie, in.position(), length).slice().order(ByteOrder.LITTLE_ENDIAN);
                float width = 0;
                float height = 0;
                int fps = 20;
                int frames = 0;
                while (params.hasRemaining()) {
                    long field = readVarint(params);
                    int number = (int) (field >>> 3);
                    if (number == 1 && (field & 7) == 5) {
                        width = params.getFloat();
                    } else if (number == 2 && (field & 7) == 5) {
                        height = params.getFloat();
                    } else if (number == 3 && (field & 7) == 0) {
                        fps = (int) readVarint(params);
                    } else if (number == 4 && (field & 7) == 0) {
                        frames = (int) readVarint(params);
                    } else {
                        skip(params, (int) (field & 7));
                    }
                }
                // Only the view box, frame rate and frame count are read, unlike SVGAPlayer's
                // parser, which also keeps the movie's images, sprites and audio, so this entity
                // has nothing to draw.
                return new SVGAVideoEntity(new SVGARect(0, 0, width, height), fps, frames);
            }
            skip(in, (int) (key & 7));
        }
        throw new IOException("no movie parameters in SVGA data");
    }

    private static long readVarint(ByteBuffer in) {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = in.get();
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                break;
            }
        }
        return value;
    }

    private static void skip(ByteBuffer in, int wireType) throws IOException {
        switch (wireType) {
            case 0: readVarint(in); break;
            case 1: in.position(in.position() + 8); break;
            case 2: int length = (int) readVarint(in); in.position(in.position() + length); break;
            case 5: in.position(in.position() + 4); break;
            default: throw new IOException("bad wire type " + wireType);
        }
    }
}
