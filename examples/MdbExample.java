/*
 * Runs a short demo of the mdb store. Up to three arguments replace the host, port and password of
 * a default MdbConfig, and the config builds an MdbDataImpl. The demo then stores and prints a
 * string, a serialized list, a two-item Redis list and a counter. If the connection fails, it
 * prints the message and exits with status 1.
 */
import java.util.ArrayList;
import java.util.Arrays;

import prod.nebula.framework.mdb.MdbInterface;
import prod.nebula.framework.mdb.config.MdbConfig;
import prod.nebula.framework.mdb.impl.MdbDataImpl;

/**
 * mdb使用示例: 参数为 [host [port [password]]], 缺省时用MdbConfig的默认值
 *
 */
public class MdbExample {

    public static void main(String[] args) {
        MdbConfig config = new MdbConfig();
        if (args.length > 0) {
            config.setHost(args[0]);
        }
        if (args.length > 1) {
            // A port that is not a number makes parseInt throw NumberFormatException, which ends
            // main before any connection is tried.
            config.setPort(Integer.parseInt(args[1]));
        }
        if (args.length > 2) {
            config.setPassword(args[2]);
        }
        MdbInterface mdb;
        try {
            mdb = new MdbDataImpl(config);
        } catch (Exception e) {
            System.out.println(e.getMessage());
            System.exit(1);
            // The return after System.exit lets the compiler treat mdb as assigned on every path
            // that reaches the calls below.
            return;
        }
        mdb.putString("example:string", "hello");
        System.out.println("string:  " + mdb.getString("example:string"));

        mdb.putObject("example:object", new ArrayList<String>(Arrays.asList("a", "b")));
        System.out.println("object:  " + mdb.getObject("example:object"));

        mdb.removeString("example:list");
        mdb.rpushValue("example:list", "first");
        mdb.rpushValue("example:list", "second");
        // The range 0 to -1 asks for the whole list, from the first element to the last.
        System.out.println("list:    " + mdb.lrange("example:list", 0, -1));

        System.out.println("counter: " + mdb.countIncr("example:counter"));
    }
}
