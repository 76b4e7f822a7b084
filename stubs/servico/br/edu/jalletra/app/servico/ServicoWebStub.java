/*
 * Stand-in for the app's web service (http://app.example/), which can't be had here. It serves
 * GET /noticia.php and /cardapio.php from the files of those names in a folder that it is given,
 * and 404 for a name it has no file for. The app's URLs stay as written: inicia() points the JVM's
 * http.proxyHost/http.proxyPort at this server, which answers proxy-style requests too.
 */
package br.edu.jalletra.app.servico;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ServicoWebStub {

    private final File pasta;
    private HttpServer server;

    public ServicoWebStub(File pasta) {
        this.pasta = pasta;
    }

    /**
     * Starts on a free port of this machine and points the JVM's HTTP proxy at it.
     */
    public void inicia() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(pasta, new File(exchange.getRequestURI().getPath()).getName());
                boolean found = "GET".equals(exchange.getRequestMethod()) && file.isFile();
                byte[] body = found ? Files.readAllBytes(file.toPath()) : "nao encontrado".getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", found ? "application/json; charset=utf-8" : "text/plain");
                exchange.sendResponseHeaders(found ? 200 : 404, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void para() {
        server.stop(0);
    }
}
