/*
 * Holds the connection settings for the mdb layer. It inherits the Jedis pool settings, such as
 * the maximum pool size that ErrorPathTest sets to 1. It adds the Redis host, port, timeout and
 * password. Host, port and timeout start at the Jedis Protocol defaults, and the password starts
 * as null.
 */
package prod.nebula.framework.mdb.config;

import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.Protocol;

/**
 * mdb连接配置: 连接池参数及Redis的地址、端口、超时和密码
 *
 */
public class MdbConfig extends JedisPoolConfig {

    /**
     * Redis地址
     */
    private String host = Protocol.DEFAULT_HOST;

    /**
     * Redis端口
     */
    private int port = Protocol.DEFAULT_PORT;

    /**
     * 超时时间(毫秒)
     */
    private int timeout = Protocol.DEFAULT_TIMEOUT;

    /**
     * 密码, 为空时不做验证
     */
    private String password;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
