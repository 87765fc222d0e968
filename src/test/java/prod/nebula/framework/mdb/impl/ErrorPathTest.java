package prod.nebula.framework.mdb.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import prod.nebula.framework.mdb.MdbInterface;

/**
 * A Redis error inside a method gives that method's failure value, and the pool still works after it.
 */
public class ErrorPathTest {

    @Test
    public void redisErrorsGiveTheFailureValueAndThePoolGoesOn() throws Exception {
        MdbInterface mdb = new MdbDataImpl();
        mdb.putString("error:string", "v");
        assertFalse(mdb.addSetValue("error:string", "member"));
        assertNull(mdb.getSetValues("error:string"));
        assertEquals(0, mdb.llen("error:string"));
        assertEquals("v", mdb.getString("error:string"));

        MdbInterface secured = new MdbDataImpl(ConnectTest.passwordConfig("mdbtest"));
        assertFalse(secured.auth("wrong"));
        assertTrue(secured.putString("error:after", "ok"));
        assertEquals("ok", secured.getString("error:after"));
    }
}
