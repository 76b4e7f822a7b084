package br.edu.jalletra.app.service;

import android.content.Context;
import android.util.Log;

import br.edu.jalletra.app.R;
import br.edu.jalletra.app.model.CardapioDia;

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
 * Loads the menu from the web service and keeps the last downloaded JSON in internal storage as a
 * fallback copy.
 */
public class CardapioService {


    private static final String URL = "http://app.example/cardapio.php";


    // Tag utilizada para o log
    private static final String TAG = "maisuea";
    private static final boolean LOG_ON = false;


    /**
     * Reads the cached file when getCardapioFromWebService throws.
     */
    public static List<CardapioDia> getCardapio(Context context) throws IOException {

        List<CardapioDia> listCardapio = null;

        try {
            listCardapio = getCardapioFromWebService(context);
        } catch (Exception e) {
            listCardapio = getCardapioFromArquivo(context);
        }

        return listCardapio;
    }

    /**
     * Returns null when readFile yields null (no cached copy); otherwise the parsed list, which
     * may be empty. Throws IOException when the cached copy is not valid JSON.
     */
    public static List<CardapioDia> getCardapioFromArquivo(Context context) throws IOException {
        List<CardapioDia> listCardapio = null;
        // Must be the same name salvaArquivoMemoriaInterna writes, or the cached copy is never
        // found.
        String fileName = String.format("cardapio.php");
        Log.d(TAG, "Abrindo aquivo: " + fileName);
        // Lê o arquivo json do armazenamento interno.
        String json = FileUtils.readFile(context, fileName, "UTF-8");

        if (json == null) {
            Log.d(TAG, "Arquivo " + fileName + " não encontrado.");
        } else {
            listCardapio = parserJSON(context, json);

            Log.d(TAG, "Noticias lidas do arquivo " + fileName + ".");

        }
        return listCardapio;
    }


    /**
     * Logs and rethrows any failure. If doGet or the parse fails, nothing is written and the cached
     * file stays as it was.
     */
    public static List<CardapioDia> getCardapioFromWebService(Context context) throws IOException {
        List<CardapioDia> listCardapio = null;
        try {
            // Lendo o JSON do web-service
            String json = HttpHelper.doGet(URL);

            // Converte JSON para uma lista de dias do cardápio
            listCardapio = parserJSON(context, json);

            // Salva o JSON em um arquivo no armazenamento interno.
            salvaArquivoMemoriaInterna(context, json);

        } catch (Exception e) {
            Log.e(TAG, "ERRO ao ler noticias do webservice: " + e.getMessage(), e);
            throw e;
        }
        return listCardapio;
    }


    /**
     * Refreshes only the cached file, without parsing it. Returns false on IOException; other
     * exceptions reach the caller.
     */
    public static boolean updateArquivoCardapio(Context context) {
        boolean sucesso = false;

        try {

            // Lendo o JSON do web-service
            String json = HttpHelper.doGet(URL);

            // Salva o JSON em um arquivo no armazenamento interno.
            salvaArquivoMemoriaInterna(context, json);

            Log.d(TAG, "Arquivo json do CARDAPIO atualizado!!!");
            sucesso = true;

        } catch (IOException e) {
            e.printStackTrace();
            sucesso = false;
        }
        return sucesso;
    }


    // Faz o parser do arquivo JSON
    private static List<CardapioDia> parserJSON(Context context, String json) throws IOException {

        List<CardapioDia> listCardapio = new ArrayList<CardapioDia>();

        try {

            // Cria o objeto JSON a partir do conteúdo
            JSONObject objectJSON = new JSONObject(json);

            // Busca todos os itens
            JSONArray jsonCardapio = objectJSON.getJSONArray("itens");

            // Coloca os ids das imagens em um array
            int[] fotos = {
                    R.drawable.restaurante1,
                    R.drawable.restaurante2,
                    R.drawable.restaurante3,
                    R.drawable.restaurante4,
                    R.drawable.restaurante5,
            };

            // Images repeat by position: with five drawables, index 5 gets restaurante1 and index
            // 7 gets restaurante3.
            for (int i = 0; i < jsonCardapio.length(); i++) {

                // Obtém o objeto interno
                JSONObject object = jsonCardapio.getJSONObject(i);

                // Atribui as fotos
                int foto = fotos[i % fotos.length];

                // Atribui os valores
                String dia = object.getString("dia_semana");
                // Every key is required; a missing one throws JSONException and fails the parse.
                String data = object.getString("data");
                String cafe = object.getString("cafe");
                String almoco = object.getString("almoco");

                // Cria o objeto CardapioDia
                CardapioDia cardapioDia = new CardapioDia(foto, dia, data, cafe, almoco);

                listCardapio.add(cardapioDia);
            }

        } catch (JSONException e) {
            throw new IOException(e);
        }

        return listCardapio;
    }

    private static void salvaArquivoMemoriaInterna(Context context, String json) {
        // Same name that getCardapioFromArquivo reads.
        String fileName = String.format("cardapio.php");
        File file = FileUtils.getFile(context, fileName);
        IOUtils.writeString(file, json);
        Log.d(TAG, "Arquivo Salvo: " + file);
    }
}
