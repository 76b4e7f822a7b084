/*
 * Carries one news item parsed from the service JSON: image reference, title, formatted date, body
 * text and link, all strings. The constructor sets every field, and only the date can be replaced
 * later through setData.
 */
package br.edu.jalletra.app.model;

import java.io.Serializable;

public class Noticia implements Serializable {

    public static final long serialVersionUID = 100l;

    /**
     * Raw value of the JSON key imagem, kept as a string rather than a drawable id.
     */
    private String photo;
    private String titulo;
    private String data;
    private String conteudo;
    private String url;

    public Noticia(String photo, String titulo, String data, String conteudo, String url) {
        this.photo = photo;
        this.titulo = titulo;
        this.data = data;
        this.conteudo = conteudo;
        this.url = url;
    }

    public String getPhoto() {
        return photo;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getConteudo() {
        return conteudo;
    }

    public String getUrl() {
        return url;
    }

}
