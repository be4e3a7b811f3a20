// Stand-in for Java-WebSocket's ServerHandshake (obfuscated org.b.f.h); is an
// org.java_websocket.handshake.ServerHandshake (org.b.a.a_2 hands the real one on behind it).
package org.b.f;

public interface h extends org.java_websocket.handshake.ServerHandshake {
}
