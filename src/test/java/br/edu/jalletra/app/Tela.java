/*
 * Helpers that act for the user and for time. drawer and puxaParaAtualizar read inner fields of
 * MainActivity and SwipeRefreshLayout by reflection. espera drains the main looper and joins the
 * fragments' background threads. servico starts a ServicoWebStub on a fresh temporary folder.
 * espera picks threads by name, so a task started under any key other than noticias or cardapio is
 * not waited for.
 */
package br.edu.jalletra.app;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.edu.jalletra.app.servico.ServicoWebStub;

import com.mikepenz.materialdrawer.Drawer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the start command do as a user would: pull to refresh, wait for the
 * fragments' background tasks, reach the drawer.
 */
class Tela {

    static Drawer drawer(MainActivity activity) throws Exception {
        // The name must match MainActivity's field exactly; after a rename this throws
        // NoSuchFieldException.
        Field field = MainActivity.class.getDeclaredField("result");
        field.setAccessible(true);
        return (Drawer) field.get(activity);
    }

    /** The swipe gesture: the spinner turns on, then the fragment's listener is told. */
    static void puxaParaAtualizar(View tela) throws Exception {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) tela.findViewById(R.id.swipeToRefresh);
        // Reads the refresh listener from SwipeRefreshLayout's mListener field, because the swipe
        // gesture itself cannot be performed here. A rename in the library would throw
        // NoSuchFieldException.
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        // The spinner is set first, as the gesture would set it, so tests can check the fragment
        // turned it off again. setRefreshing does not call the listener itself.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(swipe)).onRefresh();
        espera();
    }

    /** Waits for the tasks that BaseFragment runs (threads named by their keys), then lays out. */
    static void espera() throws InterruptedException {
        // Runs pending main-thread work first, so any task that work starts exists before the
        // threads are listed.
        shadowOf(Looper.getMainLooper()).idle();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("noticias") || thread.getName().equals("cardapio")) {
                // Waits at most 20 seconds per matching thread. A thread that already ended
                // returns at once, and a stuck one lets the test go on after the timeout.
                thread.join(20000);
            }
        }
        // Runs the callbacks the finished threads posted to the main looper (updateView, onError
        // or onCancelled), plus 100 ms of scheduled work such as layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The text of every TextView in that view, in layout order. */
    static List<String> textos(View view) {
        List<String> textos = new ArrayList<String>();
        // Depth-first: a TextView gives its own text, and a ViewGroup gives its children's texts
        // in index order. Buttons count because they are TextViews. For a card holding a title and
        // a date this gives [title, date].
        if (view instanceof TextView) {
            textos.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                textos.addAll(textos(((ViewGroup) view).getChildAt(i)));
            }
        }
        return textos;
    }

    static RecyclerView lista(MainActivity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    /** Starts the web-service stand-in on a new folder holding one file of that name. */
    static ServicoWebStub servico(String nome, String json) throws IOException {
        // Each call gets its own new folder, so two servers never serve each other's files.
        File pasta = Files.createTempDirectory("servico").toFile();
        Files.write(new File(pasta, nome).toPath(), json.getBytes("UTF-8"));
        ServicoWebStub servico = new ServicoWebStub(pasta);
        servico.inicia();
        return servico;
    }
}
