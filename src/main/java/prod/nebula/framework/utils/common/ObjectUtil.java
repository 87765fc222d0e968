/*
 * Converts objects to and from byte arrays with standard Java serialization, so stored values need
 * to be Serializable. Each method logs any failure and returns null instead of throwing. Because
 * null can be serialized as well, a null result may mean an error or a stored null.
 */
package prod.nebula.framework.utils.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 对象与字节数组的序列化转换, 对象需要实现序列化接口
 *
 */
public class ObjectUtil {

    private static final Logger logger = LoggerFactory.getLogger(ObjectUtil.class);

    /**
     * 对象序列化为字节数组
     *
     * @param obj 对象
     * @return 字节数组, 失败时null
     */
    public static byte[] ObjectToByte(Object obj) {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            oo.writeObject(obj);
            // Closing the ObjectOutputStream flushes its buffered block data into bo; reading bo
            // before that could miss the last bytes written.
            oo.close();
            return bo.toByteArray();
        } catch (Exception e) {
            ObjectUtil.logger.error("ObjectToByte Error!", e);
        }
        return null;
    }

    /**
     * 字节数组反序列化为对象
     *
     * @param bytes 字节数组
     * @return 对象, 失败时null
     */
    public static Object ByteToObject(byte[] bytes) {
        try {
            // A null array makes the ByteArrayInputStream constructor throw NullPointerException,
            // and an empty array fails on reading the stream header; both are caught below and
            // give null.
            ObjectInputStream oi = new ObjectInputStream(new ByteArrayInputStream(bytes));
            Object obj = oi.readObject();
            oi.close();
            return obj;
        } catch (Exception e) {
            ObjectUtil.logger.error("ByteToObject Error!", e);
        }
        return null;
    }

    /**
     * 字节数组反序列化为指定类的对象
     *
     * @param bytes 字节数组
     * @param cls   对象的类
     * @return 对象, 失败时null
     */
    public static <T> T ByteToObjectType(byte[] bytes, Class<T> cls) {
        // Class.cast passes null through, so a failed read still gives null; a value of another
        // type throws ClassCastException, which this method does not catch.
        return cls.cast(ByteToObject(bytes));
    }
}
