/*
 * Robolectric tests of the restaurant menu screen and of CardapioService. Each test seeds the
 * saved copy cardapio.php in the app's files folder and/or serves a menu from a local
 * ServicoWebStub through Tela.servico. It then checks what the list shows and what the copy holds
 * afterwards. semana builds menu JSON with a known number of days so that counts and texts can be
 * predicted. The @After hook stops whatever server a test left in servico.
 */
package br.edu.jalletra.app;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import br.edu.jalletra.app.adapter.CardapioAdapter;
import br.edu.jalletra.app.fragments.CardapioFragment;
import br.edu.jalletra.app.model.CardapioDia;
import br.edu.jalletra.app.servico.ServicoWebStub;
import br.edu.jalletra.app.service.CardapioService;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardapioTest {

    private ServicoWebStub servico;

    @After
    public void para() {
        // servico is null when a test started no server or already stopped its own, as
        // atualizarSoACopia does, so no server is stopped twice.
        if (servico != null) {
            servico.para();
        }
    }

    /**
     * Day i gets "Dia i" as dia_semana, "Café i" as cafe and "Almoço i" as almoco, with items
     * joined by commas. The zero written before i keeps data two-digit only while dias stays at or
     * below 9.
     */
    private static String semana(int dias) {
        StringBuilder json = new StringBuilder("{\"itens\":[");
        for (int i = 1; i <= dias; i++) {
            json.append(i > 1 ? "," : "").append("{\"dia_semana\":\"Dia ").append(i).append("\",\"data\":\"0").append(i)
                    .append("/03/2027\",\"cafe\":\"Café ").append(i).append("\",\"almoco\":\"Almoço ").append(i).append("\"}");
        }
        return json.append("]}").toString();
    }

    /**
     * This is the file the service reads as its saved copy. Tests write it before building the
     * activity so the first load finds it.
     */
    private static File copia() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "cardapio.php");
    }

    /**
     * Returns null for any position not currently laid out, which is why the test scrolls and
     * waits before asking for position 5.
     */
    private static CardapioAdapter.MyViewHolder card(RecyclerView lista, int i) {
        return (CardapioAdapter.MyViewHolder) lista.findViewHolderForAdapterPosition(i);
    }

    @Test
    public void cardapioDaCopiaEDoServico() throws Exception {
        // A one-day copy and no server yet, so a count of 1 proves the first load came from the
        // file.
        Files.write(copia().toPath(), semana(1).getBytes("UTF-8"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Identifier 5 is the restaurant entry. Passing true fires the drawer's click handling, so
        // the fragment is actually swapped in.
        Tela.drawer(activity).setSelectionByIdentifier(5, true);
        Tela.espera();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof CardapioFragment);
        assertEquals(activity.getString(R.string.restaurante), activity.getSupportActionBar().getTitle().toString());
        RecyclerView lista = Tela.lista(activity, R.id.rv_list_cardapio);
        assertEquals(1, lista.getAdapter().getItemCount());
        assertEquals("Dia 1", card(lista, 0).dia.getText().toString());

        // The server now offers six days, so the refresh must replace the single card with six.
        servico = Tela.servico("cardapio.php", semana(6));
        Tela.puxaParaAtualizar(activity.findViewById(R.id.main_content));
        lista = Tela.lista(activity, R.id.rv_list_cardapio);
        assertEquals(6, lista.getAdapter().getItemCount());
        CardapioAdapter.MyViewHolder segundo = card(lista, 1);
        assertEquals("Dia 2", segundo.dia.getText().toString());
        assertEquals("02/03/2027", segundo.data.getText().toString());
        assertEquals("Café 2", segundo.cafe.getText().toString());
        assertEquals("Almoço 2", segundo.almoco.getText().toString());
        // Only these two positions have their background drawable fixed by the test: position 1
        // must use restaurante2 and position 5 must use restaurante1.
        assertEquals(R.drawable.restaurante2, shadowOf(segundo.background.getDrawable()).getCreatedFromResId());
        // Position 5 may lie outside the first layout. Scrolling and then espera let RecyclerView
        // bind it before card() looks it up.
        lista.scrollToPosition(5);
        Tela.espera();
        assertEquals(R.drawable.restaurante1, shadowOf(card(lista, 5).background.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void respostaInvalidaUsaACopiaSemApagala() throws Exception {
        Files.write(copia().toPath(), semana(1).getBytes("UTF-8"));
        // The replace drops almoco from day 2, making the response incomplete. The service must
        // then return the one-day copy and leave the file byte-for-byte as it was written.
        servico = Tela.servico("cardapio.php", semana(2).replace(",\"almoco\":\"Almoço 2\"", ""));
        List<CardapioDia> cardapio = CardapioService.getCardapio(RuntimeEnvironment.getApplication());
        assertEquals(1, cardapio.size());
        assertEquals("Dia 1", cardapio.get(0).getDia());
        assertEquals(semana(1), new String(Files.readAllBytes(copia().toPath()), "UTF-8"));
    }

    @Test
    public void atualizarSoACopia() throws Exception {
        servico = Tela.servico("cardapio.php", semana(2));
        Context context = RuntimeEnvironment.getApplication();
        // The update writes the served body into the copy unchanged and returns true.
        assertTrue(CardapioService.updateArquivoCardapio(context));
        assertEquals(semana(2), new String(Files.readAllBytes(copia().toPath()), "UTF-8"));

        servico.para();
        // The server is already stopped, so clearing servico keeps @After from stopping it again.
        // The next update then has nothing to reach and must return false.
        servico = null;
        assertFalse(CardapioService.updateArquivoCardapio(context));
    }
}
