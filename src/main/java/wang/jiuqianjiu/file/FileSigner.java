/*
 * Derives a key from the current time by taking a prefix of the millisecond timestamp, multiplying
 * it by BASE, and keeping the product's last five digits followed by MARK. The two methods differ
 * only in prefix length, nine digits or eight.
 */
package wang.jiuqianjiu.file;

/**
 * 文件管理器签名类
 */
public class FileSigner {
    private static final String MARK = "9900";
    private static final short BASE = 9009;

    /**
     * 计算签名密钥
     *
     * @return 签名
     */
    static String authKey() {
        // For example, 123456789 × 9009 = 1112222212101, which gives the key "12101" + MARK.
        long time = Long.parseLong(String.valueOf(System.currentTimeMillis()).substring(0, 9));//取当前时间戳的前9位
        String stamp = String.valueOf(time * BASE);
        int mark = stamp.length();
        return stamp.substring(mark - 5, mark) + MARK;
    }

    /**
     * 获取签名密钥(代理接口)
     *
     * @return 签名
     */
    public static String getAuthKey(){
        long time = Long.parseLong(String.valueOf(System.currentTimeMillis()).substring(0, 8));//取当前时间戳的前8位
        String stamp = String.valueOf(time * BASE);
        int mark = stamp.length();
        return stamp.substring(mark - 5, mark) + MARK;
    }
}
