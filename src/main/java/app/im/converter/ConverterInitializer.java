/*
 * Builds the parser table that MessageConverter uses: a Kotlin lambda with no arguments whose
 * invoke returns a new HashMap from integer element type to MessageParser. MessageConverter hands
 * INSTANCE to a lazy delegate, so the table is built on first use.
 */
package app.im.converter;

import im.message.parse.CustomParser;
import im.message.parse.FaceParser;
import im.message.parse.FileParser;
import im.message.parse.ImageParser;
import im.message.parse.LocationParser;
import im.message.parse.MergedFileParser;
import im.message.parse.MergedSoundParser;
import im.message.parse.SoundParser;
import im.message.parse.TextParser;
import im.message.parse.VideoParser;

import kotlin.collections.MapsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class ConverterInitializer extends Lambda implements Function0 {
    public static final ConverterInitializer INSTANCE = new ConverterInitializer();

    public ConverterInitializer() {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
    }

    // Maps V2TIM element types (plus 11/12 for media carried in custom messages) to their parsers
    @Override
    public Object invoke() {
        Pair[] pairs = {new Pair<>(1, new TextParser()), new Pair<>(2, new CustomParser()),
                new Pair<>(3, new ImageParser()), new Pair<>(5, new VideoParser()), new Pair<>(4, new SoundParser()),
                new Pair<>(6, new FileParser()), new Pair<>(7, new LocationParser()), new Pair<>(8, new FaceParser()),
                new Pair<>(11, new MergedSoundParser()), new Pair<>(12, new MergedFileParser())};
        Intrinsics.checkNotNullParameter(pairs, "pairs");
        // mapCapacity(10) sizes the map for its ten entries so that filling it does not need a
        // resize.
        HashMap map = new HashMap<>(MapsKt.mapCapacity(10));
        MapsKt.putAll(map, pairs);
        return map;
    }
}
