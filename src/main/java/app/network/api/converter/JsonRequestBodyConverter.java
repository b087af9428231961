package app.network.api.converter;

import d.OoO.oO.b0;
import d.OoO.oO.t0;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import l.w;

import m.a;
import m.b_2;

import p.d_2;

public final class JsonRequestBodyConverter<T> implements d_2 {
    public static final w JSON_MEDIA_TYPE = w.Oo.O("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public final b0 gson;
    public final t0<? extends Object> adapter;

    public JsonRequestBodyConverter(b0 gson,
                                    t0<? extends Object> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object o(Object value) throws IOException {
        a buffer = new a();
        Writer writer = new OutputStreamWriter(new b_2(buffer), UTF_8);
        d.OoO.oO.y0.ooO jsonWriter = gson.ooO(writer);
        ((t0) adapter).oo(jsonWriter, value);
        jsonWriter.close();
        return new l.b0(buffer.q(), JSON_MEDIA_TYPE);
    }
}
