package mobi.evvibex.seikoeyes;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * Test support: keeps the test JVM's connections on 127.0.0.1. The AMap map and location packages of
 * the store map screens fetch map tiles and call their own servers on their own threads; this
 * ProxySelector, installed once for the rest of the run (those threads outlive a test), sends every
 * connection to a host other than the loopback to a closed local port, so those calls fail here, as
 * without a network. Connections to 127.0.0.1 (the backend stand-in) go through unchanged.
 */
public final class LoopbackOnly {
    private static boolean installed;

    private LoopbackOnly() {}

    public static synchronized void install() {
        if (installed) return;
        int port;
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = probe.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        final InetSocketAddress closed = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                if (host == null || host.equals("127.0.0.1") || host.equals("localhost") || host.equals("[::1]") || host.equals("::1")) {
                    return Collections.singletonList(Proxy.NO_PROXY);
                }
                // Plain sockets only honour a SOCKS proxy (any other type connects directly).
                Proxy.Type type = "socket".equalsIgnoreCase(uri.getScheme()) ? Proxy.Type.SOCKS : Proxy.Type.HTTP;
                return Collections.singletonList(new Proxy(type, closed));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        installed = true;
    }
}
