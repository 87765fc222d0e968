/*
 * Tests each group of MdbInterface operations against a live Redis server: strings, serialized
 * objects, sets, object sets, lists, a lock, hashes, counters, sorted sets and server commands. It
 * then checks the values returned when keys or values are blank. A fresh MdbDataImpl is built
 * before every test, but keys are not removed between tests. Each test uses its own key prefix,
 * and its assertions expect those keys to be absent at the start.
 */
package prod.nebula.framework.mdb.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

import prod.nebula.framework.mdb.MdbInterface;

/**
 * Jobs 3 to 12, one test each, then the guards the methods share.
 */
public class DataJobsTest {

    private MdbInterface mdb;

    /**
     * JUnit runs this before every test, so a server that cannot be reached makes each test error
     * here.
     */
    @Before
    public void connect() throws Exception {
        mdb = new MdbDataImpl();
    }

    @SafeVarargs
    private static <T> Set<T> setOf(T... values) {
        return new HashSet<T>(Arrays.asList(values));
    }

    @Test
    public void strings() throws Exception {
        assertTrue(mdb.putString("str:a", "1"));
        assertEquals("1", mdb.getString("str:a"));
        // The result 1 means the value was written and 0 means the key already existed; the read
        // below confirms that the first value, "2", is kept.
        assertEquals(1, mdb.putStringIfNotExists("str:b", "2"));
        assertEquals(0, mdb.putStringIfNotExists("str:b", "other"));
        assertEquals("2", mdb.getString("str:b"));
        // The middle argument 1 is the key's lifetime; the 1500 ms sleep further down is expected
        // to outlast it, so the key then reads as null.
        assertTrue(mdb.putString("str:ttl", 1, "3"));
        assertEquals("3", mdb.getString("str:ttl"));
        // Values come back in key order, with null in the position of the missing key.
        assertEquals(Arrays.asList("1", "2", null), mdb.gets("str:a", "str:b", "str:none"));
        // The pattern still matches str:ttl here because the sleep has not run yet.
        assertEquals(setOf("str:a", "str:b", "str:ttl"), mdb.getStringKeys("str:*"));
        assertTrue(mdb.removeString("str:a"));
        assertNull(mdb.getString("str:a"));
        mdb.putString("str:c", "4");
        mdb.removeStringBatch(setOf("str:b", "str:c"));
        assertEquals(setOf("str:ttl"), mdb.getStringKeys("str:*"));
        Thread.sleep(1500);
        assertNull(mdb.getString("str:ttl"));
    }

    @Test
    public void objects() throws Exception {
        ArrayList<String> list = new ArrayList<String>(Arrays.asList("a", "b"));
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        map.put("k", 1);
        assertTrue(mdb.putObject("obj:list", list));
        assertTrue(mdb.putObject("obj:typed", "text", String.class));
        assertTrue(mdb.putObject("obj:ttl", 1, map));
        Map<String, Object> batch = new HashMap<String, Object>();
        batch.put("obj:b1", list);
        batch.put("obj:b2", map);
        // Each map entry is stored under its own key, and each one is read back below.
        mdb.putObjectBatch(batch);
        assertEquals(list, mdb.getObject("obj:list"));
        assertEquals("text", mdb.getObject("obj:typed"));
        assertEquals(map, mdb.getObject("obj:ttl"));
        assertEquals(list, mdb.getObject("obj:b1"));
        assertEquals(map, mdb.getObject("obj:b2"));
        assertTrue(mdb.removeObject("obj:list"));
        assertNull(mdb.getObject("obj:list"));
        Thread.sleep(1500);
        assertNull(mdb.getObject("obj:ttl"));
    }

    @Test
    public void stringSets() {
        // A set that was never created counts as empty.
        assertTrue(mdb.isEmptySet("set:a"));
        assertTrue(mdb.addSetValue("set:a", "x"));
        assertTrue(mdb.addSetValue("set:a", "y", "z"));
        assertTrue(mdb.isMemberInSet("set:a", "y"));
        assertFalse(mdb.isMemberInSet("set:a", "w"));
        assertEquals(3, mdb.sizeOfSet("set:a"));
        assertFalse(mdb.isEmptySet("set:a"));
        assertEquals(setOf("x", "y", "z"), mdb.getSetValues("set:a"));
        assertTrue(mdb.delSetValue("set:a", "x"));
        assertTrue(setOf("y", "z").contains(mdb.getRandomSetValue("set:a")));
        // Pop removes a random member, so the other one is derived: if "y" is popped, left is "z".
        // This keeps the test valid for either outcome.
        String left = mdb.popSetValue("set:a").equals("y") ? "z" : "y";
        assertEquals(setOf(left), mdb.getSetValues("set:a"));
        // Moving the last member empties set:a, and the union below then combines {left} from
        // set:b with {q} from set:c.
        assertTrue(mdb.moveSetMemberToOtherSet("set:a", left, "set:b"));
        assertTrue(mdb.isEmptySet("set:a"));
        mdb.addSetValue("set:c", "q");
        assertEquals(setOf(left, "q"), mdb.getUnionSets("set:b", "set:c"));
    }

    @Test
    public void objectSets() {
        // Single-value and collection overloads both add to the same set of serialized Integers.
        assertTrue(mdb.addSetObject("oset", Integer.class, 1));
        assertTrue(mdb.addSetObject("oset", Integer.class, Arrays.asList(2, 3)));
        assertEquals(setOf(1, 2, 3), mdb.getSetObject("oset", Integer.class));
        assertTrue(mdb.delSetObject("oset", 1, Integer.class));
        assertTrue(mdb.delSetObject("oset", Arrays.asList(2), Integer.class));
        assertEquals(setOf(3), mdb.getSetObject("oset", Integer.class));
    }

    @Test
    public void listsAndQueues() {
        // lpush prepends and rpush appends: pushing b, then a, then c, then b gives a, b, c, b.
        assertTrue(mdb.lpush("list", "b"));
        assertTrue(mdb.lpush("list", "a"));
        assertTrue(mdb.rpushValue("list", "c"));
        assertTrue(mdb.rpushValue("list", "b"));
        assertEquals(Arrays.asList("a", "b", "c", "b"), mdb.lrange("list", 0, -1));
        assertEquals(4, mdb.llen("list"));
        // A count of 1 removes only the first "b" from the head, leaving a, c, b. lpop then takes
        // a from the left and brpop takes b from the right, so c remains.
        assertTrue(mdb.lrem("list", 1, "b"));
        assertEquals("a", mdb.lpopValue("list"));
        assertEquals("b", mdb.brpop("list"));
        assertEquals(Arrays.asList("c"), mdb.lrange("list", 0, -1));

        // Pushing 1, 2, 1 onto the head gives [1, 2, 1]. Removing one 1 takes the head, leaving
        // [2, 1]. brpop then takes 1 from the right, leaving [2].
        assertTrue(mdb.lpush("olist", 1, Integer.class));
        assertTrue(mdb.lpush("olist", 2, Integer.class));
        assertTrue(mdb.lpush("olist", 1, Integer.class));
        assertEquals(Arrays.asList(1, 2, 1), mdb.lrange("olist", 0, -1, Integer.class));
        assertTrue(mdb.lrem("olist", 1, 1, Integer.class));
        assertEquals(Integer.valueOf(1), mdb.brpop("olist", Integer.class));
        assertEquals(Arrays.asList(2), mdb.lrange("olist", 0, -1, Integer.class));
    }

    @Test
    public void lock() {
        // A second lock on a held key returns false; only after unlock can it be taken again.
        assertTrue(mdb.lock("lock:a", 10));
        assertFalse(mdb.lock("lock:a", 10));
        assertTrue(mdb.unlock("lock:a"));
        assertTrue(mdb.lock("lock:a", 10));
    }

    @Test
    public void hashes() {
        assertTrue(mdb.putMap("map", "f1", "v1"));
        assertTrue(mdb.putMap("map", "f2", "v2"));
        assertTrue(mdb.putMap("omap", "o1", 1, Integer.class));
        assertTrue(mdb.putMap("omap", "o2", 2, Integer.class));
        assertEquals("v1", mdb.getMapElement("map", "f1"));
        assertEquals(Integer.valueOf(2), mdb.getMapElement("omap", "o2", Integer.class));
        // Values follow the order of the field names, with null for the missing field f3.
        assertEquals(Arrays.asList("v1", "v2", null), mdb.getMapElements("map", "f1", "f2", "f3"));
        Map<String, String> expected = new HashMap<String, String>();
        expected.put("f1", "v1");
        expected.put("f2", "v2");
        assertEquals(expected, mdb.getMap("map"));
        // The values are compared as a set, so their order does not matter.
        assertEquals(setOf(1, 2), new HashSet<Integer>(mdb.getMapValues("omap", Integer.class)));
        assertTrue(mdb.isMemberInMap("map", "f1"));
        assertTrue(mdb.delMapElements("map", "f1"));
        assertFalse(mdb.isMemberInMap("map", "f1"));
        assertTrue(mdb.delMap("map"));
        // After the hash is deleted, getMap is expected to return an empty map, not null.
        assertEquals(Collections.emptyMap(), mdb.getMap("map"));
    }

    @Test
    public void counters() {
        // The counter is stored as the text "10": incr gives 11, decr gives 10, and reset leaves
        // "0", which getString can read.
        assertTrue(mdb.countSet("cnt", "10"));
        assertEquals(Long.valueOf(11), mdb.countIncr("cnt"));
        assertEquals(Long.valueOf(10), mdb.countDecr("cnt"));
        assertTrue(mdb.countReset("cnt"));
        assertEquals("0", mdb.getString("cnt"));
    }

    @Test
    public void sortedSets() {
        for (String member : new String[] { "a", "b", "c", "d" }) {
            // The score is the letter's position, so 'c' - 'a' + 1 = 3; a to d get scores 1 to 4.
            assertTrue(mdb.zadd("z", member.charAt(0) - 'a' + 1, member));
        }
        assertEquals(4, mdb.zcard("z"));
        // The score bounds are inclusive, so 2 to 3 counts b and c.
        assertEquals(2, mdb.zcount("z", 2, 3));
        assertEquals(Arrays.asList("a", "b", "c", "d"), new ArrayList<String>(mdb.zrange("z", 0, -1)));
        assertEquals(Arrays.asList("b", "c"), new ArrayList<String>(mdb.zrangeByScore("z", 2, 3)));
        // Scores 2 to 4 match b, c and d; offset 1 with count 1 skips b and returns c.
        assertEquals(Arrays.asList("c"), new ArrayList<String>(mdb.zrangeByScore("z", 2, 4, 1, 1)));
        // Removing a leaves b, c, d. Removing rank 0 to 0 takes the lowest, b, and removing score
        // 4 takes d, so only c remains.
        assertTrue(mdb.zrem("z", "a"));
        assertTrue(mdb.zremrangeByRank("z", 0, 0));
        assertTrue(mdb.zremrangeByScore("z", 4, 4));
        assertEquals(Arrays.asList("c"), new ArrayList<String>(mdb.zrange("z", 0, -1)));

        for (int score = 1; score <= 3; score++) {
            // Members are score times 10: 10 at 1, 20 at 2 and 30 at 3; the offset 1 count 1 query
            // below on scores 1 to 3 gives 20.
            assertTrue(mdb.zadd("oz", score, score * 10, Integer.class));
        }
        assertEquals(Arrays.asList(10, 20, 30), mdb.zrange("oz", 0, -1, Integer.class));
        assertEquals(Arrays.asList(20, 30), mdb.zrangeByScore("oz", 2, 3, Integer.class));
        assertEquals(Arrays.asList(20), mdb.zrangeByScore("oz", 1, 3, 1, 1, Integer.class));
    }

    @Test
    public void server() throws Exception {
        assertTrue(mdb.echo("hello"));
        mdb.putString("srv:k", "v");
        // flushAll removes the srv:k key written just before it, along with keys left by other
        // tests, so the wildcard search finds nothing.
        assertTrue(mdb.flushAll());
        assertEquals(Collections.emptySet(), mdb.getStringKeys("*"));
        // auth is checked on a separate store built for the password server on port 6380.
        assertTrue(new MdbDataImpl(ConnectTest.passwordConfig("mdbtest")).auth("mdbtest"));
    }

    @Test
    public void blankKeysAndValuesAreRefused() {
        // Each guarded method is called with both null and a whitespace-only string.
        for (String blank : new String[] { null, " " }) {
            assertFalse(mdb.putString(blank, "v"));
            assertFalse(mdb.putString("guard", blank));
            // The failure value differs by method: false, 0, null, an empty string for lpopValue
            // and getMapElement, and null for countIncr.
            assertEquals(0, mdb.putStringIfNotExists("guard", blank));
            assertNull(mdb.getString(blank));
            assertFalse(mdb.putObject(blank, "v"));
            assertFalse(mdb.addSetValue(blank, "v"));
            assertEquals("", mdb.lpopValue(blank));
            assertFalse(mdb.putMap("guard", "f", blank));
            assertEquals("", mdb.getMapElement(blank, "f"));
            assertNull(mdb.countIncr(blank));
            assertFalse(mdb.zadd(blank, 1, "v"));
            assertFalse(mdb.lock(blank, 10));
        }
        // A lock time of 0 is refused just like a blank key.
        assertFalse(mdb.lock("guard", 0));
        assertFalse(mdb.putObject("guard", null));
        // No key matching guard* exists, which shows that none of the refused writes above created
        // the guard key.
        assertEquals(Collections.emptySet(), mdb.getStringKeys("guard*"));
        // A blank key given to gets yields a one-element list holding null rather than an empty
        // result.
        assertEquals(Collections.singletonList(null), mdb.gets(" "));
    }
}
