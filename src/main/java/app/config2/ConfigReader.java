/*
 * Lookup of one config string by sid and config id, implemented by ConfigLoader.
 */
package app.config2;

public interface ConfigReader {
    public String findConfig(String sid, String configId);
}
