/*
 * Checks that a Redis error inside an MdbDataImpl method gives that method's failure value and
 * that the pool keeps serving afterwards. The second test kills, from a separate client, a
 * connection blocked in brpop. With a pool of one, the next call works only if the killed
 * connection is not handed out again.
 */
package prod.nebula.framework.mdb.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import prod.nebula.framework.mdb.MdbInterface;
import prod.nebula.framework.mdb.config.MdbConfig;
import redis.clients.jedis.Jedis;

/**
 * A Redis error inside a method gives that method's failure value, and the pool still works after it,
 * also after a connection drops.
 */
public class ErrorPathTest {

    @Test
    public void redisErrorsGiveTheFailureValueAndThePoolGoesOn() throws Exception {
        MdbInterface mdb = new MdbDataImpl();
        mdb.putString("error:string", "v");
        // Set and list commands on a string key cause a Redis type error; the expected results are
        // false, null and 0, and the string stays readable.
        assertFalse(mdb.addSetValue("error:string", "member"));
        assertNull(mdb.getSetValues("error:string"));
        assertEquals(0, mdb.llen("error:string"));
        assertEquals("v", mdb.getString("error:string"));

        MdbInterface secured = new MdbDataImpl(ConnectTest.passwordConfig("mdbtest"));
        // A failed auth returns false, and the same store still serves the write and read below.
        assertFalse(secured.auth("wrong"));
        assertTrue(secured.putString("error:after", "ok"));
        assertEquals("ok", secured.getString("error:after"));
    }

    @Test
    public void aConnectionDroppedDuringBrpopIsNotHandedOutAgain() throws Exception {
        MdbConfig config = new MdbConfig();
        // With at most one pooled connection, getString at the end can only run on a connection
        // that replaced the killed one.
        config.setMaxTotal(1);
        final MdbInterface mdb = new MdbDataImpl(config);
        mdb.putString("error:dropped", "v");
        final Exception[] thrown = new Exception[1];
        Thread popper = new Thread() {
            public void run() {
                try {
                    // brpop on an empty key blocks, so its connection shows cmd=brpop in the
                    // client list; the test expects it to throw when killed.
                    mdb.brpop("error:empty", Integer.class);
                } catch (Exception e) {
                    thrown[0] = e;
                }
            }
        };
        popper.start();
        Jedis killer = new Jedis("127.0.0.1", 6379);
        String addr = null;
        // Polls the client list until the blocked brpop appears, since the popper thread may not
        // have sent it yet.
        while (addr == null) {
            for (String client : killer.clientList().split("\n")) {
                if (client.contains("cmd=brpop")) {
                    // Keeps only the value of the addr field, which is the host and port needed by
                    // clientKill.
                    addr = client.replaceAll(".* addr=(\\S+) .*", "$1");
                }
            }
        }
        killer.clientKill(addr);
        killer.close();
        // The join is bounded at 5 seconds; after it, the popper's exception is expected to be
        // stored in thrown.
        popper.join(5000);
        assertTrue(thrown[0] != null);
        assertEquals("v", mdb.getString("error:dropped"));
    }
}
