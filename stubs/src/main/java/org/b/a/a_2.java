// Stand-in for Java-WebSocket's WebSocketClient (obfuscated org.b.a.a_2); wraps a real
// org.java_websocket.client.WebSocketClient (1.3.9) and hands its events on to the abstract methods.
package org.b.a;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.Socket;
import java.net.URI;

import org.b.b_2;
import org.b.f.h;
import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public abstract class a_2 {
    private final WebSocketClient real;

    public a_2(URI serverUri) {
        real = new WebSocketClient(serverUri) {
            @Override
            public void onOpen(final ServerHandshake handshake) {
                a_2.this.onOpen((h) Proxy.newProxyInstance(h.class.getClassLoader(), new Class<?>[]{h.class},
                        new InvocationHandler() {
                            @Override
                            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                                return method.invoke(handshake, args);
                            }
                        }));
            }

            @Override
            public void onMessage(String message) {
                a_2.this.onMessage(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                a_2.this.onClose(code, reason, remote);
            }

            @Override
            public void onError(Exception e) {
                a_2.this.onError(e);
            }
        };
    }

    public abstract void onOpen(h handshake);

    public abstract void onMessage(String message);

    public abstract void onClose(int code, String reason, boolean remote);

    public abstract void onError(Exception e);

    public void setConnectionLostTimeout(int seconds) {
        real.setConnectionLostTimeout(seconds);
    }

    public void setSocket(Socket socket) {
        real.setSocket(socket);
    }

    public void connect() {
        real.connect();
    }

    public void reconnect() {
        real.reconnect();
    }

    public void close() {
        real.close();
    }

    public void send(String text) {
        real.send(text);
    }

    public b_2 getConnection() {
        final WebSocket conn = real.getConnection();
        return new b_2() {
            @Override
            public boolean isOpen() {
                return conn.isOpen();
            }

            @Override
            public b_2.a_2 getReadyState() {
                return b_2.a_2.valueOf(conn.getReadyState().name());
            }
        };
    }
}
