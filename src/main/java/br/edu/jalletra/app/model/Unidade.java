/*
 * Value object for one unit: the constructor sets photo, name, address and phone once, and the
 * getters only read them, because there are no setters. Being Serializable, an instance can be put
 * in a Bundle or an Intent extra.
 */
package br.edu.jalletra.app.model;

import java.io.Serializable;

/**
 * One unit of the university. foto is a drawable resource id.
 */
public class Unidade implements Serializable {

    /**
     * Fixed id; changing it makes instances serialized earlier unreadable.
     */
    public static final long serialVersionUID = 100l;

    private int foto;
    private String nome;
    private String endereco;
    private String telefone;

    public Unidade(int foto, String nome, String endereco, String telefone) {
        this.foto = foto;
        this.nome = nome;
        this.endereco = endereco;
        this.telefone = telefone;
    }

    public int getFoto() {
        return foto;
    }

    public String getNome() {
        return nome;
    }

    public String getEndereco() {
        return endereco;
    }

    public String getTelefone() {
        return telefone;
    }

}
