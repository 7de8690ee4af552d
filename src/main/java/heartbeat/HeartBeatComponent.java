/*
 * Builds a d_2 from an empty anonymous HeartBeatProvider and the HeartBeatProvider class.
 */
package heartbeat;

import o9.d_2;

public class HeartBeatComponent {
    public static d_2<?> getComponent() {
        return d_2.j(new HeartBeatProvider() {
        }, HeartBeatProvider.class);
    }
}
