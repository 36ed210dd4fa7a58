/*
 * Holds one returned path in three forms: scheme-relative, http and https, each on the LOCATOR
 * host, and also the raw path. A null path sets all four fields to null, which is how FileManager
 * reports a failed request.
 */
package wang.jiuqianjiu.file;

/**
 * 文件URL类
 *
 * @see FileManager
 */
public class FileURL {

    private static final String LOCATOR = "file.filestore.example/";
    public final String DEFAULT;
    public final String HTTP;
    public final String HTTPS;
    public final String PATH;

    /**
     * 文件URL类
     *
     * @param path 文件路径
     */
    FileURL(String path) {
        if (path == null) {
            DEFAULT = null;
            HTTP = null;
            HTTPS = null;
            PATH = null;
        } else {
            DEFAULT = "//" + LOCATOR + path;
            HTTP = "http://" + LOCATOR + path;
            HTTPS = "https://" + LOCATOR + path;
            PATH = path;
        }
    }
}
