package app.lookup;

import com.google.i18n.phonenumbers.prefixmapper.MappingFileProvider;
import com.google.i18n.phonenumbers.prefixmapper.PhonePrefixMap;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class CarrierMapCache {

    /**
     * Logger
     */
    public static final Logger LOGGER = Logger.getLogger(CarrierMapCache.class.getName());
    /**
     * Cache map.
     */
    public HashMap cache;
    /**
     * Base path to carrier data files.
     */
    public final String basePath;
    /**
     * Mapping file provider.
     */
    public MappingFileProvider provider;

    /**
     * Loads the mapping config from the classpath. On an IOException only a warning is logged and
     * the provider is left as it was.
     */
    public CarrierMapCache() {
        super();
        provider = new MappingFileProvider();
        cache = new HashMap();
        basePath = "/com/google/i18n/phonenumbers/carrier/data/";
        final String configPath = basePath + "config";
        final InputStream source = CarrierMapCache.class.getResourceAsStream(configPath);
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(source);
            provider.readExternal(in);
        } catch (final IOException t) {
            LOGGER.log(Level.WARNING, t.toString());
        } finally {
            // Runs even when reading fails, so the stream is closed on every path: the resource
            // itself when the object stream could not be opened on it.
            closeQuietly(in != null ? in : source);
        }
    }

    /**
     * Closes the resource quietly.
     *
     * @param closeable The resource to close
     */
    public static void closeQuietly(final InputStream closeable) {
        // A null stream is skipped; a failure to close is logged and never thrown.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (final IOException t) {
                LOGGER.log(Level.WARNING, t.toString());
            }
        }
    }
}
