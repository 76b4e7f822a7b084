package br.edu.jalletra.app.service;

import android.content.Context;
import android.util.Log;

import br.edu.jalletra.app.model.Noticia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import livroandroid.lib.utils.FileUtils;
import livroandroid.lib.utils.HttpHelper;
import livroandroid.lib.utils.IOUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads news from the web service and keeps the last downloaded JSON in internal storage as a
 * fallback copy.
 */
public class NoticiaService {

    private static final String URL = "http://app.example/noticia.php";

    // Tag utilizada para o log
    private static final String TAG = "maisuea";
    private static final boolean LOG_ON = false;


    /**
     * Reads the cached file when getNoticiasFromWebService throws.
     */
    public static List<Noticia> getNoticias(Context context) throws IOException {

        List<Noticia> listNoticia;

        try {
            listNoticia = getNoticiasFromWebService(context);
        } catch (Exception e) {
            listNoticia = getNoticiasFromArquivo(context);
        }

        return listNoticia;
    }

    /**
     * Returns null when readFile yields null (no cached copy); otherwise the parsed list, which
     * may be empty. Throws IOException when the cached copy is not valid JSON.
     */
    public static List<Noticia> getNoticiasFromArquivo(Context context) throws IOException {
        List<Noticia> listNoticia = null;
        // Must be the same name salvaArquivoMemoriaInterna writes, or the cached copy is never
        // found.
        String fileName = String.format("noticia.php");
        Log.d(TAG, "Abrindo aquivo: " + fileName);
        // Lê o arquivo json do armazenamento interno.
        String json = FileUtils.readFile(context, fileName, "UTF-8");

        if (json == null) {
            Log.d(TAG, "Arquivo " + fileName + " não encontrado.");
        } else {
            listNoticia = parserJSON(context, json);

            Log.d(TAG, "Noticias lidas do arquivo " + fileName + ".");

        }
        return listNoticia;
    }


    /**
     * Logs and rethrows any failure. If doGet or the parse fails, nothing is written and the cached
     * file stays as it was.
     */
    public static List<Noticia> getNoticiasFromWebService(Context context) throws IOException {
        List<Noticia> listNoticia = null;
        try {
            // Lendo o JSON do web-service
            String json = HttpHelper.doGet(URL);

            // Converte JSON para uma lista de noticias
            listNoticia = parserJSON(context, json);

            // Salva o JSON em um arquivo no armazenamento interno.
            salvaArquivoMemoriaInterna(context, json);

        } catch (Exception e) {
            Log.e(TAG, "ERRO ao ler noticias do webservice: " + e.getMessage(), e);
            throw e;
        }
        return listNoticia;
    }


    /**
     * Refreshes only the cached file, without parsing it. Returns false on IOException; other
     * exceptions reach the caller.
     */
    public static boolean updateArquivoNoticias(Context context) {
        boolean sucesso = false;

        try {

            // Lendo o JSON do web-service
            String json = HttpHelper.doGet(URL);

            // Salva o JSON em um arquivo no armazenamento interno.
            salvaArquivoMemoriaInterna(context, json);

            Log.d(TAG, "Arquivo json de noticias atualizado!!!");
            sucesso = true;

        } catch (IOException e) {
            e.printStackTrace();
            sucesso = false;
        }
        return sucesso;
    }


    // Faz o parser do arquivo JSON
    private static List<Noticia> parserJSON(Context context, String json) throws IOException {

        List<Noticia> listNoticia = new ArrayList<Noticia>();

        try {

            // Cria o objeto JSON a partir do conteúdo
            JSONObject objectJSON = new JSONObject(json);

            // Busca todos os itens
            JSONArray jsonNoticias = objectJSON.getJSONArray("itens");

            for (int i = 0; i < jsonNoticias.length(); i++) {

                // Obtém o objeto interno
                JSONObject object = jsonNoticias.getJSONObject(i);

                // Atribui os valores
                String photo = object.getString("imagem");
                // Every key is required; a missing one throws JSONException and fails the parse.
                String titulo = object.getString("titulo");
                String data = object.getString("data_formatada");
                String conteudo = object.getString("conteudo");
                String url = object.getString("url");

                // Cria o objeto Noticia
                Noticia noticia = new Noticia(photo, titulo, data, conteudo, url);

                listNoticia.add(noticia);
            }

        } catch (JSONException e) {
            throw new IOException(e);
        }

        return listNoticia;
    }


    private static void salvaArquivoMemoriaInterna(Context context, String json) {
        // Same name that getNoticiasFromArquivo reads.
        String fileName = String.format("noticia.php");
        File file = FileUtils.getFile(context, fileName);
        IOUtils.writeString(file, json);
        Log.d(TAG, "Arquivo Salvo: " + file);
    }
}
