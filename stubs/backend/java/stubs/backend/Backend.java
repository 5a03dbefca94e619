// Stand-in for the app's remote HTTP API: serves Routes over HTTPS on localhost, with a certificate made at start
// that this JVM is told to trust, and points the app's ConfigServer at it (System property app.api.base.url).
package stubs.backend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class Backend {
  private static Backend running;

  private final Store store = Store.load();
  private final MockWebServer server = new MockWebServer();
  private String baseUrl;

  private Backend() {
  }

  public static synchronized Backend start() {
    if (running == null) {
      Backend b = new Backend();
      try {
        b.open();
      } catch (Exception e) {
        throw new IllegalStateException("backend stand-in did not start", e);
      }
      running = b;
    }
    return running;
  }

  private void open() throws Exception {
    HeldCertificate ca = new HeldCertificate.Builder().certificateAuthority(0).commonName("backend stand-in CA").build();
    HeldCertificate cert = new HeldCertificate.Builder().commonName("localhost").addSubjectAlternativeName("localhost")
        .signedBy(ca).build();
    trust(ca.certificate());
    server.useHttps(new HandshakeCertificates.Builder().heldCertificate(cert, ca.certificate()).build().sslSocketFactory(), false);
    server.start(InetAddress.getByName("localhost"), 0);
    baseUrl = "https://localhost:" + server.getPort() + "/";
    server.setDispatcher(new Routes(store, baseUrl));
    System.setProperty("app.api.base.url", baseUrl);
  }

  private static void trust(X509Certificate ca) throws Exception {
    KeyStore ks = KeyStore.getInstance("PKCS12");
    ks.load(null, null);
    ks.setCertificateEntry("backend-ca", ca);
    File file = File.createTempFile("backend-trust", ".p12");
    file.deleteOnExit();
    char[] password = "backend".toCharArray();
    try (OutputStream out = new FileOutputStream(file)) {
      ks.store(out, password);
    }
    System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
    System.setProperty("javax.net.ssl.trustStorePassword", "backend");
    System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
  }

  public String baseUrl() {
    return baseUrl;
  }

  public Store store() {
    return store;
  }

  /** While down, every connection is dropped, as by an unreachable server; back up, the routes answer again. */
  public void setDown(boolean down) {
    server.setDispatcher(!down ? new Routes(store, baseUrl) : new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
      }

      @Override
      public MockResponse peek() {
        return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
      }
    });
  }

  public void shutdown() {
    synchronized (Backend.class) {
      if (running == this) running = null;
    }
    try {
      server.shutdown();
    } catch (IOException ignored) {
    }
  }
}
