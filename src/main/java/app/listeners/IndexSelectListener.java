/*
 * Receives a chosen position; ChannelPickListener passes the result of indexOf, which can be -1.
 */
package app.listeners;

public interface IndexSelectListener {
    void selectIndex(int pos);
}
