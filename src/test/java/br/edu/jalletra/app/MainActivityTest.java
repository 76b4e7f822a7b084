/*
 * Robolectric tests of MainActivity's navigation. Each test starts from a freshly built activity
 * with its opening tasks drained, and reaches the drawer through Tela.drawer. The tests cover the
 * opening screen and drawer size, the confirmation dialogs in front of the external links and the
 * e-mail action, moving to the about screen and back, how Back treats an open drawer, and two
 * static fragments whose root is a single TextView.
 */
package br.edu.jalletra.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import br.edu.jalletra.app.fragments.AlunoOnline;
import br.edu.jalletra.app.fragments.FaleConosco;
import br.edu.jalletra.app.fragments.NoticiaFragment;
import br.edu.jalletra.app.fragments.Sobre;

import com.mikepenz.materialdrawer.Drawer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private Drawer drawer;

    @Before
    public void abre() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the news load the activity starts on opening, so no background thread spills
        // into the test.
        Tela.espera();
        drawer = Tela.drawer(activity);
    }

    private String titulo() {
        return activity.getSupportActionBar().getTitle().toString();
    }

    private Object telaAtual() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    @Test
    public void abreComNoticiasEGaveta() {
        assertEquals(activity.getString(R.string.noticias), titulo());
        assertTrue(telaAtual() instanceof NoticiaFragment);
        // The count covers every drawer entry. The tests use identifiers 1 to 8: news, three
        // links, restaurant, units, contact and about.
        assertEquals(8, drawer.getDrawerItems().size());
        assertTrue(Tela.textos(drawer.getSlider()).contains("Aluno"));
    }

    /**
     * Only meaningful for entries that open a dialog. For any other entry it returns whatever
     * dialog appeared last in the test, or null.
     */
    private AlertDialog dialogo(int identificador) {
        drawer.setSelectionByIdentifier(identificador, true);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void sitesPedemConfirmacaoAntesDeAbrir() throws Exception {
        AlertDialog biblioteca = dialogo(2);
        // Cancelling must close the dialog, start no activity and leave the news fragment in
        // place.
        biblioteca.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Tela.espera();
        assertFalse(biblioteca.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(telaAtual() instanceof NoticiaFragment);

        String[] urls = {
                "http://biblioteca.universidade.example/mobile/index.php",
                "http://www.universidade.example/modulo/login/lyceum.php",
                "http://www.universidade.example/?dest=calendar"};
        // Identifiers 2 to 4 map to urls[id - 2]; for example, identifier 3 must open the second
        // address.
        for (int id = 2; id <= 4; id++) {
            dialogo(id).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Tela.espera();
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the intent its own confirmation started.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(urls[id - 2], intent.getDataString());
        }
    }

    @Test
    public void faleConoscoEnviaEmail() throws Exception {
        // Identifier 7 asks first as well. Confirming must start a send intent carrying the
        // address and subject checked below.
        dialogo(7).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Tela.espera();
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[]{"imprensa@universidade.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Aplicativo da UEA", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void sobreMostraCreditosEVoltaAsNoticias() throws Exception {
        drawer.setSelectionByIdentifier(8, true);
        Tela.espera();
        assertTrue(telaAtual() instanceof Sobre);
        assertEquals(activity.getString(R.string.sobre), titulo());
        // A long press on the about view is what shows the toast whose text is checked next.
        activity.findViewById(R.id.sobre).performLongClick();
        assertEquals("Meus mestres: Ana, Bruno e Carla", ShadowToast.getTextOfLatestToast());

        // Picking identifier 1 must bring back both the news fragment and its title.
        drawer.setSelectionByIdentifier(1, true);
        Tela.espera();
        assertTrue(telaAtual() instanceof NoticiaFragment);
        assertEquals(activity.getString(R.string.noticias), titulo());
    }

    @Test
    public void voltarFechaAGavetaAntesDeSair() throws Exception {
        // Passing false opens the drawer without animation, so isDrawerOpen is already true
        // without any frames being drawn.
        drawer.getDrawerLayout().openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen());
        // The first Back must close the drawer instead of finishing the activity.
        activity.onBackPressed();
        // Robolectric draws no frames: one late frame lets the closing slide
        // settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Runs the drawer layout's scroll step by hand so the settling close completes and the
        // drawer reports itself closed.
        drawer.getDrawerLayout().computeScroll();
        Tela.espera();
        assertFalse(drawer.isDrawerOpen());
        assertFalse(activity.isFinishing());
        // With the drawer already shut, the second Back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void telasEstaticasInflamSeusLayouts() {
        // A plain Activity hosts these fragments because they are framework android.app.Fragment
        // instances, which the support FragmentManager of MainActivity cannot hold.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Fragment[] telas = {new AlunoOnline(), new FaleConosco()};
        String[] textos = {activity.getString(R.string.online), activity.getString(R.string.faleconosco)};
        for (int i = 0; i < telas.length; i++) {
            // commitNow creates the fragment's view synchronously, so getView is ready on the next
            // line.
            host.getFragmentManager().beginTransaction().replace(android.R.id.content, telas[i]).commitNow();
            // The cast assumes the fragment's whole view is one TextView.
            assertEquals(textos[i], ((TextView) telas[i].getView()).getText().toString());
        }
    }
}
