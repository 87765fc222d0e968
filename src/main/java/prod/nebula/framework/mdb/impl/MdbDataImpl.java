/*
 * Wraps one MdbInterface delegate behind the same interface. Both constructors build a
 * RedisDataImpl from an MdbConfig, either a new default one or the one the caller passes, and
 * store it in the private field mdb. No method in this class reassigns that field after
 * construction. Every public method then forwards its arguments to that single delegate and
 * returns the delegate's result unchanged. The class adds no caching, validation, retry or
 * exception handling, so return values, nulls and unchecked exceptions all come straight from the
 * delegate.
 */
package prod.nebula.framework.mdb.impl;

import java.util.List;
import java.util.Map;
import java.util.Set;

import prod.nebula.framework.mdb.MdbInterface;
import prod.nebula.framework.mdb.config.MdbConfig;

/**
 * Redis数据操作实现类
 *
 */
public class MdbDataImpl implements MdbInterface {

    /**
     * 当前mdb操作实现类
     */
    private MdbInterface mdb;

    /**
     * 构造初始化该类
     *
     * @throws Exception 不能处理的异常
     */
    public MdbDataImpl() throws Exception {
        // 初始化mdb连接
        mdb = new RedisDataImpl(new MdbConfig());
    }

    /**
     * 构造初始化该类
     *
     * @throws Exception 不能处理的异常
     */
    public MdbDataImpl(MdbConfig mdbConfig) throws Exception {
        // 初始化mdb连接
        mdb = new RedisDataImpl(mdbConfig);
    }

    /**
     * The caller's map reference is handed on directly with no copy or filtering here. An empty
     * map therefore reaches the delegate as is.
     */
    @Override
    public void putObjectBatch(Map<String, Object> objs) {
        mdb.putObjectBatch(objs);
    }

    @Override
    public boolean putObject(String key, Object value) {
        return mdb.putObject(key, value);
    }

    /**
     * This typed overload is chosen at compile time over putObject(key, seconds, value) when the
     * third argument is a Class. For example, putObject("k", user, User.class) lands here, while
     * putObject("k", 60, user) goes to the expiring form.
     */
    @Override
    public <T> boolean putObject(String key, T value, Class<T> cls) {
        return mdb.putObject(key, value, cls);
    }

    @Override
    public boolean putObject(String key, int seconds, Object value) {
        return mdb.putObject(key, seconds, value);
    }

    @Override
    public boolean removeObject(String key) {
        return mdb.removeObject(key);
    }

    @Override
    public Object getObject(String key) {
        return mdb.getObject(key);
    }

    @Override
    public boolean putString(String key, String value) {
        return mdb.putString(key, value);
    }

    /**
     * The delegate's long is passed back as is, not turned into a boolean the way putString's
     * result is.
     */
    @Override
    public long putStringIfNotExists(String key, String value) {
        return mdb.putStringIfNotExists(key, value);
    }

    @Override
    public boolean putString(String key, int seconds, String value) {
        return mdb.putString(key, seconds, value);
    }

    @Override
    public boolean removeString(String key) {
        return mdb.removeString(key);
    }

    /**
     * This method is void, so the caller gets no count of removed keys. This class keeps no record
     * of which keys were in the set.
     */
    @Override
    public void removeStringBatch(Set<String> keys) {
        mdb.removeStringBatch(keys);
    }

    @Override
    public String getString(String key) {
        return mdb.getString(key);
    }

    @Override
    public Set<String> getStringKeys(String pattern) {
        return mdb.getStringKeys(pattern);
    }

    /**
     * The varargs array goes straight to the delegate's varargs method. Calling gets() with no
     * arguments sends an empty array, not null.
     */
    @Override
    public List<String> gets(String... key) {
        return mdb.gets(key);
    }

    @Override
    public boolean addSetValue(String key, String value) {
        return mdb.addSetValue(key, value);
    }

    @Override
    public boolean addSetValue(String key, String... value) {
        // Here value has static type String[], which cannot match the single-String overload. So
        // this call binds to the delegate's varargs addSetValue rather than looping back to the
        // one-value form.
        return mdb.addSetValue(key, value);
    }

    @Override
    public boolean delSetValue(String key, String value) {
        return mdb.delSetValue(key, value);
    }

    @Override
    public <T> boolean addSetObject(String key, Class<T> cls, T value) {
        return mdb.addSetObject(key, cls, value);
    }

    @Override
    public <T> boolean addSetObject(String key, Class<T> cls, List<T> value) {
        return mdb.addSetObject(key, cls, value);
    }

    @Override
    public <T> boolean delSetObject(String key, T value, Class<T> cls) {
        return mdb.delSetObject(key, value, cls);
    }

    /**
     * A List<Foo> passed with Foo.class binds to this overload. The single-value form does not
     * apply, because it would need T to be both Foo and the list type.
     */
    @Override
    public <T> boolean delSetObject(String key, List<T> value, Class<T> cls) {
        return mdb.delSetObject(key, value, cls);
    }

    @Override
    public <T> Set<T> getSetObject(String key, Class<T> cls) {
        return mdb.getSetObject(key, cls);
    }

    @Override
    public String popSetValue(String key) {
        return mdb.popSetValue(key);
    }

    /**
     * 将元素从一个sets集合移到另一个集合
     *
     * @param originalSetKey
     * @param originalSetValue
     * @param otherSetKey
     * @return
     */
    @Override
    public boolean moveSetMemberToOtherSet(String originalSetKey, String originalSetValue, String otherSetKey) {
        // All three parameters are Strings, so swapping the source key and the destination key
        // still compiles. The order source key, member, destination key must hold at every call
        // site.
        return mdb.moveSetMemberToOtherSet(originalSetKey, originalSetValue, otherSetKey);
    }

    /**
     * 判断集合是否为空
     *
     * @param key key
     * @return true:为空, false:非空
     */
    @Override
    public boolean isEmptySet(String key) {
        return mdb.isEmptySet(key);
    }

    /**
     * 集合中元素的个数
     *
     * @param key key
     * @return 集合中元素的个数
     */
    @Override
    public long sizeOfSet(String key) {
        return mdb.sizeOfSet(key);
    }

    /**
     * 判断元素是否集合中
     *
     * @param key    setKey
     * @param member 判断加入的元素
     * @return
     */
    @Override
    public boolean isMemberInSet(String key, String member) {
        return mdb.isMemberInSet(key, member);
    }

    @Override
    public Set<String> getSetValues(String key) {
        return mdb.getSetValues(key);
    }

    @Override
    public Set<String> getUnionSets(String... key) {
        // The key array is forwarded unchanged. Calling it with no keys passes an empty array to
        // the delegate.
        return mdb.getUnionSets(key);
    }

    @Override
    public String lpopValue(String key) {
        return mdb.lpopValue(key);
    }

    @Override
    public boolean rpushValue(String key, String value) {
        return mdb.rpushValue(key, value);
    }

    @Override
    public boolean lpush(String key, String value) {
        return mdb.lpush(key, value);
    }

    /**
     * The int range plus a Class selects this typed variant. A call such as lrange("q", 0, 9)
     * without a Class widens the ints and goes to the long overload below instead.
     */
    @Override
    public <T> List<T> lrange(String key, int start, int end, Class<T> cls) {
        return mdb.lrange(key, start, end, cls);
    }

    @Override
    public List<String> lrange(String key, long start, long end) {
        return mdb.lrange(key, start, end);
    }

    /**
     * The count type differs between the two lrem overloads, int here and long in the String form.
     * The overloads are told apart by arity and the presence of a Class argument, not by the count
     * type.
     */
    @Override
    public <T> boolean lrem(String key, int count, T value, Class<T> cls) {
        return mdb.lrem(key, count, value, cls);
    }

    /**
     * 移除list中指定值
     *
     * @param key   key
     * @param count 移除数量
     * @param value 值
     * @return
     */
    @Override
    public boolean lrem(String key, long count, String value) {
        return mdb.lrem(key, count, value);
    }

    @Override
    public <T> boolean lpush(String key, T value, Class<T> cls) {
        return mdb.lpush(key, value, cls);
    }

    /**
     * The single-key form returns a raw String. The overload below takes a Class and returns T, so
     * callers pick one by whether they pass a type.
     */
    @Override
    public String brpop(String key) {
        return mdb.brpop(key);
    }

    @Override
    public <T> T brpop(String key, Class<T> cls) {
        return mdb.brpop(key, cls);
    }

    @Override
    public long llen(String key) {
        return mdb.llen(key);
    }

    /**
     * 随机获取set中的元素
     *
     * @param key set的key
     * @return set中的元素
     */
    @Override
    public String getRandomSetValue(String key) {
        return mdb.getRandomSetValue(key);
    }

    /**
     * This class keeps no record of held locks. It will forward unlock for a key that was never
     * locked, so the pairing of lock and unlock on the same key string is up to the caller.
     */
    @Override
    public boolean lock(String key, int expire) {
        return mdb.lock(key, expire);
    }

    @Override
    public boolean unlock(String key) {
        return mdb.unlock(key);
    }

    @Override
    public boolean putMap(String mapKey, String key, String value) {
        return mdb.putMap(mapKey, key, value);
    }

    @Override
    public <T> boolean putMap(String mapKey, String key, T value, Class<T> cls) {
        return mdb.putMap(mapKey, key, value, cls);
    }

    @Override
    public boolean delMap(String mapKey) {
        return mdb.delMap(mapKey);
    }

    /**
     * Only the parameter names differ from the interface, mapKey and keys here. The element-key
     * array is forwarded positionally as given.
     */
    @Override
    public boolean delMapElements(String mapKey, String... keys) {
        return mdb.delMapElements(mapKey, keys);
    }

    @Override
    public String getMapElement(String mapKey, String key) {
        return mdb.getMapElement(mapKey, key);
    }

    @Override
    public <T> T getMapElement(String mapKey, String key, Class<T> cls) {
        return mdb.getMapElement(mapKey, key, cls);
    }

    /**
     * The Class argument goes to the delegate untouched. This class does no conversion of map
     * values itself.
     */
    @Override
    public <T> List<T> getMapValues(String mapKey, Class<T> cls) {
        return mdb.getMapValues(mapKey, cls);
    }

    @Override
    public List<String> getMapElements(String mapKey, String... key) {
        return mdb.getMapElements(mapKey, key);
    }

    @Override
    public Map<String, String> getMap(String mapKey) {
        return mdb.getMap(mapKey);
    }

    /**
     * 判断指定元素是否在map中
     *
     * @param mapKey map的key
     * @param key    元素
     * @return true:在map中, false:不在
     */
    @Override
    public boolean isMemberInMap(String mapKey, String key) {
        return mdb.isMemberInMap(mapKey, key);
    }

    /**
     * The boxed Long is returned as received. If the delegate yields null, assigning the result to
     * a primitive long at a call site throws NullPointerException.
     */
    @Override
    public Long countIncr(String key) {
        return mdb.countIncr(key);
    }

    @Override
    public Long countDecr(String key) {
        return mdb.countDecr(key);
    }

    @Override
    public boolean countReset(String key) {
        return mdb.countReset(key);
    }

    /**
     * The new counter value is accepted as a String and passed on as is. No numeric parsing or
     * range check happens in this class.
     */
    @Override
    public boolean countSet(String key, String value) {
        return mdb.countSet(key, value);
    }

    /**
     * 密码验证
     *
     * @param password 密码
     * @return 成功true, 失败false
     */
    @Override
    public boolean auth(String password) {
        return mdb.auth(password);
    }

    /**
     * 发送信息
     *
     * @param sendMsg
     * @return
     */
    @Override
    public boolean echo(String sendMsg) {
        return mdb.echo(sendMsg);
    }

    /**
     * No guard or confirmation is added before the call reaches the delegate.
     */
    @Override
    public boolean flushAll() {
        return mdb.flushAll();
    }

    /**
     * 添加数据到有序集合
     *
     * @param key
     * @param score
     * @param member
     * @return
     */
    @Override
    public boolean zadd(String key, double score, String member) {
        return mdb.zadd(key, score, member);
    }

    /**
     * The Class-typed overload is picked when a fourth argument is given. Without it, a String
     * member goes to the plain zadd above.
     */
    @Override
    public <T> boolean zadd(String key, double score, T member, Class<T> cls) {
        return mdb.zadd(key, score, member, cls);
    }

    /**
     * 删除一个或多个成员
     *
     * @param key
     * @param members
     * @return
     */
    @Override
    public boolean zrem(String key, String... members) {
        return mdb.zrem(key, members);
    }

    /**
     * 根据排名删除一个或多个值
     *
     * @param key
     * @param start
     * @param end
     * @return
     */
    @Override
    public boolean zremrangeByRank(String key, long start, long end) {
        return mdb.zremrangeByRank(key, start, end);
    }

    /**
     * 根据分数批量删除
     *
     * @param key
     * @param start
     * @param end
     * @return
     */
    @Override
    public boolean zremrangeByScore(String key, double start, double end) {
        return mdb.zremrangeByScore(key, start, end);
    }

    /**
     * 获取sortedSet 大小
     *
     * @param key
     * @return
     */
    @Override
    public long zcard(String key) {
        return mdb.zcard(key);
    }

    /**
     * 统计两个分数之间成员的数量
     *
     * @param key
     * @param score
     * @param score2
     * @return
     */
    @Override
    public long zcount(String key, double score, double score2) {
        return mdb.zcount(key, score, score2);
    }

    /**
     * 获取两个排名值之间的成员
     *
     * @param key
     * @param start
     * @param end
     * @return
     */
    @Override
    public Set<String> zrange(String key, long start, long end) {
        return mdb.zrange(key, start, end);
    }

    /**
     * The int-range form with a Class returns a List, while the long-range form returns a Set.
     * Callers get a different collection type depending on which overload compiles.
     */
    @Override
    public <T> List<T> zrange(String key, int start, int end, Class<T> cls) {
        return mdb.zrange(key, start, end, cls);
    }

    /**
     * 根据分数获取成员
     *
     * @param key
     * @param start
     * @param end
     * @return
     */
    @Override
    public Set<String> zrangeByScore(String key, double start, double end) {
        return mdb.zrangeByScore(key, start, end);
    }

    @Override
    public <T> List<T> zrangeByScore(String key, double start, double end, Class<T> cls) {
        return mdb.zrangeByScore(key, start, end, cls);
    }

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
    @Override
    public Set<String> zrangeByScore(String key, double start, double end, int offset, int count) {
        return mdb.zrangeByScore(key, start, end, offset, count);
    }

    /**
     * This is the typed form of the paged score query. The offset and count are passed with the
     * score bounds in the same order, start, end, offset, count, so transposing two ints compiles
     * but changes the page returned.
     */
    @Override
    public <T> List<T> zrangeByScore(String key, double start, double end, int offset, int count, Class<T> cls) {
        return mdb.zrangeByScore(key, start, end, offset, count, cls);
    }

}
