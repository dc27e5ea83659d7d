/*
 * Forwards every socket call to the socket factory of a TLS SSLContext initialised with nulls.
 * Those nulls select the platform's default key managers, trust managers and random source.
 */
package feedback.ui

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

/** The TLS socket factory of the SDK's HTTP stack: the platform's default TLS context. */
class DefaultStack : SSLSocketFactory() {
    /**
     * Built once per DefaultStack at construction. getInstance throws NoSuchAlgorithmException if
     * "TLS" is unavailable, and init can throw KeyManagementException.
     */
    private val delegate: SSLSocketFactory = SSLContext.getInstance("TLS").apply { init(null, null, null) }.socketFactory

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites
    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites
    /**
     * This overload layers TLS over an existing socket s; autoClose decides whether closing the
     * TLS socket also closes s.
     */
    override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean): Socket = delegate.createSocket(s, host, port, autoClose)
    override fun createSocket(host: String?, port: Int): Socket = delegate.createSocket(host, port)
    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket = delegate.createSocket(host, port, localHost, localPort)
    override fun createSocket(host: InetAddress?, port: Int): Socket = delegate.createSocket(host, port)
    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket = delegate.createSocket(address, port, localAddress, localPort)
}
