// Stand-in for the app's backend, a server that can't be had here: serves the files of a folder
// (app.json, playlists, channel lists) over HTTP on this machine, at the `api` setting's address.
package backend;

import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class BackendServer {
    public final HttpServer server;
    public final HttpContext context;

    /** Serves folder at http://localhost:port/; a missing file gives 404. */
    public BackendServer(File folder, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        context = server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath().substring(1));
            boolean found = file.isFile() && file.getCanonicalPath().startsWith(folder.getCanonicalPath());
            byte[] body = found ? Files.readAllBytes(file.toPath()) : "Not found".getBytes();
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs the backend on its own: java backend.BackendServer [folder] [port]. */
    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 0 ? args[0] : "stubs/backend/data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 9967;
        new BackendServer(folder, port);
        System.out.println("Backend stand-in serving " + folder + " at http://localhost:" + port + "/");
    }
}
