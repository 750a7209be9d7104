/* Stand-in for the Shumeng device-id SDK's result listener. */
package cn.shuzilm.core;

public interface Listener {
    void handler(String queryId);
}
