/*
 * Lists the three cache file suffixes; toString returns the bare suffix, such as ".gz", for
 * building file names.
 */
package app.lottie.cache;

public enum FileExtension {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz");

    public final String suffix;

    FileExtension(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public String toString() {
        return suffix;
    }
}
