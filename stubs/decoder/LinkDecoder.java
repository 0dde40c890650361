// Stand-in for the app's link decoder: the links are hidden on purpose, so this decodes nothing.
// Each hidden link becomes an opaque file name on the stand-in backend (system property
// backend.url, default http://localhost:8080/).
package decoder;

public class LinkDecoder {
    public static String decode(String s) {
        return System.getProperty("backend.url", "http://localhost:8080/") + s;
    }
}
