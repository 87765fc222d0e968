/*
 * Wraps a Jedis connection pool so callers can keep strings, serialized objects, sets, lists,
 * hashes, sorted sets, counters and a simple lock in Redis. The constructor builds the shared
 * JedisPool from an MdbConfig and probes it with echo. The other methods borrow a connection per
 * call, directly or through another method, and hand it back in finally, or as broken after an
 * exception. Objects travel as bytes from ObjectUtil.ObjectToByte and come back through
 * ByteToObject or ByteToObjectType, so a key written by a typed method is read by the matching
 * typed method. Most methods log failures and return null, false, 0 or "", but removeStringBatch,
 * putObjectBatch and the typed brpop rethrow.
 */
package prod.nebula.framework.mdb.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import prod.nebula.framework.mdb.MdbInterface;
import prod.nebula.framework.mdb.config.MdbConfig;
import prod.nebula.framework.utils.common.ObjectUtil;
import prod.nebula.framework.utils.common.StringUtil;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.Pipeline;
import redis.clients.jedis.Transaction;

/**
 * Redis分布式数据缓存 It is used to connect to Redis Data Base that is distributed data base ,support connection pool
 *
 */
class RedisDataImpl implements MdbInterface {

	private static final Logger logger = LoggerFactory.getLogger(RedisDataImpl.class);
	/**
	 * The only shared state, created once by the constructor and used by the other methods to
	 * borrow one connection per call; each method gives the connection back itself, through
	 * returnBrokenResource after a failure and returnResource otherwise.
	 */
	private JedisPool jedisPool;

	/**
	 * 
	 * 采用MDBConfig配置创建
	 * 
	 * @param mdbConfig
	 * @throws Exception
	 */
	public RedisDataImpl(final MdbConfig mdbConfig) throws Exception {
		// The password overload of JedisPool is chosen only when the configured password passes
		// StringUtil.assertNotNull; mdbConfig itself is passed in as the pool configuration.
		if (StringUtil.assertNotNull(mdbConfig.getPassword())) {
			jedisPool = new JedisPool(mdbConfig, mdbConfig.getHost(), mdbConfig.getPort(), mdbConfig.getTimeout(),
					mdbConfig.getPassword());
		} else {
			jedisPool = new JedisPool(mdbConfig, mdbConfig.getHost(), mdbConfig.getPort(), mdbConfig.getTimeout());
		}
		// echo catches its own errors and returns false, so this probe is what turns an
		// unreachable host or a rejected password into a constructor failure instead of a pool
		// that fails on every later call.
		if (!echo("test redis is ok or not?")) {
			throw new Exception("please confirm the ip port and password are right!");
		}
	}

	/**
	 * 
	 * 获取String数据
	 * 
	 * @param key
	 * @return String
	 */
	@Override
	public String getString(final String key) {
		Jedis jedis = null;
		// Every method below follows this shape: a connection taken inside try is given back in
		// finally; when a call throws, the catch marks it broken and nulls the local, so finally
		// does not also return it as healthy. Here a rejected key, a missing key and an error all
		// end as null.
		try {
			if (!StringUtil.assertNotNull(key)) {
				return null;
			}
			jedis = jedisPool.getResource();
			return jedis.get(key);
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Get Value Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return null;
	}

	/**
	 * 
	 * 获取String 集合
	 * 
	 * @param pattern
	 *            可以用*通配全部key
	 * @return String
	 */
	@Override
	public Set<String> getStringKeys(final String pattern) {
		Jedis jedis = null;
		Set<String> ret = null;
		try {
			// KEYS matches the pattern against the whole keyspace in one server command; the
			// result is an empty set when nothing matches and null when the pattern is rejected or
			// the call fails.
			if (StringUtil.assertNotNull(pattern)) {
				jedis = jedisPool.getResource();
				ret = jedis.keys(pattern);
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv get Value Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return ret;
	}

	/**
	 * 
	 * 获取String集合
	 * 
	 * @param key
	 * @return String
	 */
	@Override
	public List<String> gets(final String... key) {
		Jedis jedis = null;
		List<String> ret = null;
		try {
			// mget answers with one entry per key in the same order, null where a key is missing;
			// only a null array is screened out here, and null is also returned on error.
			if (key != null) {
				jedis = jedisPool.getResource();
				ret = jedis.mget(key);
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Get Values Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return ret;
	}

	/**
	 * 
	 * 存放和更新String数据
	 * 
	 * @param key
	 * @param value
	 * @return boolean
	 */
	@Override
	public boolean putString(final String key, final String value) {
		Jedis jedis = null;
		boolean success = false;
		try {
			// Both key and value must pass assertNotNull, so this overload cannot store a value
			// that check rejects; success only means that SET returned without throwing.
			if (StringUtil.assertNotNull(key) && StringUtil.assertNotNull(value)) {
				jedis = jedisPool.getResource();
				jedis.set(key, value);
				success = true;
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Put Key-Value Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return success;
	}

	/**
	 * 使用putString ，返回整数，如果key存在，则返回0 不存在，返回1，说明设置成功
	 * 
	 * 
	 */
	@Override
	public long putStringIfNotExists(final String key, final String value) {
		Jedis jedis = null;
		try {
			// setnx replies 1 when it stored the value and 0 when the key already existed;
			// rejected arguments and errors also yield 0, so a caller cannot tell those cases from
			// an existing key.
			if (!StringUtil.assertNotNull(key)) {
				return 0;
			}
			if (!StringUtil.assertNotNull(value)) {
				return 0;
			}
			jedis = jedisPool.getResource();
			return jedis.setnx(key, value);
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Put Key-Value Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return 0;
	}

	/**
	 * 
	 * 存放，有失效时间数据
	 * 
	 * @param key
	 * @param seconds
	 * @param value
	 * @return boolean
	 */
	@Override
	public boolean putString(final String key, final int seconds, final String value) {
		Jedis jedis = null;
		boolean success = false;
		try {
			// Only the key is screened; value and seconds go straight to SETEX, and a value or
			// expiry that the client or server refuses surfaces as an exception that is logged and
			// turns into false.
			if (StringUtil.assertNotNull(key)) {
				jedis = jedisPool.getResource();
				jedis.setex(key, seconds, value);
				success = true;
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Put Key-Value Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return success;
	}

	/**
	 * 
	 * 移除String数据
	 * 
	 * @param key
	 * @return
	 * 
	 *         boolean
	 */
	@Override
	public boolean removeString(final String key) {
		Jedis jedis = null;
		boolean success = false;
		try {
			if (StringUtil.assertNotNull(key)) {
				jedis = jedisPool.getResource();
				// DEL replies with the number of keys removed, which is zero or more, so the
				// result is true whenever the command completes, whether or not the key existed.
				// unlock relies on this method.
				if (jedis.del(key) >= 0) {
					success = true;
				}
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Remove Key Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return success;
	}

	@Override
	public void removeStringBatch(final Set<String> keys) {
		// Null or empty sets do nothing; otherwise every delete is queued on one pipeline of a
		// single borrowed connection.
		if (null != keys && keys.size() > 0) {
			Jedis jedis = null;
			try {
				jedis = jedisPool.getResource();
				final Pipeline p = jedis.pipelined();
				int i = 0;
				for (final String key : keys) {
					p.del(key);
					i++;
					// i counts queued deletes; with 2500 keys sync fires at i = 1000 and 2000,
					// bounding the replies held in the pipeline, and the sync after the loop sends
					// the remaining 500.
					if (i % 1000 == 0) {
						p.sync();
					}
				}
				p.sync();
			} catch (final Exception e) {
				if (jedis != null) {
					jedisPool.returnBrokenResource(jedis);
					jedis = null;
				}
				// Rethrown rather than logged, unlike most methods, so a batch failure reaches the
				// caller; the connection is already marked broken and finally sees jedis as null.
				throw e;
			} finally {
				if (null != jedis) {
					jedisPool.returnResource(jedis);
				}
			}

		}
	}

	/**
	 * 
	 * 添加Set数据,如果值存在，会覆盖，不会添加重复数据
	 * 
	 * @param key
	 * @param value
	 * @return boolean
	 */
	@Override
	public boolean addSetValue(final String key, final String value) {
		Jedis jedis = null;
		boolean success = false;
		try {
			// SADD replies with the count of members newly added, 0 when the value is already
			// present, so any completed call counts as success and a duplicate leaves the set
			// unchanged.
			if (StringUtil.assertNotNull(key)) {
				jedis = jedisPool.getResource();
				if (jedis.sadd(key, value) >= 0) {
					success = true;
				}
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Add Set Value Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return success;
	}

	/**
	 * 
	 * 添加Set数据,如果值存在，会覆盖，不会添加重复数据
	 * 
	 * @param key
	 * @param value
	 * @return boolean
	 */
	@Override
	public boolean addSetValue(final String key, final String... value) {
		Jedis jedis = null;
		boolean success = false;
		try {
			// All values go in one SADD; as above, the reply is zero or more, so success only
			// reflects that the call completed.
			if (StringUtil.assertNotNull(key)) {
				jedis = jedisPool.getResource();
				if (jedis.sadd(key, value) >= 0) {
					success = true;
				}
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Add Set Value Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return success;
	}

	/**
	 * 代表对象的Set添加
	 * 
	 * @param key
	 * @param cls
	 * @param value
	 * @return
	 */
	@Override
	public <T> boolean addSetObject(final String key, final Class<T> cls, final T value) {
		// Members are the bytes from ObjectUtil.ObjectToByte stored under the key's bytes;
		// getSetObject turns them back into objects with the class it is given.
		if (value == null || !StringUtil.assertNotNull(key)) {
			return false;
		}
		Jedis jedis = null;
		boolean success = false;
		try {
			if (StringUtil.assertNotNull(key) && value != null) {
				jedis = jedisPool.getResource();
				jedis.sadd(key.getBytes(), ObjectUtil.ObjectToByte(value));
				success = true;
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Put Key-Value Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return success;
	}

	/**
	 * 代表对象的Set添加集合
	 * 
	 * @param key
	 * @param cls
	 * @param value
	 * @return
	 */
	@Override
	public <T> boolean addSetObject(final String key, final Class<T> cls, final List<T> value) {
		if (value == null || !StringUtil.assertNotNull(key)) {
			return false;
		}
		// vbt is filled compactly: each value that serializes to non-empty bytes takes the next
		// slot, and Arrays.copyOf below trims the unused tail. With three values where the second
		// yields null, vbt becomes [b0, b2, null], size is 2, and SADD receives [b0, b2].
		final byte[][] vbt = new byte[value.size()][];
		int size = 0;
		for (int i = 0; i < vbt.length; i++) {
			final byte[] bytes = ObjectUtil.ObjectToByte(value.get(i));
			if (bytes != null && bytes.length > 0) {
				vbt[size++] = bytes;
			}
		}
		Jedis jedis = null;
		boolean success = false;
		try {
			if (StringUtil.assertNotNull(key)) {
				jedis = jedisPool.getResource();

				// If no value serializes, size is 0 and SADD is sent with an empty member array.
				jedis.sadd(key.getBytes(), Arrays.copyOf(vbt, size));
				success = true;
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Put Key-Value Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return success;
	}

	/**
	 * 删除Set数据
	 * 
	 * @param key
	 * @param value
	 * @return boolean
	 */
	@Override
	public <T> boolean delSetObject(final String key, final T value, final Class<T> cls) {
		// SREM matches members byte for byte, so a value is removed only if ObjectToByte gives
		// exactly the bytes stored by addSetObject. The reply counts removed members, so the
		// result is true also when nothing matched.
		if (value == null || !StringUtil.assertNotNull(key)) {
			return false;
		}
		Jedis jedis = null;
		boolean success = false;
		try {
			if (StringUtil.assertNotNull(key)) {
				jedis = jedisPool.getResource();
				if (jedis.srem(key.getBytes(), ObjectUtil.ObjectToByte(value)) >= 0) {
					success = true;
				}
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Delete Set Value Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return success;
	}

	/**
	 * 删除Set数据
	 * 
	 * @param key
	 * @param value
	 * @return boolean
	 * 
	 */
	@Override
	public <T> boolean delSetObject(final String key, final List<T> value, final Class<T> cls) {
		if (value == null || !StringUtil.assertNotNull(key)) {
			return false;
		}
		// Built as in the list form of addSetObject: values that serialize to null or empty bytes
		// are dropped and the array is trimmed to size before SREM.
		final byte[][] vbt = new byte[value.size()][];
		int size = 0;
		for (int i = 0; i < vbt.length; i++) {
			final byte[] bytes = ObjectUtil.ObjectToByte(value.get(i));
			if (bytes != null && bytes.length > 0) {
				vbt[size++] = bytes;
			}
		}
		Jedis jedis = null;
		boolean success = false;
		try {
			if (StringUtil.assertNotNull(key)) {
				jedis = jedisPool.getResource();
				if (jedis.srem(key.getBytes(), Arrays.copyOf(vbt, size)) >= 0) {
					success = true;
				}
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Delete Set Value Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return success;
	}

	/**
	 * 
	 * 对象克隆，使用时务必注意 获取Set集合
	 * 
	 * @param key
	 * @param cls
	 * @return Set<T>
	 */
	@Override
	public <T> Set<T> getSetObject(final String key, final Class<T> cls) {
		Jedis jedis = null;
		try {
			// A missing key, an empty set, a rejected key and an error all give null rather than
			// an empty set. Members are deserialized with ByteToObjectType into a HashSet, so
			// members that deserialize to equal objects collapse into one entry.
			if (StringUtil.assertNotNull(key)) {
				jedis = jedisPool.getResource();
				final Set<byte[]> setb = jedis.smembers(key.getBytes());
				if (CollectionUtils.isNotEmpty(setb)) {
					final Set<T> set = new HashSet<T>();
					for (final byte[] sb : setb) {
						set.add(ObjectUtil.ByteToObjectType(sb, cls));
					}
					return set;
				}
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Get Set Values Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return null;
	}

	/**
	 * 删除Set数据
	 * 
	 * @param key
	 * @param value
	 * @return boolean
	 */
	@Override
	public boolean delSetValue(final String key, final String value) {
		Jedis jedis = null;
		boolean success = false;
		try {
			// SREM's reply of zero or one counts as success either way; true means only that the
			// command completed.
			if (StringUtil.assertNotNull(key)) {
				jedis = jedisPool.getResource();
				if (jedis.srem(key, value) >= 0) {
					success = true;
				}
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Delete Set Value Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return success;
	}

	/**
	 * 获取Set集合
	 * 
	 * @param key
	 * @return Set<String>
	 */
	@Override
	public Set<String> getSetValues(final String key) {
		Jedis jedis = null;
		Set<String> set = null;
		try {
			// Returns the members as Redis gives them, an empty set for a missing key, and null
			// when the key is rejected or the call fails.
			if (StringUtil.assertNotNull(key)) {
				jedis = jedisPool.getResource();
				set = jedis.smembers(key);
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Get Set Values Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return set;
	}

	/**
	 * 左取右放，队列先进先出
	 * 
	 * @param key
	 * @return String
	 */
	@Override
	public String lpopValue(final String key) {
		Jedis jedis = null;
		// ret starts as "", which is what a rejected key or an error returns; LPOP on an empty or
		// missing list replies nil, which comes back as null, so callers see two different empty
		// results.
		String ret = "";
		try {
			if (StringUtil.assertNotNull(key)) {
				jedis = jedisPool.getResource();
				ret = jedis.lpop(key);
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Lpop Value Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return ret;
	}

	/**
	 * 
	 * 右放
	 * 
	 * @param key
	 * @param value
	 * @return boolean
	 */
	@Override
	public boolean rpushValue(final String key, final String value) {
		Jedis jedis = null;
		boolean success = false;
		try {
			// RPUSH replies with the new list length, at least 1 after a push, so the check passes
			// whenever the command completes; the value itself is not screened.
			if (StringUtil.assertNotNull(key)) {
				jedis = jedisPool.getResource();
				if (jedis.rpush(key, value) >= 0) {
					success = true;
				}
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Rpush Value Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return success;
	}

	@Override
	public boolean lpush(final String key, final String value) {
		Jedis jedis = null;
		boolean success = false;
		try {
			// Pushes at the head, so a later lpopValue returns this value first, while brpop takes
			// from the tail, making lpush with brpop first-in first-out.
			if (StringUtil.assertNotNull(key)) {
				jedis = jedisPool.getResource();
				if (jedis.lpush(key, value) >= 0) {
					success = true;
				}
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Rpush Value Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return success;
	}

	@Override
	public boolean lrem(final String key, final long count, final String value) {
		Jedis jedis = null;
		try {
			// LREM removes up to count copies of value: from the head when count is positive, from
			// the tail when negative, every copy when 0. The number removed is ignored, so true
			// means only that the command ran.
			if (!StringUtil.assertNotNull(key)) {
				return false;
			}
			jedis = jedisPool.getResource();
			jedis.lrem(key, count, value);
			return true;
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Rpush Value Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return false;
	}

	@Override
	public <T> boolean lrem(final String key, final int count, final T value, final Class<T> cls) {
		Jedis jedis = null;
		try {
			// Matches list entries against the bytes of ObjectToByte(value) under the key's bytes,
			// so it pairs with the typed lpush; count follows the same sign rule as the String
			// overload.
			if (!StringUtil.assertNotNull(key)) {
				return false;
			}
			jedis = jedisPool.getResource();
			jedis.lrem(key.getBytes(), count, ObjectUtil.ObjectToByte(value));
			return true;
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Rpush Value Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return false;
	}

	/**
	 * LRANGE key start stop 返回列表 key 中指定区间内的元素，区间以偏移量 start 和 stop 指定， 下标可以是负数，
	 * -1表示最后一个元素
	 * 
	 */
	@Override
	public List<String> lrange(final String key, final long start, final long end) {
		Jedis jedis = null;
		try {
			// Returns null for a rejected key or an error; a missing key or an out-of-range span
			// comes back as an empty list. For a list [a, b, c], lrange(key, 0, -1) gives [a, b,
			// c] and lrange(key, -2, -1) gives [b, c].
			if (!StringUtil.assertNotNull(key)) {
				return null;
			}
			jedis = jedisPool.getResource();
			return jedis.lrange(key, start, end);
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Rpush Value Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return null;
	}

	/**
	 * LRANGE key start stop 返回列表 key 中指定区间内的元素，区间以偏移量 start 和 stop 指定， 下标可以是负数，
	 * -1表示最后一个元素
	 * 
	 */
	@Override
	public <T> List<T> lrange(final String key, final int start, final int end, final Class<T> cls) {
		Jedis jedis = null;
		try {
			if (!StringUtil.assertNotNull(key)) {
				return null;
			}
			jedis = jedisPool.getResource();
			final List<byte[]> vals = jedis.lrange(key.getBytes(), start, end);
			// Unlike the String overload, an empty result is turned into null here, so callers
			// must null-check rather than test for emptiness; each entry is deserialized with cls
			// in list order.
			if (!CollectionUtils.isNotEmpty(vals)) {
				return null;
			}
			final List<T> res = new ArrayList<T>();
			for (final byte[] vb : vals) {
				res.add(ObjectUtil.ByteToObjectType(vb, cls));
			}
			return res;
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Rpush Value Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return null;
	}

	@Override
	public <T> boolean lpush(final String key, final T value, final Class<T> cls) {
		Jedis jedis = null;
		boolean success = false;
		try {
			// The value must be non-null; it is stored as ObjectToByte bytes under the key's
			// bytes, the form read back by the typed lrange and brpop overloads.
			if (StringUtil.assertNotNull(key) && value != null) {
				jedis = jedisPool.getResource();
				if (jedis.lpush(key.getBytes(), ObjectUtil.ObjectToByte(value)) >= 0) {
					success = true;
				}
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Rpush Value Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return success;
	}

	/**
	 * 
	 * 右取，阻塞直到有元素
	 * 
	 * @param key
	 * @return String
	 */
	@Override
	public String brpop(final String key) {
		Jedis jedis = null;
		String ret = "";
		try {
			// BRPOP with timeout 0 waits with no time limit, holding the borrowed pool connection
			// for the whole wait; its reply is a two-element list of key and value, so index 1 is
			// the popped value. "" is returned for a rejected key or an error.
			if (StringUtil.assertNotNull(key)) {
				jedis = jedisPool.getResource();
				final List<String> strs = jedis.brpop(0, key);
				if (!CollectionUtils.isEmpty(strs)) {
					ret = strs.get(1);
				}
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Rpush Value Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return ret;
	}

	/**
	 * 
	 * 右取，阻塞直到有元素
	 * 
	 * @param key
	 * @param cls
	 * @return T
	 */
	@Override
	public <T> T brpop(final String key, final Class<T> cls) {
		Jedis jedis = null;
		try {
			// Same blocking BRPOP on the key's bytes, with the value deserialized through cls. A
			// rejected key returns null, while failures are rethrown instead of logged, after the
			// connection is marked broken.
			if (!StringUtil.assertNotNull(key)) {
				return null;
			}
			jedis = jedisPool.getResource();
			final List<byte[]> strs = jedis.brpop(0, key.getBytes());
			if (CollectionUtils.isEmpty(strs)) {
				return null;
			}
			return ObjectUtil.ByteToObjectType(strs.get(1), cls);
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			throw e;
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
	}

	/**
	 * 获取集合元素个数
	 * 
	 * @param key
	 * @return
	 */
	@Override
	public long llen(final String key) {
		Jedis jedis = null;
		long len = 0;
		try {
			// LLEN gives 0 for a missing key, and this method also returns 0 for a rejected key or
			// an error, so 0 alone does not show that the list exists.
			if (StringUtil.assertNotNull(key)) {
				jedis = jedisPool.getResource();
				len = jedis.llen(key);
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Llen Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return len;
	}

	/**
	 * 获取Set randomvalue
	 * 
	 * @param key
	 * @return String
	 */
	@Override
	public String getRandomSetValue(final String key) {
		Jedis jedis = null;
		String ret = "";
		try {
			// SRANDMEMBER leaves the set unchanged and replies nil, returned as null, for an empty
			// or missing set; "" comes back only for a rejected key or an error. popSetValue is
			// the removing variant.
			if (StringUtil.assertNotNull(key)) {
				jedis = jedisPool.getResource();
				ret = jedis.srandmember(key);
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Get Random Set Value Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return ret;
	}

	/**
	 * 
	 * 批量插入元素，采用管道模式，提高速度
	 * 
	 * @param objs
	 */
	@Override
	public void putObjectBatch(final Map<String, Object> objs) {
		// Null or empty maps do nothing. Each value is serialized first; entries that give null
		// bytes are skipped, and i counts only the SETs actually queued.
		if (null != objs && objs.size() > 0) {
			Jedis jedis = null;
			try {
				jedis = jedisPool.getResource();
				final Pipeline p = jedis.pipelined();
				int i = 0;
				for (final Map.Entry<String, Object> en : objs.entrySet()) {
					final byte[] bytes = ObjectUtil.ObjectToByte(en.getValue());
					if (bytes != null) {
						p.set(en.getKey().getBytes(), bytes);
						i++;
					}
					// The check runs after every entry, so a skipped entry at i = 0 or at an
					// unchanged multiple of 1000 triggers a sync with nothing new queued; with
					// 2500 stored entries flushes happen at 1000 and 2000 and the final sync sends
					// the last 500.
					if (i % 1000 == 0) {
						p.sync();
					}
				}
				p.sync();
			} catch (final Exception e) {
				if (jedis != null) {
					jedisPool.returnBrokenResource(jedis);
					jedis = null;
				}
				// Errors propagate to the caller, as in removeStringBatch; SETs already flushed by
				// earlier syncs stay written.
				throw e;
			} finally {
				if (null != jedis) {
					jedisPool.returnResource(jedis);
				}
			}
		}
	}

	/**
	 * 
	 * 对象克隆，使用时务必注意
	 * 
	 * @param key
	 * @param value
	 * @return boolean
	 */
	@Override
	public boolean putObject(final String key, final Object value) {
		// Serialization happens before a connection is borrowed, so null or empty bytes return
		// false without touching the pool; the stored bytes are read back by getObject.
		if (value == null || key == null || key.length() <= 0) {
			return false;
		}
		final byte[] bytes = ObjectUtil.ObjectToByte(value);
		if (bytes == null || bytes.length <= 0) {
			return false;
		}
		Jedis jedis = null;
		boolean success = false;
		try {
			if (StringUtil.assertNotNull(key)) {
				jedis = jedisPool.getResource();
				jedis.set(key.getBytes(), bytes);
				success = true;
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Put Key-Value Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return success;
	}

	/**
	 * 
	 * 对象克隆，使用时务必注意
	 * 
	 * @param key
	 * @param value
	 * @return boolean
	 */
	@Override
	public <T> boolean putObject(final String key, final T value, final Class<T> cls) {
		// Same path as putObject(String, Object): serialize first, then SET the bytes under the
		// key's bytes.
		if (value == null || key == null || key.length() <= 0) {
			return false;
		}
		final byte[] bytes = ObjectUtil.ObjectToByte(value);
		if (bytes == null || bytes.length <= 0) {
			return false;
		}
		Jedis jedis = null;
		boolean success = false;
		try {
			if (StringUtil.assertNotNull(key)) {
				jedis = jedisPool.getResource();
				jedis.set(key.getBytes(), bytes);
				success = true;
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Put Key-Value Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return success;

	}

	/**
	 * 
	 * 存入对象，进行失效设定
	 * 
	 * @param key
	 * @param seconds
	 * @param value
	 * @return boolean
	 */
	@Override
	public boolean putObject(final String key, final int seconds, final Object value) {
		// SETEX needs a positive expiry; a value of seconds that Redis rejects raises an error,
		// which is logged and turns into false after the bytes are already built.
		if (value == null || key == null || key.length() <= 0) {
			return false;
		}
		final byte[] bytes = ObjectUtil.ObjectToByte(value);
		if (bytes == null || bytes.length <= 0) {
			return false;
		}
		Jedis jedis = null;
		boolean success = false;
		try {
			if (StringUtil.assertNotNull(key)) {
				jedis = jedisPool.getResource();
				jedis.setex(key.getBytes(), seconds, bytes);
				success = true;
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Put Key-Value Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return success;

	}

	/**
	 * 
	 * 移除对象
	 * 
	 * @param key
	 * @return
	 * 
	 *         boolean
	 */
	@Override
	public boolean removeObject(final String key) {
		// A null or empty key counts as already removed and returns true, whereas removeString
		// returns false for a key it rejects. Deletion targets the key's bytes, and DEL's reply of
		// zero or more makes any completed call true.
		if (key == null || key.length() <= 0) {
			return true;
		}
		Jedis jedis = null;
		boolean success = false;
		try {
			if (StringUtil.assertNotNull(key)) {
				jedis = jedisPool.getResource();
				if (jedis.del(key.getBytes()) >= 0) {
					success = true;
				}
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Remove Key Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return success;
	}

	/**
	 * 
	 * 获取对象
	 * 
	 * @param key
	 * @return Object
	 */
	@Override
	public Object getObject(final String key) {
		Jedis jedis = null;
		try {
			// null covers a rejected key, a missing key, an empty value and an error alike;
			// ByteToObject restores the value without a target class, so callers cast the result.
			if (!StringUtil.assertNotNull(key)) {
				return null;
			}
			jedis = jedisPool.getResource();
			final byte[] bytes = jedis.get(key.getBytes());
			if (null == bytes || bytes.length <= 0) {
				return null;
			}
			return ObjectUtil.ByteToObject(bytes);
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Get Value Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return null;
	}

	/**
	 * 
	 * 获取随机Set元素，并删除
	 * 
	 * @param key
	 * @return String
	 */
	@Override
	public String popSetValue(final String key) {
		Jedis jedis = null;
		String ret = "";
		try {
			// SPOP removes and returns a random member, or nil returned as null for an empty or
			// missing set; "" comes back only for a rejected key or an error.
			if (StringUtil.assertNotNull(key)) {
				jedis = jedisPool.getResource();
				ret = jedis.spop(key);
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Get Random Set Value Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return ret;
	}

	/**
	 * 
	 * 判断set是否为空
	 * 
	 * @param key
	 * @return
	 * 
	 *         boolean
	 */
	@Override
	public boolean isEmptySet(final String key) {
		// sizeOfSet returns 0 when SCARD fails as well as for a missing key, so a connection error
		// reads here as an empty set.
		if (!StringUtil.assertNotNull(key)) {
			return true;
		} else {
			if (sizeOfSet(key) == 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 获取Set大小
	 * 
	 * @param key
	 * @return
	 * 
	 *         long
	 */
	@Override
	public long sizeOfSet(final String key) {
		Jedis jedis = null;
		long size = 0;
		try {
			// SCARD gives 0 for a missing key; rejected keys and errors also leave size at 0.
			if (StringUtil.assertNotNull(key)) {
				jedis = jedisPool.getResource();
				size = jedis.scard(key);
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Get Random Set Value Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return size;
	}

	/**
	 * 
	 * set中判断是否是元素
	 * 
	 * @param key
	 * @param value
	 * @return
	 * 
	 *         boolean
	 */
	@Override
	public boolean isMemberInSet(final String key, final String value) {
		Jedis jedis = null;
		boolean success = false;
		try {
			// Both key and value must pass assertNotNull, otherwise false comes back without a
			// call; false likewise stands for an error, not only for absence.
			if (StringUtil.assertNotNull(key) && StringUtil.assertNotNull(value)) {
				jedis = jedisPool.getResource();
				success = jedis.sismember(key, value);
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Get Random Set Value Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return success;
	}

	/**
	 * 关于多个集合的并集处理，一定注意先确定后面再用外面集合去判断是否存在新集合中
	 * 
	 * @param key
	 * @return Set<String>
	 */
	@Override
	public Set<String> getUnionSets(final String... key) {
		Jedis jedis = null;
		Set<String> set = null;
		try {
			// SUNION of all given keys, with missing keys counted as empty sets; only a null array
			// is screened, and null comes back on error.
			if (key != null) {
				jedis = jedisPool.getResource();
				set = jedis.sunion(key);
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Get Set Values Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return set;
	}

	@Override
	public boolean lock(final String key, final int expire) {
		Jedis jedis = null;
		try {
			// A non-positive expire is refused because SETEX needs a positive lifetime, and that
			// lifetime lets a held lock lapse if unlock is never called.
			if (!StringUtil.assertNotNull(key) || expire <= 0) {
				return false;
			}
			RedisDataImpl.logger.debug("mdb-bbcv lock key:" + key + ",expire:" + expire);
			jedis = jedisPool.getResource();
			// WATCH makes the later EXEC fail if another client changes the key after this point,
			// so two callers that both read null or "UNLOCK" cannot both take the lock.
			jedis.watch(key);
			final String value = jedis.get(key);
			// Only an absent key or the value "UNLOCK" counts as free; "LOCK" or any other value
			// falls through to unwatch and returns false.
			if (value == null || value.equals("UNLOCK")) {
				final Transaction t = jedis.multi();
				t.setex(key, expire, "LOCK");
				// exec yields null when the watched key changed before EXEC, in which case the
				// lock was not taken; EXEC also clears the watch, so the true path needs no
				// unwatch.
				if (t.exec() != null) {
					return true;
				}
			}
			// Releases the watch on the paths that did not end in a successful EXEC, before the
			// connection goes back to the pool.
			jedis.unwatch();
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv lock Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return false;
	}

	@Override
	public boolean unlock(final String key) {
		// Unlocking deletes the key through removeString rather than writing "UNLOCK", so lock
		// then reads a null value and may take the key again; the result is true whenever DEL
		// completes, even if the lock had already expired.
		RedisDataImpl.logger.debug("mdb-bbcv unlock key:" + key);
		return removeString(key);
	}

	@Override
	public boolean putMap(final String mapKey, final String key, final String value) {
		Jedis jedis = null;
		try {
			// mapKey, field and value must all pass assertNotNull. HSET replies 1 for a new field
			// and 0 for an overwritten one, so both count as success.
			if (!StringUtil.assertNotNull(mapKey)) {
				return false;
			}
			if (!StringUtil.assertNotNull(key)) {
				return false;
			}
			if (!StringUtil.assertNotNull(value)) {
				return false;
			}
			jedis = jedisPool.getResource();
			if (jedis.hset(mapKey, key, value) < 0) {
				return false;
			}
			return true;
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv putMap Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return false;
	}

	@Override
	public <T> boolean putMap(final String mapKey, final String key, final T value, final Class<T> cls) {
		Jedis jedis = null;
		try {
			if (!StringUtil.assertNotNull(mapKey)) {
				return false;
			}
			if (!StringUtil.assertNotNull(key)) {
				return false;
			}
			// Only null is rejected for the value; it is stored as ObjectToByte bytes under byte
			// forms of mapKey and key, the layout read back by the typed getMapElement and
			// getMapValues.
			if (null == value) {
				return false;
			}
			jedis = jedisPool.getResource();
			if (jedis.hset(mapKey.getBytes(), key.getBytes(), ObjectUtil.ObjectToByte(value)) < 0) {
				return false;
			}
			return true;
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv putMap Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return false;
	}

	@Override
	public boolean delMap(final String mapKey) {
		Jedis jedis = null;
		try {
			if (!StringUtil.assertNotNull(mapKey)) {
				return false;
			}
			// Deletes the whole hash key; DEL's reply of zero or more makes any completed call
			// return true.
			jedis = jedisPool.getResource();
			if (jedis.del(mapKey) < 0) {
				return false;
			}
			return true;
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv delMap Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return false;
	}

	@Override
	public boolean delMapElements(final String mapKey, final String... keys) {
		Jedis jedis = null;
		try {
			if (!StringUtil.assertNotNull(mapKey)) {
				return false;
			}
			// HDEL removes the listed fields and replies with how many were removed; fields that
			// do not exist are ignored and still give true.
			jedis = jedisPool.getResource();

			if (jedis.hdel(mapKey, keys) < 0) {
				return false;
			}
			return true;
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv delMapElements Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return false;
	}

	@Override
	public String getMapElement(final String mapKey, final String key) {
		Jedis jedis = null;
		try {
			// Rejected names and errors return "", but HGET on a missing field or hash replies
			// nil, so a lookup miss comes back as null.
			if (!StringUtil.assertNotNull(mapKey)) {
				return "";
			}
			if (!StringUtil.assertNotNull(key)) {
				return "";
			}
			jedis = jedisPool.getResource();
			return jedis.hget(mapKey, key);
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv getMapElement Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return "";
	}

	@Override
	public <T> T getMapElement(final String mapKey, final String key, final Class<T> cls) {
		Jedis jedis = null;
		try {
			if (!StringUtil.assertNotNull(mapKey)) {
				return null;
			}
			if (!StringUtil.assertNotNull(key)) {
				return null;
			}
			jedis = jedisPool.getResource();
			// Fetches the field as bytes and deserializes with cls; a missing or empty value
			// returns null, as do rejected names and errors.
			final byte[] bytes = jedis.hget(mapKey.getBytes(), key.getBytes());
			if (null == bytes || bytes.length <= 0) {
				return null;
			}

			return ObjectUtil.ByteToObjectType(bytes, cls);
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv getMapElement Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return null;
	}

	@Override
	public List<String> getMapElements(final String mapKey, final String... keys) {
		Jedis jedis = null;
		try {
			if (!StringUtil.assertNotNull(mapKey)) {
				return null;
			}
			// HMGET gives one entry per requested field in the same order, null where a field is
			// missing; null is returned for a rejected mapKey or an error.
			jedis = jedisPool.getResource();
			return jedis.hmget(mapKey, keys);
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv getMapElements Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return null;
	}

	@Override
	public <T> List<T> getMapValues(final String mapKey, final Class<T> cls) {
		Jedis jedis = null;
		try {
			if (!StringUtil.assertNotNull(mapKey)) {
				return null;
			}
			jedis = jedisPool.getResource();
			// Every value of the hash is deserialized with cls, so the hash is expected to hold
			// only values written by the typed putMap; an empty or missing hash gives null rather
			// than an empty list.
			final List<byte[]> vals = jedis.hvals(mapKey.getBytes());
			if (!CollectionUtils.isNotEmpty(vals)) {
				return null;
			}
			final List<T> res = new ArrayList<T>();
			for (final byte[] vb : vals) {
				res.add(ObjectUtil.ByteToObjectType(vb, cls));
			}
			return res;
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv getMapElement Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return null;
	}

	@Override
	public Map<String, String> getMap(final String mapKey) {
		Jedis jedis = null;
		try {
			if (!StringUtil.assertNotNull(mapKey)) {
				return null;
			}
			jedis = jedisPool.getResource();
			// HGETALL returns every field and value as Strings, an empty map for a missing hash,
			// and null for a rejected key or an error.
			return jedis.hgetAll(mapKey);
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv getMap Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return null;
	}

	/**
	 * zset api start
	 */

	@Override
	public boolean zadd(final String key, final double score, final String member) {
		Jedis jedis = null;
		try {
			if (!StringUtil.assertNotNull(key)) {
				return false;
			}
			// ZADD inserts the member or updates its score if it already exists; the reply is
			// ignored, so true only reports that the call completed.
			jedis = jedisPool.getResource();
			jedis.zadd(key, score, member);
			return true;
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv getMap Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return false;
	}

	@Override
	public <T> boolean zadd(final String key, final double score, final T member, final Class<T> cls) {
		Jedis jedis = null;
		try {
			if (!StringUtil.assertNotNull(key)) {
				return false;
			}
			// The member is stored as ObjectToByte bytes under the key's bytes, matching what the
			// typed zrange and zrangeByScore overloads deserialize.
			jedis = jedisPool.getResource();
			jedis.zadd(key.getBytes(), score, ObjectUtil.ObjectToByte(member));
			return true;
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv getMap Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return false;
	}

	@Override
	public boolean zrem(final String key, final String... members) {
		Jedis jedis = null;
		try {
			if (!StringUtil.assertNotNull(key)) {
				return false;
			}
			jedis = jedisPool.getResource();
			// ZREM ignores members that are absent, and the removed count is discarded, so true
			// only means the command ran.
			jedis.zrem(key, members);
			return true;
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv getMap Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return false;
	}

	@Override
	public boolean zremrangeByRank(final String key, final long start, final long end) {
		Jedis jedis = null;
		try {
			if (!StringUtil.assertNotNull(key)) {
				return false;
			}
			jedis = jedisPool.getResource();
			// Ranks are 0-based in ascending score order and may be negative: zremrangeByRank(key,
			// 0, -2) keeps only the highest-scored member.
			jedis.zremrangeByRank(key, start, end);
			return true;
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv getMap Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return false;
	}

	@Override
	public boolean zremrangeByScore(final String key, final double start, final double end) {
		Jedis jedis = null;
		try {
			if (!StringUtil.assertNotNull(key)) {
				return false;
			}
			jedis = jedisPool.getResource();
			// Removes members whose score lies between start and end, both bounds inclusive.
			jedis.zremrangeByScore(key, start, end);
			return true;
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv getMap Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return false;
	}

	@Override
	public long zcard(final String key) {
		Jedis jedis = null;
		try {
			if (!StringUtil.assertNotNull(key)) {
				return 0;
			}
			jedis = jedisPool.getResource();
			// 0 stands for a missing key, a rejected key or an error alike.
			return jedis.zcard(key);

		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv getMap Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return 0;
	}

	@Override
	public long zcount(final String key, final double min, final double max) {
		Jedis jedis = null;
		try {
			if (!StringUtil.assertNotNull(key)) {
				return 0;
			}
			jedis = jedisPool.getResource();
			// Counts members with min <= score <= max; for scores 1, 2 and 5, zcount(key, 2, 5)
			// returns 2.
			return jedis.zcount(key, min, max);

		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv getMap Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return 0;
	}

	@Override
	public Set<String> zrange(final String key, final long start, final long end) {
		Jedis jedis = null;
		try {
			if (!StringUtil.assertNotNull(key)) {
				return null;
			}
			jedis = jedisPool.getResource();
			// Ranks run in ascending score order and accept negative indexes as in lrange;
			// zrange(key, 0, -1) returns every member.
			return jedis.zrange(key, start, end);

		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv getMap Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return null;
	}

	@Override
	public <T> List<T> zrange(final String key, final int start, final int end, final Class<T> cls) {
		Jedis jedis = null;
		try {
			if (!StringUtil.assertNotNull(key)) {
				return null;
			}
			jedis = jedisPool.getResource();
			final Set<byte[]> vals = jedis.zrange(key.getBytes(), start, end);
			// An empty result becomes null; each member's bytes are deserialized with cls and
			// collected into a list in the set's iteration order.
			if (!CollectionUtils.isNotEmpty(vals)) {
				return null;
			}
			final List<T> res = new ArrayList<T>();
			for (final byte[] vb : vals) {
				res.add(ObjectUtil.ByteToObjectType(vb, cls));
			}
			return res;
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv getMap Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return null;
	}

	@Override
	public Set<String> zrangeByScore(final String key, final double min, final double max) {
		Jedis jedis = null;
		try {
			if (!StringUtil.assertNotNull(key)) {
				return null;
			}
			jedis = jedisPool.getResource();
			// Inclusive score bounds in ascending score order; an empty set when nothing matches
			// and null on a rejected key or an error.
			return jedis.zrangeByScore(key, min, max);

		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv getMap Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return null;
	}

	@Override
	public <T> List<T> zrangeByScore(final String key, final double min, final double max, final Class<T> cls) {
		Jedis jedis = null;
		try {
			if (!StringUtil.assertNotNull(key)) {
				return null;
			}
			jedis = jedisPool.getResource();
			final Set<byte[]> vals = jedis.zrangeByScore(key.getBytes(), min, max);
			// As in the typed zrange, an empty result turns into null before any deserialization.
			if (!CollectionUtils.isNotEmpty(vals)) {
				return null;
			}
			final List<T> res = new ArrayList<T>();
			for (final byte[] vb : vals) {
				res.add(ObjectUtil.ByteToObjectType(vb, cls));
			}
			return res;
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv getMap Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return null;
	}

	/**
	 * 
	 * @param key
	 * @param min
	 * @param max
	 * @param offset
	 *            从0开始
	 * @param count
	 * @return
	 */
	@Override
	public Set<String> zrangeByScore(final String key, final double min, final double max, final int offset, final int count) {
		Jedis jedis = null;
		try {
			if (!StringUtil.assertNotNull(key)) {
				return null;
			}
			jedis = jedisPool.getResource();
			// offset and count page the matches: with members scored 1 through 10,
			// zrangeByScore(key, 1, 10, 2, 3) skips the first two and returns the members scored
			// 3, 4 and 5.
			return jedis.zrangeByScore(key, min, max, offset, count);
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv getMap Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return null;
	}

	/**
	 * 
	 * @param key
	 * @param min
	 * @param max
	 * @param offset
	 * @param count
	 * @param cls
	 * @return
	 */
	@Override
	public <T> List<T> zrangeByScore(final String key, final double min, final double max, final int offset, final int count, final Class<T> cls) {
		Jedis jedis = null;
		try {
			if (!StringUtil.assertNotNull(key)) {
				return null;
			}
			jedis = jedisPool.getResource();
			// Same paging as the String overload, with each member deserialized through cls; an
			// empty page returns null.
			final Set<byte[]> vals = jedis.zrangeByScore(key.getBytes(), min, max, offset, count);
			if (!CollectionUtils.isNotEmpty(vals)) {
				return null;
			}
			final List<T> res = new ArrayList<T>();
			for (final byte[] vb : vals) {
				res.add(ObjectUtil.ByteToObjectType(vb, cls));
			}
			return res;
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv getMap Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return null;
	}

	/**
	 * zset api end
	 */

	@Override
	public boolean isMemberInMap(final String mapKey, final String key) {
		Jedis jedis = null;
		boolean success = false;
		try {
			// HEXISTS checks one field of the hash; false also covers rejected names and errors.
			if (StringUtil.assertNotNull(mapKey) && StringUtil.assertNotNull(key)) {
				jedis = jedisPool.getResource();
				success = jedis.hexists(mapKey, key);
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Get Random Set Value Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return success;
	}

	/**
	 * 计数器递增
	 * 
	 * @param key
	 * @return
	 */
	@Override
	public Long countIncr(final String key) {
		Jedis jedis = null;
		Long ret = null;
		try {
			// INCR treats a missing key as 0, so the first call returns 1; a value that is not an
			// integer makes Redis reply with an error, which is logged and gives null, as does a
			// rejected key.
			if (StringUtil.assertNotNull(key)) {
				jedis = jedisPool.getResource();
				ret = jedis.incr(key);
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("[RedisDataImpl] Increase Counter Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return ret;
	}

	/**
	 * 计数器递减
	 * 
	 * @param key
	 * @return
	 */
	@Override
	public Long countDecr(final String key) {
		Jedis jedis = null;
		Long ret = null;
		try {
			// Same as countIncr in the other direction: a missing key holds -1 after the first
			// call.
			if (StringUtil.assertNotNull(key)) {
				jedis = jedisPool.getResource();
				ret = jedis.decr(key);
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("[RedisDataImpl] Decrease Counter Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return ret;
	}

	/**
	 * 计数器归零
	 * 
	 * @param key
	 * @return
	 */
	@Override
	public boolean countReset(final String key) {
		Jedis jedis = null;
		boolean success = false;
		try {
			// GETSET stores "0" and returns the previous value, which is discarded; true means
			// only that the write completed.
			if (StringUtil.assertNotNull(key)) {
				jedis = jedisPool.getResource();
				jedis.getSet(key, "0");
				success = true;
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("[RedisDataImpl] Reset Counter Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return success;
	}

	/**
	 * 设置计数器起始值
	 * 
	 * @param key
	 * @param value
	 * @return
	 */
	@Override
	public boolean countSet(final String key, final String value) {
		Jedis jedis = null;
		boolean success = false;
		try {
			// The value is written as given without checking that it is numeric; a non-numeric
			// value makes later countIncr and countDecr calls fail and return null.
			if (StringUtil.assertNotNull(key)) {
				jedis = jedisPool.getResource();
				jedis.getSet(key, value);
				success = true;
			}
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("[RedisDataImpl] Reset Counter Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return success;
	}

	@Override
	public boolean moveSetMemberToOtherSet(final String originalSetKey, final String originalSetValue, final String otherSetKey) {
		Jedis jedis = null;
		try {
			// SMOVE moves the member in one step and replies 1 when moved and 0 when it was not in
			// the source set; both pass the check, so true means only that the command completed.
			if (!StringUtil.assertNotNull(originalSetKey) || !StringUtil.assertNotNull(originalSetValue) || !StringUtil.assertNotNull(otherSetKey)) {
				return false;
			}

			jedis = jedisPool.getResource();
			if (jedis.smove(originalSetKey, otherSetKey, originalSetValue) < 0) {
				return false;
			}
			return true;
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv putMap Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return false;
	}

	@Override
	public boolean auth(final String password) {
		Jedis jedis = null;
		try {
			// AUTH applies to the one connection borrowed here, which then goes back to the pool;
			// other pooled connections keep their own state. The password is not screened.
			jedis = jedisPool.getResource();
			jedis.auth(password);
			return true;
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv auth Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return false;
	}

	/**
	 * 清除Redis数据使用时务必注意********慎重
	 * 
	 * @return
	 */
	@Override
	public boolean flushAll() {
		Jedis jedis = null;
		boolean success = false;
		try {

			// FLUSHALL deletes the keys of every database on the server, not only the one this
			// pool uses.
			jedis = jedisPool.getResource();
			jedis.flushAll();
			success = true;

		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv Put Key-Value Error!", e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return success;
	}

	@Override
	public boolean echo(final String sendMsg) {
		Jedis jedis = null;
		try {
			// Borrowing a connection is itself part of the check: a pool that cannot connect or
			// authenticate throws here, the error is logged and false returned; the echoed reply
			// goes only to the debug log.
			jedis = jedisPool.getResource();
			RedisDataImpl.logger.debug("mdb-bbcv echo : " + jedis.echo(sendMsg));
			return true;
		} catch (final Exception e) {
			if (jedis != null) {
				jedisPool.returnBrokenResource(jedis);
				jedis = null;
			}
			RedisDataImpl.logger.error("mdb-bbcv echo error " + e.toString(), e);
		} finally {
			if (jedis != null) {
				jedisPool.returnResource(jedis);
			}
		}
		return false;
	}
}
