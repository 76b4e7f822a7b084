/*
 * One test of the units screen: drawer identifier 6 must open it with the units title and six
 * cards. The sixth card must show its unit's fields, and tapping it must toast that unit's name
 * through UnidadeFragment.
 */
package br.edu.jalletra.app;

import android.support.v7.widget.RecyclerView;

import br.edu.jalletra.app.adapter.UnidadeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UnidadeTest {

    @Test
    public void listaAsSeisUnidadesETocarMostraONome() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Tela.drawer(activity).setSelectionByIdentifier(6, true);
        Tela.espera();
        assertEquals(activity.getString(R.string.unidades), activity.getSupportActionBar().getTitle().toString());

        RecyclerView lista = Tela.lista(activity, R.id.rv_list_unidade);
        assertEquals(6, lista.getAdapter().getItemCount());
        // Shows that getUnidade's argument sets how many units come back.
        assertEquals(2, activity.getUnidade(2).size());
        // Position 5 may lie outside the first layout. Scrolling and then espera bind it, so
        // findViewHolderForAdapterPosition does not return null.
        lista.scrollToPosition(5);
        Tela.espera();
        UnidadeAdapter.MyViewHolder ultima = (UnidadeAdapter.MyViewHolder) lista.findViewHolderForAdapterPosition(5);
        assertEquals("Escola Superior de Tecnologia", ultima.tvNome.getText().toString());
        assertEquals("Av. Amostra, 600, Bairro Cinco", ultima.tvEndereco.getText().toString());
        assertEquals("(000) 0000-0006", ultima.tvTelefone.getText().toString());

        // The click travels from the adapter's card listener to UnidadeFragment.onClickListener,
        // which toasts mList.get(5).getNome().
        ultima.itemView.performClick();
        assertEquals("Escola Superior de Tecnologia", ShadowToast.getTextOfLatestToast());
    }
}
