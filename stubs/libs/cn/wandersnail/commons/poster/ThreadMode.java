// Stand-in for EasyBLE's commons library (cn.wandersnail.commons): thread modes for observer methods.
package cn.wandersnail.commons.poster;

public enum ThreadMode {
    /** 主线程 */
    MAIN
}
