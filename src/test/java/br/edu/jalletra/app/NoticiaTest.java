/*
 * Robolectric tests of the news screen, NoticiaService and NoticiaCompleta. The saved copy
 * noticia.php in the app's files folder feeds the first load, and a ServicoWebStub started through
 * Tela.servico feeds refreshes. Each test checks the card list, the refresh spinner, the copy's
 * bytes or the intents that follow. Comparing copiaSalva with UMA or DUAS shows whether a refresh
 * replaced the copy or left it alone. The @After hook stops whatever server a test left in
 * servico.
 */
package br.edu.jalletra.app;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import br.edu.jalletra.app.adapter.NoticiaAdapter;
import br.edu.jalletra.app.servico.ServicoWebStub;
import br.edu.jalletra.app.service.NoticiaService;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticiaTest {

    /**
     * The item fields the app reads, as the tests show: titulo and data_formatada appear on the
     * card, conteudo on the full page, url in the shared text, and imagem is the photo address.
     */
    private static final String UMA = "{\"itens\":[{\"imagem\":\"http://app.example/a.jpg\",\"titulo\":\"Aula inaugural\","
            + "\"data_formatada\":\"01/02/2027\",\"conteudo\":\"Começa o semestre.\",\"url\":\"http://app.example/n/1\"}]}";
    private static final String DUAS = "{\"itens\":[{\"imagem\":\"http://app.example/b.jpg\",\"titulo\":\"Vestibular\","
            + "\"data_formatada\":\"03/02/2027\",\"conteudo\":\"Inscrições abertas.\",\"url\":\"http://app.example/n/2\"},"
            + "{\"imagem\":\"http://app.example/c.jpg\",\"titulo\":\"Biblioteca\",\"data_formatada\":\"04/02/2027\","
            + "\"conteudo\":\"Novo horário.\",\"url\":\"http://app.example/n/3\"}]}";

    private ServicoWebStub servico;

    @After
    public void para() {
        if (servico != null) {
            servico.para();
        }
    }

    /**
     * Path of the copy NoticiaService keeps. Tests write it before an activity is built so the
     * first load reads it.
     */
    private static File copia() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "noticia.php");
    }

    private static MainActivity abre() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Tela.espera();
        return activity;
    }

    private static String titulo(RecyclerView lista, int i) {
        // Returns the title shown at position i. The cast fails with NullPointerException if that
        // position has not been laid out.
        return ((NoticiaAdapter.MyViewHolder) lista.findViewHolderForAdapterPosition(i)).titulo.getText().toString();
    }

    @Test
    public void primeiraCargaVemDaCopiaSalva() throws Exception {
        MainActivity semCopia = abre();
        // With neither a copy nor a server, the list gets no adapter at all rather than an empty
        // one, and no alert is shown.
        assertNull(Tela.lista(semCopia, R.id.rv_list).getAdapter());
        assertNull(ShadowDialog.getLatestDialog());

        Files.write(copia().toPath(), UMA.getBytes("UTF-8"));
        // A second activity, built after the copy is written, must show the copy's single item
        // without any server running.
        RecyclerView lista = Tela.lista(abre(), R.id.rv_list);
        assertEquals(1, lista.getAdapter().getItemCount());
        NoticiaAdapter.MyViewHolder card = (NoticiaAdapter.MyViewHolder) lista.findViewHolderForAdapterPosition(0);
        assertEquals("Aula inaugural", card.titulo.getText().toString());
        assertEquals("01/02/2027", card.data.getText().toString());
    }

    /** Opens with UMA as the cached copy, then refreshes from a service that has json as nome. */
    private MainActivity atualizaComCopia(String nome, String json) throws Exception {
        Files.write(copia().toPath(), UMA.getBytes("UTF-8"));
        MainActivity activity = abre();
        // nome is the only file the server offers. Any name other than noticia.php leaves the
        // app's request with nothing to fetch, which erroDoServicoMantemALista uses to force a
        // failed refresh.
        servico = Tela.servico(nome, json);
        Tela.puxaParaAtualizar(activity.findViewById(R.id.main_content));
        return activity;
    }

    private static String copiaSalva() throws Exception {
        return new String(Files.readAllBytes(copia().toPath()), "UTF-8");
    }

    @Test
    public void atualizarBuscaNoServicoESalvaACopia() throws Exception {
        MainActivity activity = atualizaComCopia("noticia.php", DUAS);

        RecyclerView lista = Tela.lista(activity, R.id.rv_list);
        assertEquals(2, lista.getAdapter().getItemCount());
        assertEquals("Biblioteca", titulo(lista, 1));
        // A good response replaces both the list and the saved copy, and the spinner must be off
        // afterwards.
        assertEquals(DUAS, copiaSalva());
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipeToRefresh)).isRefreshing());
    }

    @Test
    public void erroDoServicoMantemALista() throws Exception {
        MainActivity activity = atualizaComCopia("outro.php", DUAS);

        RecyclerView lista = Tela.lista(activity, R.id.rv_list);
        assertEquals(1, lista.getAdapter().getItemCount());
        assertEquals("Aula inaugural", titulo(lista, 0));
        assertEquals(UMA, copiaSalva());
        // After the failed refresh, a direct read through the service still returns the old copy's
        // item.
        assertEquals("Aula inaugural", NoticiaService.getNoticias(activity).get(0).getTitulo());
    }

    @Test
    public void respostaIncompletaNaoApagaACopia() throws Exception {
        // Removes url from the second item only. The whole response must still be rejected: the
        // complete first item is not kept either, so the list stays at UMA's one card.
        String semUrl = DUAS.replace(",\"url\":\"http://app.example/n/3\"", "");
        MainActivity activity = atualizaComCopia("noticia.php", semUrl);

        RecyclerView lista = Tela.lista(activity, R.id.rv_list);
        assertEquals(1, lista.getAdapter().getItemCount());
        assertEquals("Aula inaugural", titulo(lista, 0));
        assertEquals(UMA, copiaSalva());
    }

    @Test
    public void semRedeParaOGiroEAvisa() throws Exception {
        MainActivity activity = abre();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network Robolectric reports no connection. The refresh must then turn
        // the spinner off and show the connection alert checked below.
        shadowOf(cm).setActiveNetworkInfo(null);
        Tela.puxaParaAtualizar(activity.findViewById(R.id.main_content));

        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipeToRefresh)).isRefreshing());
        AlertDialog alerta = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alerta.isShowing());
        assertEquals("Verifique sua conexão com a internet.",
                ((TextView) alerta.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void tocarNoCardAbreANoticiaQueSeCompartilha() throws Exception {
        Files.write(copia().toPath(), DUAS.getBytes("UTF-8"));
        MainActivity activity = abre();
        // Taps the second card (position 1). The item it carries is checked by building
        // NoticiaCompleta from the resulting intent.
        Tela.lista(activity, R.id.rv_list).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticiaCompleta.class.getName(), intent.getComponent().getClassName());

        NoticiaCompleta completa = Robolectric.buildActivity(NoticiaCompleta.class, intent).setup().get();
        assertEquals("Biblioteca", ((TextView) completa.findViewById(R.id.tvTitulo_Completa)).getText().toString());
        assertEquals("04/02/2027", ((TextView) completa.findViewById(R.id.tvData_Completa)).getText().toString());
        assertEquals("Novo horário.", ((TextView) completa.findViewById(R.id.tvConteudo)).getText().toString());

        // The share button must send the news url as plain text, with the title as subject.
        completa.findViewById(R.id.fab).performClick();
        Intent envio = shadowOf(completa).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertEquals("text/plain", envio.getType());
        assertEquals("Biblioteca", envio.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://app.example/n/3", envio.getStringExtra(Intent.EXTRA_TEXT));

        // Choosing the home (Up) item finishes the screen.
        completa.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(completa.isFinishing());

        // Built without an intent, so there is no news item, and the share button must then start
        // nothing.
        NoticiaCompleta semNoticia = Robolectric.buildActivity(NoticiaCompleta.class).setup().get();
        semNoticia.findViewById(R.id.fab).performClick();
        assertNull(shadowOf(semNoticia).getNextStartedActivity());
    }

    @Test
    public void atualizarSoACopia() throws Exception {
        servico = Tela.servico("noticia.php", DUAS);
        Context context = RuntimeEnvironment.getApplication();
        // Writes the served body into the copy unchanged and returns true. With the server
        // stopped, the same call returns false.
        assertTrue(NoticiaService.updateArquivoNoticias(context));
        assertEquals(DUAS, copiaSalva());

        servico.para();
        // Cleared so @After does not stop the already stopped server a second time.
        servico = null;
        assertFalse(NoticiaService.updateArquivoNoticias(context));
    }
}
