/*
 * Sends form-encoded POST requests to a file service and turns its text replies into FileURL
 * objects, Boolean results or counts. Each public method starts its parameters with a time-based
 * key from FileSigner.authKey, URL-encodes each value through encode, and passes the string to
 * send. send returns the whole reply body, or null on any IOException, a non-200 status or an
 * empty body, and each caller maps that null to its own failure value. The only state is the base
 * address, fixed when the class loads.
 */
package wang.jiuqianjiu.file;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * 文件管理器类
 *
 * @see FileURL#FileURL(String) 创建URL实例
 */
public class FileManager {

    /**
     * Read once from a system property, falling back to the default. The trailing slash lets each
     * method append its endpoint name directly.
     */
    private static final String URL = System.getProperty("paraffin.file.base", "https://api.filestore.example/FileManager") + "/";

    /**
     * 获取头像
     *
     * @param type 作为url参数发送的值
     * @return 文件URL, 请求失败时其各字段为null
     */
    public static FileURL acquirePortrait(String type) {
        // The reply body is used as the file path, so a null reply gives a FileURL whose fields
        // are all null.
        String file = send(URL + "acquirePortrait", "key=" + FileSigner.authKey() + "&url=" + encode(type));
        return new FileURL(file);
    }

    /**
     * 复制文件
     *
     * @param source 源地址
     * @return 新文件的文件URL, 请求失败时其各字段为null
     */
    public static FileURL cloneFile(String source) {
        String file = send(URL + "cloneFile", "key=" + FileSigner.authKey() + "&url=" + encode(source));
        return new FileURL(file);
    }

    /**
     * 删除文件
     *
     * @param file 文件URL
     * @return 操作是否成功, 请求失败或返回内容无法识别时返回null
     */
    public static Boolean deleteFile(String file) {
        String result = send(URL + "deleteFile", "key=" + FileSigner.authKey() + "&url=" + encode(file));
        if (result == null) return null;
        // Only the exact replies "1" and "-1" are recognised; any other text, such as " 1", gives
        // null.
        if (result.equals("1")) return true;
        if (result.equals("-1")) return false;
        return null;
    }

    /**
     * 批量删除文件
     *
     * @param files 文件URL数组
     * @return 生产者返回的数值, 请求失败时为-1
     */
    public static int batchDeleteFile(String[] files) {
        StringBuilder params = new StringBuilder("key=" + FileSigner.authKey());
        // Repeats the url parameter once per file. An empty array sends only the key.
        for (String file : files) params.append("&url=").append(encode(file));
        String result = send(URL + "batchDeleteFile", params.toString());
        if (result == null) return -1;
        // A non-numeric reply makes parseInt throw NumberFormatException to the caller.
        return Integer.parseInt(result);
    }

    /**
     * 发送请求
     *
     * @param url    请求路径
     * @param params 请求参数
     * @return 生产者返回内容, 发生IO错误、状态码不为200或返回内容为空时返回null
     */
    private static String send(String url, String params) {
        HttpURLConnection connection = null;
        try {
            // 请求
            connection = (HttpURLConnection) new URL(url).openConnection();
            // A timeout raises an IOException, which the catch below turns into a null result.
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
            // Closing the writer closes the request stream before the response code is read. The
            // encoded parameters contain only ASCII characters.
            try (PrintWriter writer = new PrintWriter(new BufferedOutputStream(connection.getOutputStream()))) {
                writer.write(params);
                writer.flush();
            }
            if (connection.getResponseCode() == 200) {
                // 返回
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                    // The first line is read on its own so that lines are joined by "\n" with no
                    // trailing newline. For example, the body "a\nb\n" becomes "a\nb".
                    String line = reader.readLine();
                    if (line == null) return null;
                    final StringBuilder builder = new StringBuilder();
                    builder.append(line);
                    while ((line = reader.readLine()) != null) {
                        builder.append("\n").append(line);
                    }
                    return builder.toString();
                }
            }
        } catch (IOException ignored) {
        } finally {
            if (connection != null) connection.disconnect();
        }
        return null;
    }

    /**
     * String.valueOf turns a null value into the text "null". UTF-8 is always supported, so the
     * catch only wraps a checked exception.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
