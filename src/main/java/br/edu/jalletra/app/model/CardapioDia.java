/*
 * Holds one day's menu as parsed from the service JSON: an image resource id plus the day name,
 * date, breakfast and lunch strings, all set in the constructor and read through getters.
 */
package br.edu.jalletra.app.model;

import java.io.Serializable;

public class CardapioDia implements Serializable {

    public static final long serialVersionUID = 100l;

    /**
     * Drawable resource id that CardapioService picks by cycling five images by item index, so the
     * sixth item (index 5) gets the first image again.
     */
    int foto;
    String dia;
    String data;
    String cafe;
    String almoco;

    public CardapioDia(int foto, String dia, String data, String cafe, String almoco) {
        this.foto = foto;
        this.dia = dia;
        this.data = data;
        this.cafe = cafe;
        this.almoco = almoco;
    }

    public int getFoto() {
        return foto;
    }

    public String getDia() {
        return dia;
    }

    public String getData() {
        return data;
    }

    public String getCafe() {
        return cafe;
    }

    public String getAlmoco() {
        return almoco;
    }

}
