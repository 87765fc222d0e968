package prod.nebula.framework.mdb;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * mdb的基本方法实现如下
 *
 */
public interface MdbInterface {
    /**
     * 批量存入数据
     *
     * @param objs key:value
     */
    void putObjectBatch(Map<String, Object> objs);

    /**
     * 存入任意对象
     *
     * @param key   key值
     * @param value 对象，需要实现序列化接口
     * @return 成功true,失败false
     */
    boolean putObject(String key, Object value);

    /**
     * 存入任意对象
     *
     * @param key   key值
     * @param value 对象，需要实现序列化接口
     * @param cls   对应value的类
     * @return 成功true, 失败false
     */
    <T> boolean putObject(String key, T value, Class<T> cls);

    /**
     * 存入任意对象
     *
     * @param key     key值
     * @param seconds 到期时间(秒)
     * @param value   对象
     * @return 成功true, 失败false
     */
    boolean putObject(String key, int seconds, Object value);

    /**
     * 移除指定key的值
     *
     * @param key key值
     * @return 成功true, 失败false
     */
    boolean removeObject(String key);

    /**
     * 获取指定key的值，转成对象
     *
     * @param key key值
     * @return 任何对象
     */
    Object getObject(String key);

    /**
     * 存入字符串
     *
     * @param key   key值
     * @param value value值
     * @return 成功true, 失败false
     */
    boolean putString(String key, String value);

    /**
     * 存入字符串
     *
     * @param key   key
     * @param value 值
     * @return 存入数量
     */
    long putStringIfNotExists(String key, String value);

    /**
     * 存入字符串
     *
     * @param key     key
     * @param seconds 到期时间
     * @param value   值
     * @return 成功true, 失败false
     */
    boolean putString(String key, int seconds, String value);

    /**
     * 删除指定的key值
     *
     * @param key key值
     * @return 成功true, 失败false
     */
    boolean removeString(String key);

    /**
     * 批量删除指定的key值
     *
     * @param keys key值
     */
    void removeStringBatch(Set<String> keys);

    /**
     * 获取指定key的值
     *
     * @param key key值
     * @return 字符串
     */
    String getString(String key);

    /**
     * 模糊查询
     *
     * @param pattern 精确查询或模糊查询的key
     * @return 查询的key集合
     **/
    Set<String> getStringKeys(String pattern);

    /**
     * 批量获取指定key的值
     *
     * @param key key值
     * @return 值集合
     */
    List<String> gets(String... key);

    /**
     * 向sets集合中添加数据
     *
     * @param key   key
     * @param value value
     * @return 成功true, 失败false
     */
    boolean addSetValue(String key, String value);

    /**
     * 向sets集合批量添加数据
     *
     * @param key   key
     * @param value 值
     * @return 成功true, 失败false
     */
    boolean addSetValue(String key, String... value);


    /**
     * 删除sets集合中数据
     *
     * @param key   key
     * @param value 值
     * @return 成功true, 失败false
     */
    boolean delSetValue(String key, String value);

    /**
     * 向sets集合添加对象
     *
     * @param key   key
     * @param cls   value对应的类对象
     * @param value 值
     * @return 成功true, 失败false
     */
    <T> boolean addSetObject(String key, Class<T> cls, T value);

    /**
     * 批量向sets集合添加对象
     *
     * @param key
     * @param cls
     * @param value
     * @return
     */
    <T> boolean addSetObject(String key, Class<T> cls, List<T> value);

    /**
     * 删除sets集合中的对象
     *
     * @param key   key
     * @param value 值
     * @param cls   对应值的类对象
     * @return 成功true, 失败false
     */
    <T> boolean delSetObject(String key, T value, Class<T> cls);

    <T> boolean delSetObject(String key, List<T> value, Class<T> cls);

    /**
     * 获取sets集合中的对象集合
     *
     * @param key key
     * @param cls value对应的类对象
     * @return 对应类的集合
     */
    <T> Set<T> getSetObject(String key, Class<T> cls);

    /**
     * 取出sets集合中的值
     *
     * @param key key
     * @return 集合元素
     */
    String popSetValue(String key);


    /**
     * 将元素从一个sets集合移到另一个集合
     *
     * @param originalSetKey  原set的key值
     * @param originalSetValue 需要从 originalSetkey 集合移除的元素
     * @param otherSetKey     其他集合的key值
     * @return
     */
    boolean moveSetMemberToOtherSet(String originalSetKey, String originalSetValue, String otherSetKey);

    /**
     * 判断集合是否为空
     *
     * @param key key
     * @return true:为空, false:非空
     */
    boolean isEmptySet(String key);

    /**
     * 集合中元素的个数
     *
     * @param key key
     * @return 集合中元素的个数
     */
    long sizeOfSet(String key);

    /**
     * 判断元素是否集合中
     *
     * @param key    setKey
     * @param member 判断加入的元素
     * @return
     */
    boolean isMemberInSet(String key, String member);

    /**
     * 获取指定sets集合中的所有元素
     *
     * @param key key
     * @return 集合
     */
    Set<String> getSetValues(String key);


    /**
     * 获取指定set 的并集
     *
     * @param key key
     * @return 集合
     */
    public Set<String> getUnionSets(String... key);


    /**
     * 取的左边的值
     *
     * @param key key
     * @return 值
     */
    String lpopValue(String key);

    /**
     * 取的右边的值
     *
     * @param key key
     * @return 值
     */
    String brpop(String key);

    <T> T brpop(String key, Class<T> cls);

    /**
     * 右边存入数据
     *
     * @param key   key
     * @param value 值
     * @return 成功true, 失败false
     */
    boolean rpushValue(String key, String value);

    /**
     * 从左边添加
     *
     * @param key   key
     * @param value 值
     * @return 成功true, 失败false
     */
    boolean lpush(String key, String value);

    <T> boolean lpush(String key, T value, Class<T> cls);

    /**
     * 移除list中指定的值
     *
     * @param key   key
     * @param count 移除元素个数
     * @param value 值
     * @return 成功true, 失败false
     */
    boolean lrem(String key, long count, String value);

    <T> boolean lrem(String key, int count, T value, Class<T> cls);

    /**
     * 获取List 指定范围内值
     *
     * @param key   key
     * @param start 开始
     * @param end   结束
     * @return 指定范围内值
     */
    List<String> lrange(String key, long start, long end);

    <T> List<T> lrange(String key, int start, int end, Class<T> cls);

    /**
     * 获取List 大小
     *
     * @param key
     * @return
     */
    long llen(String key);

    /**
     * 随机获取set中的元素
     *
     * @param key set的key
     * @return set中的元素
     */
    String getRandomSetValue(String key);

    /**
     * 获取锁
     *
     * @param expire 到期时间(秒)
     * @return 成功true, 失败false
     */
    boolean lock(String key, int expire);

    /**
     * 释放锁
     *
     * @param key key
     * @return 成功true, 失败false
     */
    boolean unlock(String key);

    /**
     * 存入指定map的指定元素值
     *
     * @param mapKey
     * @param key
     * @param value
     * @return 成功true, 失败false
     */
    boolean putMap(String mapKey, String key, String value);

    <T> boolean putMap(String mapKey, String key, T value, Class<T> cls);


    /**
     * 删除当前map
     *
     * @param mapKey
     * @return 是否删除成功
     */
    boolean delMap(String mapKey);

    /**
     * 删除map中的元素
     *
     * @param key     map key
     * @param elemKey 元素key
     * @return 是否删除成功
     */
    boolean delMapElements(String key, String... elemKey);

    /**
     * 获取Map中指定元素的值
     *
     * @param mapKey
     * @param key
     * @return 获取的值
     */
    String getMapElement(String mapKey, String key);

    <T> T getMapElement(String mapKey, String key, Class<T> cls);

    /**
     * 获取hash values
     *
     * @param mapKey
     * @param cls
     * @return
     */
    public <T> List<T> getMapValues(String mapKey, Class<T> cls);

    /**
     * 获取map中元素的值
     *
     * @param mapKey
     * @param key
     * @return 获取的值集合
     */
    List<String> getMapElements(String mapKey, String... key);


    /**
     * 获取指定map的所有元素和值
     *
     * @param mapKey
     * @return map中的值
     */
    Map<String, String> getMap(String mapKey);

    /**
     * 判断指定元素是否在map中
     *
     * @param mapKey map的key
     * @param key    元素
     * @return true:在map中, false:不在
     */
    boolean isMemberInMap(String mapKey, String key);

    /**
     * 指定key自增加1操作
     *
     * @param key
     * @return
     */
    Long countIncr(String key);

    /**
     * 指定key自减1操作
     *
     * @param key
     * @return
     */
    Long countDecr(String key);

    /**
     * 指定key置零
     *
     * @param key
     * @return
     */
    boolean countReset(String key);

    /**
     * 指定key置入指定值操作
     *
     * @param key
     * @param value
     * @return
     */
    boolean countSet(String key, String value);

    /**
     * 密码验证
     *
     * @param password 密码
     * @return 成功true, 失败false
     */
    boolean auth(String password);

    /**
     * 发送信息
     *
     * @param sendMsg
     * @return
     */
    boolean echo(String sendMsg);

    /**
     * 清除Redis中的全部数据，使用时务必慎重
     *
     * @return 成功true, 失败false
     */
    boolean flushAll();

    /**
     * 添加数据到有序集合
     *
     * @param key
     * @param score
     * @param member
     * @return
     */
    boolean zadd(String key, double score, String member);

    <T> boolean zadd(String key, double score, T member, Class<T> cls);

    /**
     * 删除一个或多个成员
     *
     * @param key
     * @param members
     * @return
     */
    boolean zrem(String key, String... members);

    /**
     * 根据排名删除一个或多个值
     *
     * @param key
     * @param start
     * @param end
     * @return
     */
    boolean zremrangeByRank(String key, long start, long end);

    /**
     * 根据分数批量删除
     *
     * @param key
     * @param start
     * @param end
     * @return
     */
    boolean zremrangeByScore(String key, double start, double end);

    /**
     * 获取sortedSet 大小
     *
     * @param key
     * @return
     */
    long zcard(String key);

    /**
     * 统计两个分数之间成员的数量
     *
     * @param key
     * @param score
     * @param score2
     * @return
     */
    long zcount(String key, double score, double score2);

    /**
     * 获取两个排名值之间的成员
     *
     * @param key
     * @param start
     * @param end
     * @return
     */
    Set<String> zrange(String key, long start, long end);

    <T> List<T> zrange(String key, int start, int end, Class<T> cls);

    /**
     * 根据分数获取成员
     *
     * @param key
     * @param start
     * @param end
     * @return
     */
    Set<String> zrangeByScore(String key, double start, double end);

    <T> List<T> zrangeByScore(String key, double start, double end, Class<T> cls);

    /**
     * 通过分数返回有序集合指定分数之间的成员
     *
     * @param key
     * @param start
     * @param end
     * @param offset
     * @param count
     * @return
     */
    Set<String> zrangeByScore(String key, double start, double end, int offset, int count);

    <T> List<T> zrangeByScore(String key, double start, double end, int offset, int count, Class<T> cls);
}
