// Stand-in for EasyBLE (cn.wandersnail.ble.Request): a GATT request queued on a connection.
package cn.wandersnail.ble;

public interface Request {
    RequestType getType();

    /**
     * 加入连接的请求队列，按顺序执行
     */
    void execute(Connection connection);
}
