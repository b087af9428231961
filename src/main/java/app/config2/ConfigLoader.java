package app.config2;

import com.melvalia.xmeet.libs.ab.bean.Infos;

import app.abtest.remote.cache.AbConfigCache;
import app.common.view.CommonHelpers;

import d.OoO.oO.b0;
import d.OoO.oO.h0;
import d.OoO.oO.i0;
import d.OoO.oO.j0;
import d.OoO.oO.k0;
import d.OoO.oO.m0;
import d.OoO.oO.q0;
import d.OoO.oO.w0.u;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Iterator;

/**
 * Reads config values out of the cached raw config text. Returns null when no cache is present or
 * no entry holds configId.
 */
public final class ConfigLoader implements ConfigReader {
    @Override
    public String findConfig(String sid, String configId) {
        Iterator it;
        Iterable iterable;
        Infos infos;
        // With no cached raw config, infos stays null and the method falls through to return null.
        if (AbConfigCache.rawConfig == null) {
            infos = null;
        } else {
            d.OoO.oO.y0.o configReader = new d.OoO.oO.y0.o(new StringReader(AbConfigCache.rawConfig));
            configReader.b = true;
            k0 data = m0.o(configReader).o();
            k0 infosJson;
            // A top-level "infos" entry wins. The per-session key is read only when "infos" is
            // absent.
            if (data.OoO("infos")) {
                u.a node = data.o.oo("infos");
                // A missing key leaves infosJson null here rather than throwing.
                infosJson = (k0) (node != null ? node.g : null);
            } else {
                // per-session entry stored under "infos_<sid>"
                String infosKey = CommonHelpers.concat("infos_", sid);
                u.a node = data.o.oo(infosKey);
                infosJson = (k0) (node != null ? node.g : null);
            }
            Object parsed = new b0().O(new d.OoO.oO.w0.b0.a(infosJson), Infos.class);
            infos = (Infos) d.OoO.o.Oo.OO.t0.e_2.a1(Infos.class).cast(parsed);
        }
        if (infos == null) {
            iterable = null;
        } else {
            iterable = infos.getCfgs();
        }
        // Each cfgs entry is turned back into text and parsed again. The first entry holding
        // configId wins, so earlier entries shadow later ones with the same id.
        if (iterable != null) {
            it = iterable.iterator();
            while (it.hasNext()) {
                String value = ((k0) it.next()).toString();
                Reader json = new StringReader(value);
                try {
                    d.OoO.oO.y0.o jsonReader = new d.OoO.oO.y0.o(json);
                    h0 jsonElement = m0.o(jsonReader);
                    // Unless the parsed element is a j0, anything left after the first value
                    // raises q0.
                    if (!(jsonElement instanceof j0) && jsonReader.T() != d.OoO.oO.y0.oo.END_DOCUMENT) {
                        throw new q0("Did not consume the entire document.");
                    }
                    k0 jsonObject = jsonElement.o();
                    if (jsonObject.OoO(configId)) {
                        String config = ((h0) jsonObject.o.oo(configId).g).Oo();
                        return config;
                    }
                } catch (d.OoO.oO.y0.OooO e) {
                    throw new q0(e);
                } catch (IOException e2) {
                    throw new i0(e2);
                } catch (NumberFormatException e3) {
                    throw new q0(e3);
                }
            }
        }
        // Also reached when cfgs is null or empty.
        return null;
    }
}
