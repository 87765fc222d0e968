package prod.nebula.framework.utils.common;

/**
 * 字符串工具类
 *
 */
public class StringUtil {

    /**
     * 判断字符串是否有内容
     *
     * @param str 字符串
     * @return 不为null且不只是空白时true, 否则false
     */
    public static boolean assertNotNull(String str) {
        return str != null && !str.trim().isEmpty();
    }
}
