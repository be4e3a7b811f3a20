// Stand-in for Java-WebSocket's WebSocket (obfuscated org.b.b_2); org.b.a.a_2 hands it on to org.java_websocket.WebSocket.
package org.b;

public interface b_2 {
    boolean isOpen();

    a_2 getReadyState();

    // Stand-in for WebSocket.READYSTATE; same constants, mapped by name.
    enum a_2 {
        NOT_YET_CONNECTED, CONNECTING, OPEN, CLOSING, CLOSED
    }
}
