package com.melvalia.xmeet.testing;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import localserver.ShellRoutes;

/** House ads held by the servers' stand-in (ShellRoutes), by slot, as the operators set them. */
public final class HouseAds {
    private HouseAds() {
    }

    /** A house ad of the slot with a picture (a png, or an svga file), from `start` milliseconds from now for an hour. */
    public static void hold(int id, int slot, String link, long start, String type) throws IOException {
        byte[] picture = Files.readAllBytes(Uploads.photo(File.createTempFile("house-ad", ".png"), 8, 8, 0x3366FF).toPath());
        synchronized (ShellRoutes.shell()) {
            Map<String, Object> ad = new LinkedHashMap<>();
            ad.put("advertisement_id", id);
            ad.put("image", ShellRoutes.shell().storeFile("ad" + id + "." + type, picture));
            ad.put("link", link);
            ad.put("start_time", System.currentTimeMillis() + start - 60_000L);
            ad.put("end_time", System.currentTimeMillis() + start + 3600_000L);
            ad.put("location", slot);
            ad.put("gift_ids", List.of());
            ShellRoutes.shell().ads.add(ad);
        }
    }
}
