/*
 * Shows one news item in full. It reads a Noticia passed in the launching intent, loads its photo
 * with Picasso, and fills the title, date and body views. A floating button shares the item's
 * title and URL. The toolbar's up arrow closes the screen and returns to whichever activity
 * started it. If the intent carries no item, the views keep their layout defaults and sharing does
 * nothing.
 */
package br.edu.jalletra.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.edu.jalletra.app.model.Noticia;

import com.github.clans.fab.FloatingActionButton;
import com.squareup.picasso.Picasso;

public class NoticiaCompleta extends AppCompatActivity {

    private ImageView imageView;
    private TextView titulo;
    private TextView data;
    private TextView conteudo;
    private FloatingActionButton fab;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noticia_completa);
        setupToolbar();

        imageView = (ImageView) findViewById(R.id.imageView);
        titulo = (TextView) findViewById(R.id.tvTitulo_Completa);
        data = (TextView) findViewById(R.id.tvData_Completa);
        conteudo = (TextView) findViewById(R.id.tvConteudo);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        // The key "noticia" must match the one used by the sender, and the stored object must be a
        // Serializable Noticia. A missing extra yields null.
        final Noticia noticia = (Noticia) getIntent().getSerializableExtra("noticia");
        if (noticia != null) {
            Log.i("NOTICIA", noticia.getTitulo());
            // Picasso loads the photo in the background and shows the placeholder until it
            // arrives, so the text appears without waiting for the download.
            Picasso.with(getBaseContext())
                    .load(noticia.getPhoto())
                    .placeholder(R.drawable.fundo_carregando)
                    .into(imageView);
            titulo.setText(noticia.getTitulo());
            data.setText(noticia.getData());
            conteudo.setText(noticia.getConteudo());
        }

        // Shows the up arrow. Its clicks reach onOptionsItemSelected with the id
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(false);


        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a news item there is nothing to share.
                if (noticia == null) {
                    return;
                }
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                // The title goes as the subject and the URL as the text, so the receiving app gets
                // a link rather than the full content.
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, noticia.getTitulo());
                intent.putExtra(android.content.Intent.EXTRA_TEXT, noticia.getUrl());
                startActivity(intent);
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // finish() returns to the activity below in the task instead of navigating to a
                // declared parent activity.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Noticias");
        toolbar.setTitleTextColor(Color.WHITE);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }
}
