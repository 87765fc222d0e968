/*
 * Checks how MdbDataImpl construction behaves against live Redis servers. The no-argument
 * constructor and a config for the password server on port 6380 must both give a store that can
 * write and read. An unused port or a wrong password must make the constructor throw with one
 * fixed message.
 */
package prod.nebula.framework.mdb.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import prod.nebula.framework.mdb.MdbInterface;
import prod.nebula.framework.mdb.config.MdbConfig;

/**
 * Jobs 1 and 2: connecting, against the servers that test.sh starts.
 */
public class ConnectTest {

    /** The test.sh server on 6380 that wants the password "mdbtest". */
    static MdbConfig passwordConfig(String password) {
        // Shared with DataJobsTest and ErrorPathTest; only port and password change, so the host
        // stays the Jedis default.
        MdbConfig config = new MdbConfig();
        config.setPort(6380);
        config.setPassword(password);
        return config;
    }

    @Test
    public void connectsWithDefaultSettings() throws Exception {
        MdbInterface mdb = new MdbDataImpl();
        assertTrue(mdb.putString("connect:default", "v"));
        assertEquals("v", mdb.getString("connect:default"));
    }

    @Test
    public void connectsWithGivenSettings() throws Exception {
        MdbInterface mdb = new MdbDataImpl(passwordConfig("mdbtest"));
        assertTrue(mdb.putString("connect:password", "v"));
        assertEquals("v", mdb.getString("connect:password"));
    }

    @Test
    public void constructorRefusesAnUnreachableServer() {
        MdbConfig noServer = new MdbConfig();
        noServer.setPort(6399);
        // Running both bad configs through one loop checks that a missing server and a wrong
        // password produce the same message.
        for (MdbConfig config : new MdbConfig[] { noServer, passwordConfig("wrong") }) {
            try {
                new MdbDataImpl(config);
                // fail throws AssertionError, an Error rather than an Exception, so the catch
                // below does not swallow a construction that wrongly succeeds.
                fail("connected to port " + config.getPort() + " with password " + config.getPassword());
            } catch (Exception e) {
                assertEquals("please confirm the ip port and password are right!", e.getMessage());
            }
        }
    }
}
