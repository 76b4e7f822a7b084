/*
 * Runs as a single JUnit test that asserts nothing, so it passes whenever no call throws. Its
 * output is the printed lines. The server it starts is never stopped and stays up for the rest of
 * the JVM.
 */
package br.edu.jalletra.app;

import android.support.v7.widget.RecyclerView;

import br.edu.jalletra.app.servico.ServicoWebStub;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start command (README): the web-service stand-in serves the folder named by -Ddados
 * (stubs/dados by default), MainActivity opens in Robolectric, the news list is pulled to
 * refresh, and what the screen shows is printed. Its name keeps a plain mvn test from running it.
 */
@RunWith(RobolectricTestRunner.class)
public class IniciaApp {

    @Test
    public void inicia() throws Exception {
        new ServicoWebStub(new File(System.getProperty("dados", "stubs/dados"))).inicia();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Tela.espera();
        Tela.puxaParaAtualizar(activity.findViewById(R.id.main_content));

        System.out.println("Título: " + activity.getSupportActionBar().getTitle());
        for (IDrawerItem item : Tela.drawer(activity).getDrawerItems()) {
            // The cast expects every drawer item to carry a name resource. An item that is not
            // Nameable would throw ClassCastException here.
            System.out.println("Gaveta: " + activity.getString(((Nameable) item).getNameRes()));
        }
        RecyclerView lista = Tela.lista(activity, R.id.rv_list);
        // getChildCount counts only the cards attached on screen after layout, not every item the
        // adapter holds.
        for (int i = 0; i < lista.getChildCount(); i++) {
            System.out.println("Card: " + Tela.textos(lista.getChildAt(i)));
        }
    }
}
