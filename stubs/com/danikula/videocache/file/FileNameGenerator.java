// Stand-in for com.danikula:videocache (AndroidVideoCache; not served by the registries here):
// names the cache file of a URL.
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
