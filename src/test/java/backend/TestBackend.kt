package backend

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The backend stand-in for a test class. The app reads its server URLs once per class loader, and Robolectric
 * keeps one class loader for the run, so each class's fresh backend takes the port of the one before.
 */
object TestBackend {
    private const val PORT = "test.backend.port"

    fun start(): BackendServer =
        BackendServer.start(Integer.getInteger(PORT, 0)).also { System.setProperty(PORT, it.port().toString()) }.useForApp()
}

/** The query of each request to the route [path] that the stand-in answers from now on: what the app asked it for. */
fun BackendServer.queriesTo(path: String): List<Map<String, String>> = CopyOnWriteArrayList<Map<String, String>>().also { got ->
    routes.replaceAll { r -> if (r.pattern().pattern() != "/*$path/?") r else BackendServer.Route(r.method(), r.pattern()) { got += it.query.toMap(); r.handler().apply(it) } }
}

/** Holds each answer of the route [path] until [release] opens, a minute at most (the stand-in answers one request at a time, so the later ones wait too). */
fun BackendServer.hold(path: String, release: java.util.concurrent.CountDownLatch) =
    routes.replaceAll { r -> if (r.pattern().pattern() != "/*$path/?") r else BackendServer.Route(r.method(), r.pattern()) { release.await(1, java.util.concurrent.TimeUnit.MINUTES); r.handler().apply(it) } }
